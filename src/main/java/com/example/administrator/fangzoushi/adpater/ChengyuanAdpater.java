/*
 * Binds group members into rows, each showing a nickname and a circle-cropped avatar, with an
 * owner icon placed left of the name on the first row. The last position is reserved for the
 * invite cell instead of a member.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.QunzuBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.util.List;

public class ChengyuanAdpater extends BaseRecycleAdapter<QunzuBean.DataBean.ClusterUserListBean> {

    public ChengyuanAdpater(List<QunzuBean.DataBean.ClusterUserListBean> datas, Context c) {
        super(datas, c);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.chengyuan);
        TextView name = (TextView) holder.getView(R.id.name);
        // The last item's data is never read; that cell always shows the add icon and "邀请".
        // A recycled row's avatar load and owner icon are cleared first.
        if (position == datas.size() - 1) {
            // The clear cancels any pending avatar load for this view, so a late result can't
            // replace the add icon.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.mipmap.qunzhu_btn_jia);
            name.setCompoundDrawables(null, null, null, null);
            name.setText("邀请");
        } else {
            // With a single item, position 0 is also the last position, so that cell shows the
            // invite cell and no owner icon.
            if (position == 0) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.chenguan_icon_qunzhu);
                // setCompoundDrawables draws a drawable at its bounds, so without this call the
                // icon would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                name.setCompoundDrawables(drawable, null, null, null);
            } else {
                // The icon is cleared so that a recycled row does not keep the owner icon.
                name.setCompoundDrawables(null, null, null, null);
            }
            name.setText(datas.get(position).getNickName() + "");
            Glide.with(context).load(datas.get(position).getPicUrl() + "")
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.adpater_chengyuan_view;
    }

}
