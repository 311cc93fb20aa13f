/*
 * Lists people from TongzhiBean with a circular picture, their nickname and a check icon showing
 * whether reminders are on for them, in the adpater_tongzhi_view layout.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.TongzhiBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.text.ParseException;
import java.util.List;

public class TongzhiAdpater extends BaseRecycleAdapter<TongzhiBean.DataBean> {
    public TongzhiAdpater(List<TongzhiBean.DataBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) throws ParseException {
        ImageView img = holder.getView(R.id.img);
        TextView name = holder.getView(R.id.name);
        ImageView select_img = holder.getView(R.id.select_img);



        Glide.with(context).load(datas.get(position).getPicUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
        name.setText(datas.get(position).getNickName());
        // Only remind 1 selects the icon; any other value clears it. Both branches are needed
        // because a recycled holder keeps the selection from its previous row.
        if (datas.get(position).getRemind() == 1){
            select_img.setSelected(true);
        }else {
            select_img.setSelected(false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.adpater_tongzhi_view;
    }
}
