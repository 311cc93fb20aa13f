/*
 * Lists fences from WeiBean by name over the fixed bg_weilan picture, using the same layout as
 * WeilanAdpater, but every row, the last one included, shows the weilan1 block.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.WeiBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.text.ParseException;
import java.util.List;

/**
 * 围栏
 */

public class WeilanAdpater2 extends BaseRecycleAdapter<WeiBean.DataBean> {
    public WeilanAdpater2(List<WeiBean.DataBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) throws ParseException {
        LinearLayout weilan1 = holder.getView(R.id.weilan1);
        LinearLayout weilan2 = holder.getView(R.id.weilan2);


        // Both visibilities are set on each bind, so the result does not depend on the layout's
        // defaults or on what the holder showed before.
        weilan1.setVisibility(View.VISIBLE);
        weilan2.setVisibility(View.GONE);


        ImageView imageview = holder.getView(R.id.weilan_img);
        TextView name = holder.getView(R.id.nihaop);

        imageview.setImageResource(R.mipmap.bg_weilan);
        name.setText(datas.get(position).getName());

    }


    @Override
    public int getLayoutId() {
        return R.layout.adpater_weilan_view;
    }
}
