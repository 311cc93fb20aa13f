/*
 * Binds group members in the same layout as ChengyuanAdpater, but every position is a member and
 * there is no invite cell. Position 0 gets the owner icon next to its name.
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

public class ChengyuanAdpater2 extends BaseRecycleAdapter<QunzuBean.DataBean.ClusterUserListBean> {

    public ChengyuanAdpater2(List<QunzuBean.DataBean.ClusterUserListBean> datas, Context c) {
        super(datas, c);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.chengyuan);
        TextView name = (TextView) holder.getView(R.id.name);
        // Concatenating with "" shows the text "null" when the nickname is null.
        name.setText(datas.get(position).getNickName() + "");
        Glide.with(context).load(datas.get(position).getPicUrl() + "")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
        if (position == 0) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.chenguan_icon_qunzhu);
            // The bounds must be set first, because setCompoundDrawables uses them as the drawn
            // size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            name.setCompoundDrawables(drawable, null, null, null);
        } else {
            // The icon is cleared so that a recycled row does not keep the owner icon.
            name.setCompoundDrawables(null, null, null, null);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.adpater_chengyuan_view;
    }


}
