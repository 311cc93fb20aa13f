/*
 * Lists time periods from TimeBean. Each row shows the device label and picture passed in at
 * construction, followed by the period's weekdays and its start and end time. Every row uses the
 * same shebi text and img picture; only the times and weekdays change from row to row.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.TimeBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.text.ParseException;
import java.util.List;

public class TimeAdpater extends BaseRecycleAdapter<TimeBean.DataBean> {


    /**
     * Label written before the weekdays on every row; img is the picture URL loaded into every
     * row.
     */
    public String shebi;
    public String img;

    public TimeAdpater(List<TimeBean.DataBean> datas, Context context,String shebi,String img) {
        super(datas, context);
        this.shebi=shebi;
        this.img=img;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) throws ParseException {
        TextView name = holder.getView(R.id.name);
        TextView name2 = holder.getView(R.id.name2);
        ImageView img2 = holder.getView(R.id.img);


        // Only the first five characters of each time are kept, so "08:30:00" shows as "08:30"; a
        // time shorter than five characters throws StringIndexOutOfBoundsException.
        name2.setText(datas.get(position).getStartTime().substring(0,5) + " - " + datas.get(position).getEndTime().substring(0,5));

        // Each digit found in the period adds a weekday, 1 to 6 for Monday to Saturday and 0 for
        // Sunday, always in Monday-first order; for example "0,1,3" gives "一 三 日".
        String weekdays = "";
        if (datas.get(position).getPeriod().contains("1")) {
            weekdays = weekdays + "一 ";
        }
        if (datas.get(position).getPeriod().contains("2")) {
            weekdays = weekdays + "二 ";
        }
        if (datas.get(position).getPeriod().contains("3")) {
            weekdays = weekdays + "三 ";
        }
        if (datas.get(position).getPeriod().contains("4")) {
            weekdays = weekdays + "四 ";
        }
        if (datas.get(position).getPeriod().contains("5")) {
            weekdays = weekdays + "五 ";
        }
        if (datas.get(position).getPeriod().contains("6")) {
            weekdays = weekdays + "六 ";
        }
        if (datas.get(position).getPeriod().contains("0")) {
            weekdays = weekdays + "日";
        }
        name.setText(shebi+"   "+weekdays);
        Glide.with(context).load(img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img2);
    }


    @Override
    public int getLayoutId() {
        return R.layout.adpater_time_view;
    }
}
