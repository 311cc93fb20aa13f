/*
 * Lists clusters from HoBean and highlights the one whose id matches the clusterId given at
 * construction. It also flags the rows owned by the current user by comparing each row's owner id,
 * as a string, with the preference value stored under "id". Binding the highlighted row writes
 * "chuang" to preferences, so that value follows the matching row that was bound last.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.HoBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;

import java.util.List;

public class HomerecyAdpater2 extends BaseRecycleAdapter<HoBean.DataBean.ClusterListBean> {

    /**
     * Id of the cluster to highlight; bindData reads it on every bind, so a new value shows once
     * rows are bound again.
     */
    public int clusterId;

    public HomerecyAdpater2(List<HoBean.DataBean.ClusterListBean> datas, Context context, int clusterId) {
        super(datas, context);
        this.clusterId = clusterId;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView textView = holder.getView(R.id.name);
        textView.setText(datas.get(position).getName() + "");

        ImageView imageView = holder.getView(R.id.img);


        TextView me = holder.getView(R.id.me);

        String ownerId = datas.get(position).getOwnerId() + "";
        // Only the row whose id equals clusterId is selected. Every other row is reset,
        // because holders are reused.
        if (datas.get(position).getId() == clusterId) {

            // For the highlighted row, "chuang" becomes "1" when the current user owns the cluster
            // and "2" otherwise.
            if (ownerId.equals(SharedPreferenceUtil.getStringData("id"))) {
                SharedPreferenceUtil.SaveData("chuang", "1");
            } else {
                SharedPreferenceUtil.SaveData("chuang", "2");
            }
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
        me.setVisibility(View.GONE);
        // The "me" label is shown only on rows whose owner id equals the stored "id"; every other
        // row hides it.
        if (ownerId.equals(SharedPreferenceUtil.getStringData("id"))) {
            me.setVisibility(View.VISIBLE);
        } else {
            me.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.adpater_home_view2;
    }
}
