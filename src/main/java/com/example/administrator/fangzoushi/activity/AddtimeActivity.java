/*
 * Shows the add-time-period layout, binds three label views and three row layouts from it, and
 * routes taps on the three rows to one handler. The title, back icon, translucent status bar and
 * background are set through BaseActivity helpers after binding.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;

public class AddtimeActivity extends BaseActivity {

    @BindView(R.id.time_atart)
    TextView timeAtart;
    @BindView(R.id.start_time)
    LinearLayout startTime;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.end_time)
    LinearLayout endTime;
    @BindView(R.id.time_xingqi)
    TextView timeXingqi;
    @BindView(R.id.xingqi_time)
    LinearLayout xingqiTime;

    /**
     * Binding runs after setContentView so that the annotated views exist in the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtime_view);
        ButterKnife.bind(this);
        setTitle("添加时间段");
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        setbackbrond();
    }

    /**
     * The row ids start_time, end_time and xingqi_time are the ones the binding class wires to
     * this handler.
     */
    @OnClick({R.id.start_time, R.id.end_time, R.id.xingqi_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:

                break;
            default:
                break;
        }
    }
}
