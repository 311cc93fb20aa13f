/*
 * Shows a list of plain strings, one per row, in the adpater_home_view layout by writing each
 * string into the row's home_text_view.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.widget.TextView;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;

import java.util.List;

public class HomerecyAdpater extends BaseRecycleAdapter<String> {



    public HomerecyAdpater(List<String> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView textView = holder.getView(R.id.home_text_view);
        // The row text is the list entry at the same position, so the order of the list is the
        // order on screen.
        textView.setText(datas.get(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.adpater_home_view;
    }
}
