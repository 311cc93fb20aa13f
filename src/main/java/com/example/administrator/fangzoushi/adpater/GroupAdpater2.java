/*
 * Binds JoinClusterListBean items into the same picture-and-name row as GroupAdpater. Each picture
 * is cropped to a circle, and a fixed image is shown if the load fails.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.GroupBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.util.List;

public class GroupAdpater2 extends BaseRecycleAdapter<GroupBean.DataBean.JoinClusterListBean> {

    public GroupAdpater2(List<GroupBean.DataBean.JoinClusterListBean> datas, Context c) {
        super(datas, c);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.img_cir);
        TextView name = (TextView) holder.getView(R.id.name);
        Glide.with(context)
                .load(datas.get(position).getPicUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.xinxi_touxiang))
                .into(imageView);
        name.setText(datas.get(position).getName());

    }

    @Override
    public int getLayoutId() {
        return R.layout.adpater_group_view;
    }
}
