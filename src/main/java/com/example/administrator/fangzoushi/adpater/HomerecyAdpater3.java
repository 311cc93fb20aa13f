/*
 * Lists clusters from HoBean, showing each row's name and its picture, which Glide loads and crops
 * to a circle, in the adpater_home_view3 layout.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.HoBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.util.List;

public class HomerecyAdpater3 extends BaseRecycleAdapter<HoBean.DataBean.ClusterListBean> {

 public int clusterId;
    public HomerecyAdpater3(List<HoBean.DataBean.ClusterListBean> datas, Context context, int clusterId) {
        super(datas, context);
        this.clusterId=clusterId;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView textView =holder.getView(R.id.name);
        // Appending "" turns the name into a string, so a null name shows as the text "null".
        textView.setText(datas.get(position).getName()+"");
        ImageView   imageView=holder.getView(R.id.img);
        // Glide loads the picture URL asynchronously and CircleCrop trims it to a circle; a new
        // load into the same reused view replaces the one started by an earlier bind.
        Glide.with(context).load(datas.get(position).getPicUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);



    }

    @Override
    public int getLayoutId() {
        return R.layout.adpater_home_view3;
    }
}
