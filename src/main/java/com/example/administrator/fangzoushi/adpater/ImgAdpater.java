/*
 * Shows image entries loaded by Glide, each with a delete icon, except the last row, which is a
 * fixed upload tile.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.text.ParseException;
import java.util.List;

/**
 * 图片
 */

public class ImgAdpater extends BaseRecycleAdapter<String> {
    public ImgAdpater(List<String> datas, Context context) {
        super(datas, context);
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) throws ParseException {

       ImageView imageView= holder.getView(R.id.img);
        ImageView img_del= holder.getView(R.id.delect_img);
        // The last position is the upload tile. With three entries, positions 0 and 1 load their
        // images and show the delete icon, while position 2 shows yijian_shangchuan with no delete
        // icon, so the string stored there is never loaded.
        if (position==datas.size()-1){
            imageView.setImageResource(R.mipmap.yijian_shangchuan);
            img_del.setVisibility(View.GONE);
        }else {
            img_del.setVisibility(View.VISIBLE);
            Glide.with(context).load(datas.get(position)).into(imageView);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.adpater_im_view;
    }
}
