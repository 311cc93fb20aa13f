/*
 * Shows one group member's avatar, nickname and phone number and lets the owner transfer ownership
 * to that member or remove them. onCreate shows the name from the intent at once, then initData
 * fetches the profile and overwrites name and phone. Both actions go through caoZuo, which sends
 * the intent's clusterId and userId to the chosen endpoint. On success it closes the screen; a
 * transfer also writes "shan" = "1" to shared preferences.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.MineBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * @name：成员信息（群主）
 * Member detail opened from QunzuActivity with the extras "id" (userId), "clusterid" and "name".
 */
public class MsgAcivity extends BaseActivity {

    @BindView(R.id.msg_img)
    ImageView msgImg;
    @BindView(R.id.msg_name)
    TextView msgName;
    @BindView(R.id.msg_phone)
    TextView msgPhone;
    @BindView(R.id.msg_zhuanrang)
    TextView msgZhuanrang;
    @BindView(R.id.msg_yichu)
    TextView msgYichu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_view);
        ButterKnife.bind(this);
        setTitle("成员信息");
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        // Shown immediately, then replaced by the server's nickname when initData's reply arrives.
        msgName.setText(getIntent().getStringExtra("name"));
        initData();
    }

    @OnClick({R.id.msg_zhuanrang, R.id.msg_yichu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_zhuanrang:
                // The URL alone picks the action. The flag only chooses the toast and whether the
                // shan marker is written.
                caoZuo(BaseURL.zhunqun, true);
                break;
            case R.id.msg_yichu:
                caoZuo(BaseURL.yichu, false);
                break;
        }
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The "" + prefix means a missing "id" extra is sent as the text "null".
        map.put("userId", "" + getIntent().getStringExtra("id"));
        OkGo.<String>get(BaseURL.chengyunmsg)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MineBean mineBean = new Gson().fromJson(response.body(), MineBean.class);
                        // CircleCrop crops the avatar to a circle, and xinxi_touxiang is shown if
                        // the picture fails to load.
                        Glide.with(getBaseContext())
                                .load(mineBean.getData().getPicUrl())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.xinxi_touxiang))
                                .into(msgImg);
                        msgName.setText(mineBean.getData().getNickName());
                        msgPhone.setText(mineBean.getData().getPhoneNo());
                    }
                });
    }

    /**
     * 转让群主 (/cluster/transfer) 或 移除成员 (/clusterUser/remove)，参数相同
     */
    private void caoZuo(String url, final boolean zhuanrang) {
        Map<String, String> map = new HashMap<>();
        map.put("clusterId", "" + getIntent().getStringExtra("clusterid"));
        map.put("userId", "" + getIntent().getStringExtra("id"));
        OkGo.<String>get(url)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AllBean allBean = new Gson().fromJson(response.body(), AllBean.class);
                        // As in LoginActivity, "0000" is the success code. Any other code shows
                        // the server's errorMsg and the screen stays open.
                        if (allBean.getErrorCode().equals("0000")) {
                            if (zhuanrang) {
                                MyTools.showToast(getBaseContext(), "转让成功");
                                // QunzuActivity.onResume 见 "1" 即关闭
                                SharedPreferenceUtil.SaveData("shan", "1");
                            } else {
                                MyTools.showToast(getBaseContext(), "移除成功");
                            }
                            // Runs after either action succeeds, returning the user to the
                            // previous screen.
                            finish();
                        } else {
                            MyTools.showToast(getBaseContext(), allBean.getErrorMsg());
                        }
                    }
                });
    }
}
