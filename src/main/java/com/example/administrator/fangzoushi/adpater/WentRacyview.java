/*
 * Lists records from WentiBean.DataBean.RecordsBean, writing only each record's name into the
 * adpater_wenti_view layout.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.widget.TextView;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.WentiBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.text.ParseException;
import java.util.List;

public class WentRacyview extends BaseRecycleAdapter<WentiBean.DataBean.RecordsBean> {
    public WentRacyview(List<WentiBean.DataBean.RecordsBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) throws ParseException {
        TextView name = holder.getView(R.id.name);
        // The name comes from the record at the same position in datas; no other field of the
        // record is shown.
        name.setText(datas.get(position).getName());

    }

    @Override
    public int getLayoutId() {
        return R.layout.adpater_wenti_view;
    }
}
