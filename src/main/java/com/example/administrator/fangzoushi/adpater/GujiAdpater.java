/*
 * Each outer item is a list of track points that share one header row. The row shows the city of
 * the first point above a vertical nested list of all the points, which GujilistAdpater binds.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.GuijiBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.util.List;

public class GujiAdpater extends BaseRecycleAdapter<List<GuijiBean.DataBean.PositionListBean>> {

    public GujiAdpater(List<List<GuijiBean.DataBean.PositionListBean>> datas, Context c) {
        super(datas, c);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.textview);
        RecyclerView recyclerView = (RecyclerView)holder.getView(R.id.recy_view);
        // get(0) needs each inner list to be non-empty; an empty one throws
        // IndexOutOfBoundsException.
        textView.setText(datas.get(position).get(0).getCity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A new adapter and layout manager are made on every bind, so a recycled row's nested list
        // is replaced, not reused.
        GujilistAdpater adpater=new GujilistAdpater(datas.get(position),context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adpater);
        adpater.notifyDataSetChanged();

    }




    @Override
    public int getLayoutId() {
        return R.layout.adpater_guiji_view;
    }



}
