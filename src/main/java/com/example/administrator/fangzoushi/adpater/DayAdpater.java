/*
 * Binds one row per day, showing its day text and an image whose selected state follows the bean's
 * select flag.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.DayBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.text.ParseException;
import java.util.List;

public class DayAdpater extends BaseRecycleAdapter<DayBean> {

    public DayAdpater(List<DayBean> datas, Context c) {
        super(datas, c);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) throws ParseException {
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        TextView riqi = (TextView) holder.getView(R.id.xingqi);
        // "0" means not selected, and any other value means selected. Both branches set the state,
        // so a recycled row never keeps an old state. A null flag throws NullPointerException
        // here.
        if(datas.get(position).getSelect().equals("0")){
            imageView.setSelected(false);
        }else{
            imageView.setSelected(true);
        }
        riqi.setText(datas.get(position).getDay());

    }

    @Override
    public int getLayoutId() {
        return R.layout.adpater_day_view;
    }



}
