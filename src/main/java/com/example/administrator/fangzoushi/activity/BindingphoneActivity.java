/*
 * Binds a phone number to an account signed in through a third-party login, then completes that
 * login. Tapping the code button validates the phone field and asks the server to send a
 * verification code. Tapping the confirm view validates both the phone and the code, then submits
 * them along with the openid and profile extras from the launching intent. A successful login
 * saves user data to shared preferences, broadcasts "fishlogin", opens MainActivity and closes
 * this screen. The countdown timer is created in onCreate but started only after a code request
 * succeeds.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.fangzoushi.MainActivity;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.LoginBean;
import com.example.administrator.fangzoushi.bean.LoginCodeBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.untils.TimeCount;
import com.example.administrator.fangzoushi.untils.UtilBox;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class BindingphoneActivity extends BaseActivity {

    @BindView(R.id.binding_code)
    EditText bindingCode;
    @BindView(R.id.binding_code_bnt)
    Button bindingCodeBnt;
    @BindView(R.id.binding_phone)
    EditText bindingPhone;
    @BindView(R.id.bingding_phone)
    TextView bingdingPhone;

    /**
     * Countdown attached to the code button, built with 60000 and 1000 ms. It is started only in
     * getCode's success branch, so a failed or rejected request never starts it.
     */
    public TimeCount countDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_view);
        ButterKnife.bind(this);
        setTitle("绑定手机号");
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);


        countDownTimerUtils = new TimeCount(bindingCodeBnt, 60000, 1000, getBaseContext());

    }


    /**
     * Both views share this handler. Each runs the same check first: the phone must be non-empty
     * and then must pass UtilBox.isMobileNO. A code can therefore only be requested or submitted
     * for a phone that passes both checks.
     */
    @OnClick({R.id.binding_code_bnt, R.id.bingding_phone})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.binding_code_bnt:

                if (TextUtils.isEmpty(bindingPhone.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请输入手机号");
                } else if (UtilBox.isMobileNO(bindingPhone.getText().toString()) != true) {
                    MyTools.showToast(getBaseContext(), "手机号格式错误 请重新输入 ");
                } else {
                    getCode();
                }

                break;

            case R.id.bingding_phone:

                if (TextUtils.isEmpty(bindingPhone.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请输入手机号");
                } else if (UtilBox.isMobileNO(bindingPhone.getText().toString()) != true) {
                    MyTools.showToast(getBaseContext(), "手机号格式错误 请重新输入 ");
                } else if (TextUtils.isEmpty(bindingCode.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请输入验证码");
                } else {
                    initData();
                }

                break;
        }

    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // For the field text, the "" prefix changes nothing. For the intent extras below, it turns
        // a missing extra (null) into the string "null", which is then sent as the value.
        map.put("phoneNo", "" + bindingPhone.getText().toString());
        map.put("checkCode", "" + bindingCode.getText().toString());
        // The stored login type chooses the parameter name. "wei" sends the openid as
        // wechatOpenid, and any other value sends it as qqOpenid.
        if (SharedPreferenceUtil.getStringData("type").equals("wei")) {
            map.put("wechatOpenid", "" + getIntent().getStringExtra("openid"));
        } else {
            map.put("qqOpenid", "" + getIntent().getStringExtra("openid"));
        }
        map.put("nickName", "" + getIntent().getStringExtra("name"));
        map.put("picUrl", "" + getIntent().getStringExtra("headUrl"));
        map.put("gender", "" + getIntent().getStringExtra("sex"));

        // All fields go out as GET query parameters. Only onSuccess is overridden, and it parses
        // the body into LoginBean with Gson.
        OkGo.<String>get(BaseURL.login)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LoginBean loginBean = new Gson().fromJson(body, LoginBean.class);

                        // "0000" is the only code treated as success. Any other code shows the
                        // server's errorMsg and keeps the user on this screen.
                        if (loginBean.getErrorCode().equals("0000")) {

                            MyTools.showToast(getBaseContext(), "登录成功");
                            SharedPreferenceUtil.SaveData("id", "" + loginBean.getData().getUser().getId());
                            SharedPreferenceUtil.SaveData("clusterId", "" + loginBean.getData().getClusterId());
                            SharedPreferenceUtil.SaveData("img", "" + loginBean.getData().getUser().getPicUrl());
                            // The phone is taken from the input field, not from the response.
                            SharedPreferenceUtil.SaveData("phone", "" + bindingPhone.getText().toString());
                            // "img", "img2" (read by MineFragment's share) and "img8" all receive the same picUrl.
                            SharedPreferenceUtil.SaveData("img2", "" + loginBean.getData().getUser().getPicUrl());
                            SharedPreferenceUtil.SaveData("img8", "" + loginBean.getData().getUser().getPicUrl());
                            Intent intent = new Intent();
                            // The broadcast is sent before MainActivity starts, so receivers
                            // listening for "fishlogin" hear of the login first.
                            intent.setAction("fishlogin");
                            sendBroadcast(intent);
                            startActivity(new Intent(getBaseContext(), MainActivity.class));
                            // Finishing removes this screen, so Back from MainActivity does not
                            // return to it.
                            finish();

                        } else {

                            MyTools.showToast(getBaseContext(), loginBean.getErrorMsg());
                        }

                    }
                });
    }

    private void getCode() {

        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", "" + bindingPhone.getText().toString());

        OkGo.<String>get(BaseURL.code)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LoginCodeBean loginCodeBean = new Gson().fromJson(body, LoginCodeBean.class);

                        if (loginCodeBean.getErrorCode().equals("0000")) {

                            // The countdown begins only once the server confirms the code was
                            // sent.
                            countDownTimerUtils.start();

                            MyTools.showToast(getBaseContext(), "发送成功，并发送验证码");

                        } else {
                            MyTools.showToast(getBaseContext(), loginCodeBean.getErrorMsg() + "");
                        }

                    }
                });
    }
}
