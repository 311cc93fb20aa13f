/*
 * Shows one device's footprint list for one day and lets the user step between days. onCreate
 * reads the start day from the intent's "date" extra and turns it into an offset from today, held
 * in date, then labels it. initData fetches that day's groups of positions and the city and
 * position counts, and refills the shared list the adapter draws. Arrow taps in onViewClicked move
 * the offset; getTime rebuilds the yyyy-MM-dd string day2 from it and calls initData again. The
 * right text opens GujiActivity with the device id, image, day string, label and offset.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.GujiAdpater;
import com.example.administrator.fangzoushi.bean.GuijiBean;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按日期显示足迹列表
 */
public class GuijiActivity extends BaseActivity implements BaseActivity.OnRightTextClick {


    @BindView(R.id.recy_guiji)
    RecyclerView recyGuiji;
    @BindView(R.id.zuo)
    ImageView zuo;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.you)
    ImageView you;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.lin_view)
    LinearLayout linView;
    @BindView(R.id.img)
    ImageView img;
    private GujiAdpater gujiAdpater;

    public List<List<GuijiBean.DataBean.PositionListBean>> positionListBeans = new ArrayList<>();

    public String day2 = "";//当前选择的日期
    /**
     * As a static field the offset is shared by every instance of this class; onCreate sets it
     * afresh from the intent, and each arrow tap changes it by one.
     */
    private static int date = 0;//相对今天的天数偏移
    /**
     * Local midnight of the intent's day, in milliseconds; it is used only to work out the
     * starting offset.
     */
    private long stamp;
    /**
     * Counts the day requests. Only the answer to the latest one is shown, so quick arrow taps
     * do not mix days.
     */
    private int asked;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guiji_view);
        ButterKnife.bind(this);
        setTitle("足迹");
        setbackbrond();
        StatusBarCompat.translucentStatusBar(GuijiActivity.this);
        setLeftIcon(R.mipmap.icon_fanhui);
        setOnRightTextClick(this);
        setRightText("轨迹查看");
        //获取当前天


        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 0);
        // day1 keeps the current time of day and is the reference for the offset below, while the
        // today string put in day2 is replaced at once by the intent's day.
        Date day1 = cal.getTime();
        day2 = formatter.format(day1.getTime());
        LinearLayoutManager layoutManager = new LinearLayoutManager(GuijiActivity.this.getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter holds this same list instance. initData clears and refills it in place, so
        // the field must not be reassigned.
        gujiAdpater = new GujiAdpater(positionListBeans, GuijiActivity.this.getBaseContext());
        recyGuiji.setLayoutManager(layoutManager);
        recyGuiji.setAdapter(gujiAdpater);
        // The "date" extra must hold at least ten characters that start with yyyy-MM-dd; any time
        // part after them is cut off.
        day2 = getIntent().getStringExtra("date").substring(0, 10);
        //已知字符串转long值
        try {
            stamp = dateToStamp(day2);
        } catch (ParseException e) {
            // On a parse failure only the stack trace is printed, and stamp keeps its previous
            // value.
            e.printStackTrace();
        }
        // 传入日期距今天的天数，取负值作为偏移
        long daysAgo = (day1.getTime() - stamp) / 1000L / 60 / 60 / 24;
        // stamp is local midnight and day1 includes the time of day. For example,
        // yesterday's date opened at 15:00 gives 39 h / 24 = 1, so date = -1.
        date = (int) -daysAgo;
        // Offsets 0, -1 and -2 get word labels and older days show the full day2 string; no other
        // case sets a label here.
        if (date == 0) {
            day.setText("今天");
        }
        if (date == -1) {
            day.setText("昨天");
        }
        if (date == -2) {
            day.setText("前天");
        }
        if (date < -2) {
            day.setText(day2);
        }
        initData();

    }


    //将字符串转为时间戳
    public static long dateToStamp(String s) throws ParseException {
        // Parsing uses the default time zone, so the result is local midnight of that day; text
        // that does not start with a valid yyyy-MM-dd throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(s);
        return date.getTime();
    }

    private void initData() {
        positionListBeans.clear();
        // The old day's rows are removed and the view is told at once, so nothing from the
        // previous day stays on screen while the request runs.
        gujiAdpater.notifyDataSetChanged();
        // Each call takes a new number, and the callback compares it with asked to learn whether
        // it is still the latest request.
        final int request = ++asked;
        Map<String, String> map = new HashMap<>();
        map.put("date", "" + day2);
        // The device id comes from the intent's "id" extra; if the extra is missing, the
        // concatenation sends the text "null".
        map.put("deviceId","" + getIntent().getStringExtra("id"));
        OkGo.<String>get(BaseURL.zujilist).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The answer for a day the user has already left is dropped.
                if (request != asked) {
                    return;
                }
                String body = response.body();
                GuijiBean guijiBean = new Gson().fromJson(body, GuijiBean.class);
                // Each element of the position list is itself a list of points, so the outer
                // list's size counts groups, not points.
                positionListBeans.addAll(guijiBean.getData().getPositionList());
                // With no groups the right text is emptied, leaving nothing to tap for the map;
                // otherwise it is restored.
                if (positionListBeans.size() == 0) {
                    setRightText("");
                } else {
                    setRightText("轨迹查看");
                }

                Glide.with(GuijiActivity.this.getBaseContext())
                        .load(getIntent().getStringExtra("img"))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(img);

                // text2 and text4 show the city count and position count from the same answer.
                text2.setText(guijiBean.getData().getCityCount() + "");
                text4.setText(guijiBean.getData().getPositionCount() + "");
                // The adapter shows the refilled shared list only after this notify.
                gujiAdpater.notifyDataSetChanged();

            }
        });


    }


    @OnClick({R.id.zuo, R.id.you})
    public void onViewClicked(View view) {
        // The right arrow raises the offset by one day and the left arrow lowers it; the three
        // word labels are set here, and getTime labels every other offset.
        switch (view.getId()) {
            case R.id.you:
                date++;
                if (date == 0) {
                    day.setText("今天");
                }
                if (date == -1) {
                    day.setText("昨天");
                }
                if (date == -2) {
                    day.setText("前天");
                }
                getTime();

                break;
            case R.id.zuo:
                date--;
                if (date == 0) {
                    day.setText("今天");
                }
                if (date == -1) {
                    day.setText("昨天");
                }
                if (date == -2) {
                    day.setText("前天");
                }
                getTime();
                break;
        }
    }

    @Override
    public void rightTextClick(View view) {
        // GujiActivity reads these extras back: "day2" and "da" become its day string and label,
        // and "date" is parsed as an integer, so it is sent as the decimal text of the offset.
        this.startActivity(new Intent(GuijiActivity.this.getBaseContext(), GujiActivity.class)
        .putExtra("id",""+ getIntent().getStringExtra("id"))
        .putExtra("img",""+ getIntent().getStringExtra("img"))
        .putExtra("day2",""+ day2)
        .putExtra("da",""+ day.getText().toString())
        .putExtra("date",""+ date));
    }


    private void getTime() {
        Log.i("eee", "" + date);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTime(new Date());
        // Adds the offset to now; for example, date -5 gives the day five days back, which is then
        // formatted as yyyy-MM-dd.
        cal.add(Calendar.DATE, date);
        Date day1 = cal.getTime();
        day2 = formatter.format(day1.getTime());
        initData();
        // For offsets without a word label, the label becomes the MM-dd part of day2, taken after
        // the year and its dash.
        if (date != 0 && date != -1 && date != -2) {
            day.setText(day2.substring(5, day2.length()));
        }
    }


}
