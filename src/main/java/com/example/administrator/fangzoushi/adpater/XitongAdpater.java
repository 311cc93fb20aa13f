/*
 * Binds system message records to list rows, one record per row. For each row it loads the
 * record's device picture into a circle crop and turns the createTime text into milliseconds with
 * dateToStamp, which UtilBox.format then renders. It picks the icon, labels and text color from
 * the record's type. A createTime that fails to parse escapes bindData as a ParseException, since
 * nothing here catches it.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.MsgBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;
import com.example.administrator.fangzoushi.untils.UtilBox;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//消息系统
public class XitongAdpater extends BaseRecycleAdapter<MsgBean.DataBean.RecordsBean> {

    /**
     * Hands the record list and context to BaseRecycleAdapter; the datas and context that bindData
     * reads are the inherited fields.
     */
    public XitongAdpater(List<MsgBean.DataBean.RecordsBean> datas, Context context) {
        super(datas,context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int pos) throws ParseException {
        ImageView  ixaoxi_img = (ImageView) holder.getView(R.id.ixaoxi_img);
        Glide.with(context).load(datas.get(pos).getDevicePic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ixaoxi_img);
        TextView fenzhong = (TextView) holder.getView(R.id.fenzhong);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView zhuaitai = (TextView) holder.getView(R.id.zhuaitai);
        TextView weizhi = (TextView) holder.getView(R.id.weizhi);
        TextView text_qiuzhu = (TextView) holder.getView(R.id.text_qiuzhu);
        TextView zhuaitai2 = (TextView) holder.getView(R.id.zhuaitai2);
        ImageView qiuhzu = (ImageView) holder.getView(R.id.qiuhzu);
       // getCreateTime must hold text in the yyyy-MM-dd HH:mm:ss pattern, or dateToStamp throws
       // and the row is not bound.
       fenzhong.setText(UtilBox.format(dateToStamp(datas.get(pos).getCreateTime())));
        // Only types 1 to 4 have branches, so for any other type this method does not change the
        // icon, status labels or help-text color.
        if (datas.get(pos).getType() == 1){
            qiuhzu.setImageResource(R.mipmap.xioaxi_bg_sos);
            zhuaitai.setText("紧急求助");
            // Types 1 and 2 hide zhuaitai2, because only the fence types below have a fence name
            // to show there.
            zhuaitai2.setVisibility(View.GONE);
            text_qiuzhu.setText("向您紧急求助");
            text_qiuzhu.setTextColor(context.getResources().getColor(R.color.red));
        }else  if (datas.get(pos).getType() == 2){
            qiuhzu.setImageResource(R.mipmap.xiaoxi_bg_yichang);
            zhuaitai.setText("异常停留");
            zhuaitai2.setVisibility(View.GONE);
            text_qiuzhu.setText("异常停留");
            text_qiuzhu.setTextColor(context.getResources().getColor(R.color.yellow));
        } else  if (datas.get(pos).getType() == 3) {
            qiuhzu.setImageResource(R.mipmap.xioxi_bg_yuan);
            zhuaitai.setText("进入");
            // Types 3 and 4 show zhuaitai2 again, which the alarm types may have hidden, and fill
            // it with the fence name.
            zhuaitai2.setVisibility(View.VISIBLE);
            text_qiuzhu.setText("进入电子围栏");
            // Concatenating with the empty string turns a null fence name into the text "null"
            // instead of passing null to setText.
            zhuaitai2.setText(datas.get(pos).getFenceName()+"");
            text_qiuzhu.setTextColor(context.getResources().getColor(R.color.balck));
        }else  if (datas.get(pos).getType() == 4){
            qiuhzu.setImageResource(R.mipmap.xioxi_bg_yuan);
            text_qiuzhu.setText("离开围栏");
            zhuaitai.setText("离开");
            zhuaitai2.setVisibility(View.VISIBLE);
            zhuaitai2.setText(datas.get(pos).getFenceName()+"");
            text_qiuzhu.setTextColor(context.getResources().getColor(R.color.theme_color));
        }
        // Name and position are set for every record, whatever its type.
        name.setText(datas.get(pos).getName());
        weizhi.setText(datas.get(pos).getPosition());

    }

    @Override
    public int getLayoutId() {
        return R.layout.adpater_xityong_view;
    }


    /**
     *
     * 实现将字符串转换成时间戳格式
     *
     * <p>
     * 如果这里想转换成string类型的时间戳，记得转换之后调用String.valueOf(timeStamp)方法.
     *
     * @param toStamp 格式为 yyyy-MM-dd HH:mm:ss 的时间字符串
     *
     */
    public static long dateToStamp(String toStamp) throws ParseException {
        // A new SimpleDateFormat is built on each call, and the text is read in the device's
        // default time zone. getTime then gives milliseconds since the epoch. Text whose start
        // does not match the pattern throws ParseException.
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = simpleDateFormat.parse(toStamp);
        return date.getTime();
    }
}
