/*
 * Lists the devices of a group from QunzuBean, each with a name and a circular picture, in the
 * adpater_group_view layout.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.QunzuBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.util.List;

public class QunzuAdpater extends BaseRecycleAdapter<QunzuBean.DataBean.DeviceListBean> {
    public QunzuAdpater(List<QunzuBean.DataBean.DeviceListBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView img = holder.getView(R.id.img_cir);
        TextView name = holder.getView(R.id.name);

        // Glide crops the picture to a circle and shows the xinxi_touxiang image when the load
        // fails, so a row with a broken URL still gets an avatar instead of what a recycled holder
        // last showed.
        Glide.with(context).load(datas.get(position).getPicUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.xinxi_touxiang)).into(img);

        name.setText(datas.get(position).getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.adpater_group_view;
    }
}
