/*
 * Changes the phone number of a user who is already logged in. The code button checks the new
 * phone and requests a code with type "2". The confirm view also needs a non-empty code, and sends
 * phone, code and the stored user id to the checkCode endpoint. On a "0000" reply, the new number
 * replaces the stored "phone" value and the screen closes; other replies show the server's
 * errorMsg. No countdown is used here, so the code button stays clickable after a request.
 */
package com.example.administrator.fangzoushi.activity;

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
import com.example.administrator.fangzoushi.untils.UtilBox;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Reuses the binding layout to change the phone number. The phone, code and user id are
 * submitted, with no openid or profile fields.
 */
public class BindingphoneActivity2 extends BaseActivity {

    @BindView(R.id.binding_code)
    EditText bindingCode;
    /**
     * This is declared as TextView, whereas BindingphoneActivity binds the same id as Button.
     * Because Button extends TextView, binding the shared layout works either way.
     */
    @BindView(R.id.binding_code_bnt)
    TextView bindingCodeBnt;
    @BindView(R.id.bingding_phone)
    TextView bingdingPhone;
    /**
     * Holds the new phone number. This is the field validated and sent in both requests.
     */
    @BindView(R.id.binding_phone)
    EditText loginPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_view);
        ButterKnife.bind(this);
        setTitle("更换手机号");
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);

    }

    @OnClick({R.id.binding_code_bnt, R.id.bingding_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_code_bnt:
                if (TextUtils.isEmpty(loginPhone.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请输入手机号");
                } else if (UtilBox.isMobileNO(loginPhone.getText().toString()) != true) {
                    MyTools.showToast(getBaseContext(), "手机号格式错误 请重新输入 ");
                } else {
                    getCode();
                }
                break;
            case R.id.bingding_phone:

                if (TextUtils.isEmpty(loginPhone.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请输入手机号");
                } else if (UtilBox.isMobileNO(loginPhone.getText().toString()) != true) {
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
        map.put("phoneNo", "" + loginPhone.getText().toString());
        map.put("checkCode", "" + bindingCode.getText().toString());
        // userId is read from the "id" preference that a successful login saves. If getStringData
        // returns null, the "" prefix sends the string "null".
        map.put("userId", "" + SharedPreferenceUtil.getStringData("id"));

        // The reply is parsed as LoginBean, but only errorCode and errorMsg are read from it.
        OkGo.<String>get(BaseURL.checkCode)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LoginBean loginBean = new Gson().fromJson(body, LoginBean.class);

                        if (loginBean.getErrorCode().equals("0000")) {

                            MyTools.showToast(getBaseContext(), "发送成功，并发送验证码");
                            // Only the stored "phone" value is updated; the other saved login data
                            // stays as it is.
                            SharedPreferenceUtil.SaveData("phone", ""+loginPhone.getText().toString());
                            finish();
                        } else {
                            MyTools.showToast(getBaseContext(), loginBean.getErrorMsg());
                        }

                    }
                });
    }

    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", "" + loginPhone.getText().toString());
        // type "2" sets this request apart from the code request in BindingphoneActivity, which
        // sends phoneNo alone.
        map.put("type","2");

        OkGo.<String>get(BaseURL.code)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LoginCodeBean loginCodeBean = new Gson().fromJson(body, LoginCodeBean.class);

                        // Only a "0000" reply shows a message, using the server's errorMsg text.
                        // Any other code shows nothing.
                        if (loginCodeBean.getErrorCode().equals("0000")) {

                            MyTools.showToast(getBaseContext(), loginCodeBean.getErrorMsg() + "");
                        }

                    }
                });
    }
}
