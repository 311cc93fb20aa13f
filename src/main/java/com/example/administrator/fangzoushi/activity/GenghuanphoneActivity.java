/*
 * First step of changing the phone number: shows the stored phone number, requests a verification
 * code for it and checks the typed code with the server. Both requests send the number held in
 * loginPhone, which onCreate fills from the stored "phone" value. Only a "0000" reply to the check
 * opens BindingphoneActivity2 and closes this screen; the code request only toasts on success.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.LoginBean;
import com.example.administrator.fangzoushi.bean.LoginCodeBean;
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
 * @name：修改手机号
 */
public class GenghuanphoneActivity extends BaseActivity {
    /**
     * The next-step button; a click checks the typed code through initData.
     */
    @BindView(R.id.bingding_phone)
    TextView bingdingPhone;
    /**
     * Holds the number both requests send; onCreate fills it from the stored "phone" value.
     */
    @BindView(R.id.binding_phone)
    TextView loginPhone;
    @BindView(R.id.binding_code)
    EditText bindingCode;
    @BindView(R.id.binding_code_bnt)
    TextView bindingCodeBnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_view2);
        ButterKnife.bind(this);
        setTitle("更改手机号");
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        loginPhone.setText(SharedPreferenceUtil.getStringData("phone"));
    }

    /**
     * One handler for both bound buttons, chosen by view id.
     */
    @OnClick({R.id.binding_code_bnt, R.id.bingding_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_code_bnt:
                getCode();
                break;
            case R.id.bingding_phone:
                // An empty code stops here with a toast and sends nothing; no format or length
                // check follows, so any non-empty text reaches the server.
                if (TextUtils.isEmpty(bindingCode.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请输入验证码");
                } else {
                    initData();
                }
                break;
        }
    }

    /**
     * 下一步
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", "" + loginPhone.getText().toString());
        map.put("checkCode", "" + bindingCode.getText().toString());
        // Sends phoneNo and checkCode as GET parameters; only onSuccess is handled, so a failed
        // request shows nothing.
        OkGo.<String>get(BaseURL.checkCode)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        LoginBean loginBean = new Gson().fromJson(s, LoginBean.class);
                        // On "0000" the server message is shown, BindingphoneActivity2 starts and
                        // this screen finishes; any other code shows the message and keeps the
                        // form.
                        if (loginBean.getErrorCode().equals("0000")) {
                            MyTools.showToast(getBaseContext(), loginBean.getErrorMsg());
                            Intent intent = new Intent(getBaseContext(), BindingphoneActivity2.class);
                            startActivity(intent);
                            finish();
                        } else {
                            MyTools.showToast(getBaseContext(), loginBean.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", "" + loginPhone.getText().toString());
        // Asks the server to send a code to the shown number; the button stays enabled, so each
        // tap sends another request.
        OkGo.<String>get(BaseURL.code)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        LoginCodeBean loginCodeBean = new Gson().fromJson(s, LoginCodeBean.class);
                        // Only the "0000" reply shows a toast; other codes and failures pass
                        // without a message.
                        if (loginCodeBean.getErrorCode().equals("0000")) {
                            MyTools.showToast(getBaseContext(), "" + loginCodeBean.getErrorMsg());
                        }

                    }
                });
    }
}
