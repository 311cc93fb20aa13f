/*
 * Binds one message record per row: a circle-cropped picture, the title, the publish time and a
 * content line chosen by the record's type. The time text is turned into epoch milliseconds by
 * dateToStamp and then formatted by UtilBox.format.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.XitongBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;
import com.example.administrator.fangzoushi.untils.UtilBox;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnquanAdpater extends BaseRecycleAdapter<XitongBean.DataBean.RecordsBean> {

    public AnquanAdpater(List<XitongBean.DataBean.RecordsBean> datas, Context c) {
        super(datas, c);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) throws ParseException {
        ImageView imageView = (ImageView) holder.getView(R.id.ixaoxi_img);
        Glide.with(context).load(datas.get(position).getPicUrl() + "")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView content = (TextView) holder.getView(R.id.content);
        TextView time = (TextView) holder.getView(R.id.time);
        name.setText(datas.get(position).getTitle());
        // A ParseException from dateToStamp is not caught here; it leaves bindData, as its throws
        // clause declares.
        time.setText(UtilBox.format(dateToStamp(datas.get(position).getPublishTime())));
        // Types 1, 5 and 7 show the title. Types 2, 3, 4 and 6 show the cluster name after a fixed
        // prefix. Any other type sets no content text.
        if (datas.get(position).getType() == 1) {
            content.setText(datas.get(position).getTitle());
        }
        if (datas.get(position).getType() == 2) {
            content.setText("已退出群组—" + datas.get(position).getClusterName());
        }
        if (datas.get(position).getType() == 3) {
            content.setText("已加入群组—" + datas.get(position).getClusterName());
        }
        if (datas.get(position).getType() == 4) {
            content.setText("已成为群主—" + datas.get(position).getClusterName());
        }
        if (datas.get(position).getType() == 5) {
            content.setText(datas.get(position).getTitle());
        }
        if (datas.get(position).getType() == 6) {
            content.setText("已解散群组—" + datas.get(position).getClusterName());
        }
        if (datas.get(position).getType() == 7) {
            content.setText(datas.get(position).getTitle());
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.adpater_anquan_view;
    }

    /**
     * Parses text of the form "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns
     * milliseconds since the epoch. Text that does not start with that form throws ParseException.
     */
    public static long dateToStamp(String s) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();

    }
}
