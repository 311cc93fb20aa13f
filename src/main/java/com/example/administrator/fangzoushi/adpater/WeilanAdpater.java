/*
 * Lists fences from WeiBean by name over the fixed bg_weilan picture. Each row shows one of two
 * layout blocks: weilan1 on every row except the last, and weilan2 on the last row.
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

public class WeilanAdpater extends BaseRecycleAdapter<WeiBean.DataBean> {
    public WeilanAdpater(List<WeiBean.DataBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) throws ParseException {
        LinearLayout weilan1 = holder.getView(R.id.weilan1);
        LinearLayout weilan2 = holder.getView(R.id.weilan2);

        // With four fences, positions 0 to 2 show weilan1 and position 3 shows weilan2; each
        // branch sets both blocks, so a recycled holder never keeps the other block visible.
        if (position == datas.size()-1) {
            weilan1.setVisibility(View.GONE);
            weilan2.setVisibility(View.VISIBLE);
        } else {
            weilan1.setVisibility(View.VISIBLE);
            weilan2.setVisibility(View.GONE);
        }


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
