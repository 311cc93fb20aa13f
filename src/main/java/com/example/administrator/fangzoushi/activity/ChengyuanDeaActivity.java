/*
 * Shows one member device's details. onCreate binds the views and sets up the title bar, then
 * initData asks the server for the record whose id came in the launching Intent. The response body
 * is parsed with Gson into a ChengyuanBean, and onSuccess copies its picture, name, birthday, IMEI
 * and childrenType into the bound views. Nothing is sent back to the server from this screen.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.ChengyuanBean;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ChengyuanDeaActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shebi)
    LinearLayout shebi;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mingchen)
    LinearLayout mingchen;
    @BindView(R.id.shengri)
    TextView shengri;
    @BindView(R.id.jieduan)
    TextView jieduan;
    @BindView(R.id.code)
    TextView code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achengdes_view);
        ButterKnife.bind(this);
        setTitle("设备信息");
        StatusBarCompat.translucentStatusBar(this);
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);

        initData();
    }

    private void initData() {
        Map<String, String> parms = new HashMap<>();
        // String concatenation turns a missing id extra into the literal text "null", which is
        // then sent as the parameter.
        parms.put("id", "" + getIntent().getStringExtra("id"));
        OkGo.<String>get(BaseURL.getcodedes).params(parms).execute(new StringCallback() {

            private String level;

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                ChengyuanBean chengyuanBean = new Gson().fromJson(body, ChengyuanBean.class);
                // An empty data section returns early and leaves every view as the layout drew it.
                if (chengyuanBean.getData() == null) {
                    return;
                }
                // Without a picture URL no load starts, so img keeps its layout image; with one,
                // Glide draws it cropped to a circle.
                if (chengyuanBean.getData().getPicUrl() != null) {
                    Glide.with(getBaseContext()).load(chengyuanBean.getData().getPicUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                }
                if (chengyuanBean.getData().getName() == null) {
                    name.setText("");
                } else {
                    name.setText(""+chengyuanBean.getData().getName());
                }
                if (chengyuanBean.getData().getBirthday() == null) {
                    shengri.setText("");
                } else {
                    // Keeps only the first ten characters of the birthday's string form, so a
                    // value shaped like yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd, and a value
                    // shorter than ten characters throws StringIndexOutOfBoundsException inside
                    // onSuccess.
                    shengri.setText(chengyuanBean.getData().getBirthday().toString().substring(0, 10));
                }

                code.setText(chengyuanBean.getData().getImei());
                // Each childrenType from 0 to 9 picks one stage label: 0 preschool, 1 to 6 grades
                // one to six, 7 junior middle school, 8 senior high school, 9 other. Any other
                // value leaves jieduan unchanged. For example, type 3 sets the label to third
                // grade.
                if (chengyuanBean.getData().getChildrenType() == 0) {
                    jieduan.setText("学前班");
                    level = "0";
                }

                if (chengyuanBean.getData().getChildrenType() == 1) {
                    jieduan.setText("一年级");
                    level = "1";
                }

                if (chengyuanBean.getData().getChildrenType() == 2) {
                    jieduan.setText("二年级");
                    level = "2";
                }

                if (chengyuanBean.getData().getChildrenType() == 3) {
                    jieduan.setText("三年级");
                    level = "3";
                }

                if (chengyuanBean.getData().getChildrenType() == 4) {
                    jieduan.setText("四年级");
                    level = "4";
                }

                if (chengyuanBean.getData().getChildrenType() == 5) {
                    jieduan.setText("五年级");
                    level = "5";
                }

                if (chengyuanBean.getData().getChildrenType() == 6) {
                    jieduan.setText("六年级");
                    level = "6";
                }

                if (chengyuanBean.getData().getChildrenType() == 7) {
                    jieduan.setText("初中");
                    level = "7";
                }

                if (chengyuanBean.getData().getChildrenType() == 8) {
                    jieduan.setText("高中");
                    level = "8";
                }

                if (chengyuanBean.getData().getChildrenType() == 9) {
                    jieduan.setText("其他");
                    level = "9";
                }

            }
        });
    }
}
