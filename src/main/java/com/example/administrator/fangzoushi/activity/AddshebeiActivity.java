/*
 * Lets the user pick a start time, an end time and a set of weekdays, then sends them to the
 * server as one GET request and closes the screen when the reply reports success. Two time pickers
 * write "HH:mm" text into text1 and text2. showDialog fills list with seven day rows whose toggles
 * are turned, on confirm, into the display text in text3 and into the period field. The save tap
 * reads text1, text2, text3 and period together, so saving depends on the dialog having been
 * confirmed after it was last opened. A reply with any other error code shows its message and
 * keeps the screen open.
 */
package com.example.administrator.fangzoushi.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.DayAdpater;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.DayBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.RecycleViewDivider;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AddshebeiActivity extends BaseActivity {

    /**
     * Shows the chosen start time as "HH:mm"; it stays empty until the start picker's select
     * callback runs, and the save step rejects empty text.
     */
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.time_atart)
    LinearLayout timeAtart;
    /**
     * Shows the chosen end time in the same "HH:mm" form; it is also required before saving.
     */
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.time_end)
    LinearLayout timeEnd;
    /**
     * Shows the selected weekdays as single characters separated by spaces, and is written only by
     * the dialog's confirm button.
     */
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.zhouqi)
    LinearLayout zhouqi;
    @BindView(R.id.baocun)
    TextView baocun;
    /**
     * Display text built on confirm, e.g. "二 五 " for Tuesday and Friday; reset to empty each time
     * the dialog opens.
     */
    private String weekDays;
    /**
     * Comma-terminated day numbers built on confirm, with Monday to Saturday as 1 to 6 and Sunday
     * as 0; it keeps its trailing comma until the save step cuts it off.
     */
    private String period;

    /**
     * ButterKnife.bind must come after setContentView, because it looks up the annotated views in
     * the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addshebei_view);
        ButterKnife.bind(this);
        setbackbrond();
        setTitle("添加时间段");
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * One handler serves the four clickable views; the binding class registers it on each of them,
     * and the switch picks the branch by view id.
     */
    @OnClick({R.id.time_atart, R.id.time_end, R.id.zhouqi,R.id.baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens a picker with only hour and minute wheels, starting at the current time; text1
            // changes only inside its select callback.
            case R.id.time_atart:
                Calendar selectedDate1 = Calendar.getInstance();//系统当前时间
                Calendar startDate1 = Calendar.getInstance();
                //设置周期范围——开始时间
                startDate1.set(2013, 0, 1);
                //设置周期范围——结束时间
                Calendar endDate1 = Calendar.getInstance();
                endDate1.set(2020, 11, 31);

                //时间选择器
                new TimePickerBuilder(AddshebeiActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Example: picking 8:05 in the evening writes "20:05", as formatted by
                        // getTime.
                        text1.setText(getTime(date));
                    }
                })
                        //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("选择开始时间")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                        .setCancelColor(Color.BLACK)//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setDate(selectedDate1)// 如果不设置的话，默认是系统时间
                        .setRangDate(startDate1, endDate1)//起始终止年月日设定
                        .setLabel("", "", "", "时", "分", "")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build().show();
                break;
            // Same picker as the start branch, with its own title, writing its result into text2.
            case R.id.time_end:
                Calendar selectedDate2 = Calendar.getInstance();//系统当前时间
                Calendar startDate2 = Calendar.getInstance();
                //设置周期范围——开始时间
                startDate2.set(2013, 0, 1);
                //设置周期范围——结束时间
                Calendar endDate2 = Calendar.getInstance();
                endDate2.set(2020, 11, 31);
                //时间选择器
                new TimePickerBuilder(AddshebeiActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        text2.setText(getTime(date));
                    }
                })
                        //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("选择结束时间")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                        .setCancelColor(Color.BLACK)//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setDate(selectedDate2)// 如果不设置的话，默认是系统时间
                        .setRangDate(startDate2, endDate2)//起始终止年月日设定
                        .setLabel("", "", "", "时", "分", "")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build().show();
                break;
            case R.id.zhouqi:
                // The weekday choice is made in a dialog; period can be used for saving only after
                // that dialog's confirm button has been pressed.
                showDialog();
                break;
            // The checks run in order (start, end, weekdays), and the first missing value shows
            // its toast and stops the save.
            case R.id.baocun:
//                deviceId      集群id
//        startTime      开始时间
//        endTime        结束时间
//        period         周期,多个用逗号隔开,0表示周日,1-6周一至周六

                if (TextUtils.isEmpty(text1.getText().toString())){
                    MyTools.showToast(getBaseContext(),"请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(text2.getText().toString())){
                    MyTools.showToast(getBaseContext(),"请选择结束时间");
                    return;
                }
                // Both must be set. text3 can still show days from an earlier confirm while period
                // was cleared by reopening the dialog, and in that case the weekdays must be
                // picked again.
                if (TextUtils.isEmpty(text3.getText().toString()) || TextUtils.isEmpty(period)){
                    MyTools.showToast(getBaseContext(),"请选择时间周期");
                    return;
                }
                // Example request: startTime "08:05:00", endTime "17:30:00", and period "1,3,0"
                // once the trailing comma of period is cut off. The check above guarantees period
                // is not empty, so the substring end is never negative.
                HashMap<String, String> params = new HashMap<>();
                // The cluster id comes from the launching intent; appending "" turns a missing
                // extra into the text "null" rather than a null value.
                params.put("deviceId", getIntent().getStringExtra("clusterId")+"");
                // Seconds are fixed at zero because the pickers only produce hours and minutes.
                params.put("startTime", text1.getText().toString()+":00");
                params.put("endTime", text2.getText().toString()+":00");
                params.put("period", period.substring(0, period.length() - 1)+"");
                // The parameters go out as a GET request to BaseURL.addtimeduan; only onSuccess is
                // overridden here.
                OkGo.<String>get(BaseURL.addtimeduan)
                        .params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                // The body is parsed with Gson into AllBean; the error code "0000"
                                // is the only value that closes the screen, and in both branches
                                // the server's message is shown.
                                AllBean allBean = new Gson().fromJson(body, AllBean.class);
                                if (allBean.getErrorCode().equals("0000")){
                                    MyTools.showToast(getBaseContext(),""+allBean.getErrorMsg());
                                    finish();
                                }else {
                                    MyTools.showToast(getBaseContext(),""+allBean.getErrorMsg());
                                }

                            }
                        });
                break;
        }
    }
    /**
     * Formats with the 24-hour "HH:mm" pattern in the default locale, giving two-digit hours and
     * minutes that the save step extends with ":00".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Bottom dialog listing Monday to Sunday for multiple selection. Each call rebuilds the list
     * with every day unselected and clears weekDays and period, so an earlier choice is discarded.
     */
    private void showDialog() {
        // The dialog uses the R.style.my_dialog theme and holds the R.layout.lin view, which
        // contains the wancheng and quxiao texts and the day list.
        final Dialog weekDialog = new Dialog(AddshebeiActivity.this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.lin, null);
        TextView wancheng=(TextView)root.findViewById(R.id.wan);
        TextView quxiao=(TextView)root.findViewById(R.id.qu);
        RecyclerView ry5_view = (RecyclerView) root.findViewById(R.id.shebei_recy);
        // 设置布局
        weekDialog.setContentView(root);
        Window dialogWindow = weekDialog.getWindow();
        // Anchors the dialog at the bottom of the screen; the attribute changes below make it span
        // the full width and fit its height to the content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        LayoutParams lp = dialogWindow.getAttributes();
        root.measure(0, 0);
        lp.alpha = 9f;
        // 宽度铺满，高度包裹内容，将属性设置给窗体
        android.view.WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();
        lp2.width = LayoutParams.MATCH_PARENT;
        lp2.height = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp2);
        // 显示对话框
        weekDialog.show();
        // Adds a divider between rows and a vertical linear layout for the seven day rows.
        RecycleViewDivider line = new RecycleViewDivider(getBaseContext(), LinearLayoutManager.HORIZONTAL, R.color.view_line_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ry5_view.addItemDecoration(line);
        ry5_view.setLayoutManager(linearLayoutManager);
        weekDays="";
        period="";
        // list is a field kept between openings, so without this clear each reopening would add
        // seven more rows after the old ones.
        list.clear();
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks list in its Monday-to-Sunday order and appends text for each row whose
                // flag is "1". Example: with Monday, Wednesday and Sunday selected, weekDays
                // becomes "一 三 日 " and period becomes "1,3,0,".
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getSelect().equals("1")) {
                        if (list.get(j).getDay().equals("星期一")) {
                            weekDays += "一 ";
                            period += "1,";
                        }
                        if (list.get(j).getDay().equals("星期二")) {
                            weekDays += "二 ";
                            period += "2,";
                        }
                        if (list.get(j).getDay().equals("星期三")) {
                            weekDays += "三 ";
                            period += "3,";
                        }
                        if (list.get(j).getDay().equals("星期四")) {
                            weekDays += "四 ";
                            period += "4,";
                        }
                        if (list.get(j).getDay().equals("星期五")) {
                            weekDays += "五 ";
                            period += "5,";
                        }
                        if (list.get(j).getDay().equals("星期六")) {
                            weekDays += "六 ";
                            period += "6,";
                        }
                        if (list.get(j).getDay().equals("星期日")) {
                            weekDays += "日 ";
                            period += "0,";
                        }
                    }
                }
                // With no day selected both strings stay empty, so text3 becomes empty and the
                // save step rejects it.
                text3.setText(weekDays + "");
                weekDialog.dismiss();
            }
        });
        // Cancel leaves period empty, because it was cleared on opening.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weekDialog.dismiss();
            }
        });
        // Seven rows are added in Monday-to-Sunday order, each starting with the flag "0"; this
        // order puts Sunday's 0 at the end of period whenever Sunday is selected.
        DayBean dayBean = new DayBean();
        dayBean.setDay("星期一");
        dayBean.setSelect("0");
        list.add(dayBean);
        DayBean dayBean1 = new DayBean();
        dayBean1.setDay("星期二");
        dayBean1.setSelect("0");
        list.add(dayBean1);
        DayBean dayBean2 = new DayBean();
        dayBean2.setDay("星期三");
        dayBean2.setSelect("0");
        list.add(dayBean2);
        DayBean dayBean3 = new DayBean();
        dayBean3.setDay("星期四");
        dayBean3.setSelect("0");
        list.add(dayBean3);
        DayBean dayBean4 = new DayBean();
        dayBean4.setDay("星期五");
        dayBean4.setSelect("0");
        list.add(dayBean4);
        DayBean dayBean5 = new DayBean();
        dayBean5.setDay("星期六");
        dayBean5.setSelect("0");
        DayBean dayBean6 = new DayBean();
        list.add(dayBean5);
        dayBean6.setDay("星期日");
        dayBean6.setSelect("0");
        list.add(dayBean6);
        // The adapter gets this same list instance, so flag changes made in the item listener show
        // after notifyDataSetChanged.
        final DayAdpater dayAdpater = new DayAdpater(list, getBaseContext());
        ry5_view.setAdapter(dayAdpater);
        dayAdpater.notifyDataSetChanged();
        // The click position i is used directly as the index into list.
        dayAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Flags are the strings "0" and "1"; a tap flips one to the other, and the confirm
                // loop reads only "1".
                if (list.get(i).getSelect().equals("0")) {
                    list.get(i).setSelect("1");
                } else {
                    list.get(i).setSelect("0");
                }
                dayAdpater.notifyDataSetChanged();
            }
        });
    }
    /**
     * Day rows shared by showDialog, its adapter, its item listener and its confirm loop; the
     * reference is final, while its contents are cleared and refilled each time the dialog opens.
     */
    public final List<DayBean> list= new ArrayList<>();
}
