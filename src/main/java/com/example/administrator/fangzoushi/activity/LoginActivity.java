/*
 * Handles sign-in by phone number and verification code, plus a third-party path. onViewClicked
 * routes taps. The code button validates the number and calls getCode, which starts the countdown
 * on success. The login button validates number and code and calls initData, which on success
 * saves the user's id, cluster id, phone and picture URL and opens MainActivity. The WeChat and QQ
 * taps go through sanLogin and pass the profile to BindingphoneActivity. Its "fishlogin" broadcast
 * closes this screen through the receiver, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import signin.SignInStandIn;

/**
 * @name：登录
 * Phone + code login, or WeChat/QQ sign-in finished by BindingphoneActivity.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_code_bnt)
    Button loginCodeBnt;
    @BindView(R.id.login_bnt)
    TextView loginBnt;
    @BindView(R.id.login_wei)
    TextView loginWei;
    @BindView(R.id.login_qq)
    TextView loginQq;

    /**
     * Created in onCreate around the code button and started only when getCode receives a success
     * reply.
     */
    public TimeCount countDownTimerUtils;

    // BindingphoneActivity 登录成功后发送 "fishlogin"，关闭本页
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up ids in the layout just inflated into
        // BaseActivity's content frame.
        setContentView(R.layout.activity_login_view);
        ButterKnife.bind(this);
        setTitle("登录");
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        // Needs loginCodeBnt, so it must follow ButterKnife.bind.
        countDownTimerUtils = new TimeCount(loginCodeBnt, 60000, 1000, getBaseContext());
        // Must stay paired with the unregisterReceiver in onDestroy, since unregisterReceiver
        // throws for a receiver that is not registered.
        registerReceiver(receiver, new IntentFilter("fishlogin"));
        // 登录后 MainActivity 重新设置该用户的推送别名（首次启动时已设过 "jpush"）
        SharedPreferenceUtil.SaveData("zhuang", false);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @OnClick({R.id.login_code_bnt, R.id.login_bnt, R.id.login_wei, R.id.login_qq})
    public void onViewClicked(View view) {
        // The code and login taps both validate the phone first, and login also requires a
        // non-empty code. The WeChat and QQ taps skip both checks.
        switch (view.getId()) {
            case R.id.login_code_bnt:
                if (checkPhone()) {
                    getCode();
                }
                break;
            case R.id.login_bnt:
                if (checkPhone()) {
                    if (TextUtils.isEmpty(loginCode.getText().toString())) {
                        MyTools.showToast(getBaseContext(), "请输入验证码");
                    } else {
                        initData();
                    }
                }
                break;
            case R.id.login_wei:
                sanLogin("wei");
                break;
            case R.id.login_qq:
                sanLogin("qq");
                break;
        }
    }

    /**
     * The empty case is checked first, so only one toast appears. A number that UtilBox.isMobileNO
     * rejects gives the format-error toast and false.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(loginPhone.getText().toString())) {
            MyTools.showToast(getBaseContext(), "请输入手机号");
            return false;
        } else if (UtilBox.isMobileNO(loginPhone.getText().toString()) != true) {
            MyTools.showToast(getBaseContext(), "手机号格式错误 请重新输入 ");
            return false;
        }
        return true;
    }

    /**
     * 第三方登录：记下 type，再到 BindingphoneActivity 绑定手机号
     */
    private void sanLogin(final String type) {
        // type is final so the callback can read it. It is saved only in onComplete, just before
        // BindingphoneActivity opens; onError only shows the message.
        SignInStandIn.login(this, type, new SignInStandIn.Callback() {
            @Override
            public void onComplete(String openid, String name, String headUrl, String sex) {
                SharedPreferenceUtil.SaveData("type", type);
                startActivity(new Intent(getBaseContext(), BindingphoneActivity.class)
                        .putExtra("openid", openid)
                        .putExtra("name", name)
                        .putExtra("headUrl", headUrl)
                        .putExtra("sex", sex));
            }

            @Override
            public void onError(String msg) {
                MyTools.showToast(getBaseContext(), msg);
            }
        });
    }

    /**
     * Sends phone and code as GET query parameters. An errorCode of "0000" is treated as success;
     * any other code shows the server's errorMsg and leaves the screen open.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", "" + loginPhone.getText().toString());
        map.put("checkCode", "" + loginCode.getText().toString());
        OkGo.<String>get(BaseURL.login)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginBean loginBean = new Gson().fromJson(response.body(), LoginBean.class);
                        if (loginBean.getErrorCode().equals("0000")) {
                            MyTools.showToast(getBaseContext(), "登录成功");
                            // The "" + prefix turns a null picUrl into the string "null", and that
                            // string is what gets saved under all three img keys.
                            String img = "" + loginBean.getData().getUser().getPicUrl();
                            SharedPreferenceUtil.SaveData("id", "" + loginBean.getData().getUser().getId());
                            SharedPreferenceUtil.SaveData("clusterId", "" + loginBean.getData().getClusterId());
                            SharedPreferenceUtil.SaveData("phone", "" + loginPhone.getText().toString());
                            SharedPreferenceUtil.SaveData("img", img);
                            SharedPreferenceUtil.SaveData("img2", img);
                            SharedPreferenceUtil.SaveData("img8", img);
                            // finish() after starting MainActivity removes the login screen from
                            // the back stack.
                            startActivity(new Intent(getBaseContext(), MainActivity.class));
                            finish();
                        } else {
                            MyTools.showToast(getBaseContext(), loginBean.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Only asks the server to send the code. The countdown starts on a "0000" reply alone, so a
     * failed request does not start it.
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", "" + loginPhone.getText().toString());
        OkGo.<String>get(BaseURL.code)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginCodeBean loginCodeBean = new Gson().fromJson(response.body(), LoginCodeBean.class);
                        if (loginCodeBean.getErrorCode().equals("0000")) {
                            countDownTimerUtils.start();
                            MyTools.showToast(getBaseContext(), "发送成功，并发送验证码");
                        } else {
                            // Appending "" makes a null errorMsg show as the text "null" instead
                            // of passing null to the toast.
                            MyTools.showToast(getBaseContext(), loginCodeBean.getErrorMsg() + "");
                        }
                    }
                });
    }
}
