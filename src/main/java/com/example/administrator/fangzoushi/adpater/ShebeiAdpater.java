/*
 * Lists devices from JinjiBean with a name, the number of retention settings and a circular
 * picture, in the adpater_shebei_view layout.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.JinjiBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.text.ParseException;
import java.util.List;

/**
 * 设备
 */

public class ShebeiAdpater extends BaseRecycleAdapter<JinjiBean.DataBean> {

    public int emergency;

    public ShebeiAdpater(List<JinjiBean.DataBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) throws ParseException {
        TextView name = holder.getView(R.id.name);
        TextView shuliang = holder.getView(R.id.shuliang);

        ImageView imageview = holder.getView(R.id.img);

        name.setText(datas.get(position).getName());
        // A count of 0 shows "未设置" (not set); any other count goes into the label, so 3 gives
        // "已设置3个".
        if (datas.get(position).getRetentionCount()==0){
            shuliang.setText("未设置");
        }else {

            shuliang.setText("已设置"+datas.get(position).getRetentionCount()+"个");
        }

        // Appending "" turns a null picture URL into the text "null", so Glide always receives a
        // string; CircleCrop trims the result to a circle.
        Glide.with(context).load(datas.get(position).getPicUrl() + "").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageview);
    }


    @Override
    public int getLayoutId() {
        return R.layout.adpater_shebei_view;
    }
}
