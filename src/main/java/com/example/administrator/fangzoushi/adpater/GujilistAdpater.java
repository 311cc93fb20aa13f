/*
 * Binds the track points of one group into rows of a formatted time and an address. A divider view
 * sits under every row but the last.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.GuijiBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;
import com.example.administrator.fangzoushi.untils.UtilBox;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GujilistAdpater extends BaseRecycleAdapter<GuijiBean.DataBean.PositionListBean> {

    public GujilistAdpater(List<GuijiBean.DataBean.PositionListBean> datas, Context c) {
        super(datas, c);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) throws ParseException {
        TextView time = (TextView) holder.getView(R.id.shjian);
        TextView gujiadr = (TextView) holder.getView(R.id.dizhi);
        // dateToStamp turns the location time into milliseconds, which UtilBox.format renders. A
        // ParseException leaves bindData uncaught.
        time.setText(UtilBox.format(dateToStamp(datas.get(position).getLocationTime())));
        gujiadr.setText(datas.get(position).getPosition());
        View view = holder.getView(R.id.viewi);
        // Only the last row hides its divider. A recycled row shows it again.
        if (datas.size() - 1 == position) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.adpater_gujilist_view;
    }

    /**
     * Parses text of the form "yyyy-MM-dd HH:mm:ss" in the default time zone, like
     * AnquanAdpater.dateToStamp, but returns the result boxed as Long.
     */
    public static Long dateToStamp(String s) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();

    }
}
