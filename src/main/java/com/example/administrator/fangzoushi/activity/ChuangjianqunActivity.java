/*
 * Lets the user name and create a group. The confirm text in the title bar triggers
 * rightTextClick, which sends the typed name and the stored user id to the server and closes the
 * screen when the reply reports success. onCreate registers this activity through
 * setOnRightTextClick so that the confirm tap reaches it.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.AllBean;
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

public class ChuangjianqunActivity extends BaseActivity implements BaseActivity.OnRightTextClick {

    @BindView(R.id.mingchen)
    EditText mingchen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaungjian_view);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        setTitle("创建群组");
        setLeftIcon(R.mipmap.icon_fanhui);
        setOnRightTextClick(this);
        setbackbrond();
        setRightText("确定");
    }

    @Override
    public void rightTextClick(View v) {
        // Only a zero-length name is stopped here; a name made of spaces passes and is sent
        // exactly as typed.
        if (TextUtils.isEmpty(mingchen.getText().toString())) {
            MyTools.showToast(getBaseContext(), "请输入群名称");
            return;
        }
        Map<String, String> parms = new HashMap<>();
        // The user id comes from the value stored under "id" in shared preferences.
        parms.put("userId", "" + SharedPreferenceUtil.getStringData("id"));
        parms.put("name", "" + mingchen.getText().toString());
        OkGo.<String>get(BaseURL.addqunzulist).params(parms).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                AllBean allBean = new Gson().fromJson(body, AllBean.class);
                // Only the code "0000" counts as success and finishes the activity. Both branches
                // show the server's errorMsg, so the user sees the reply text either way.
                if (allBean.getErrorCode().equals("0000")) {
                    MyTools.showToast(getBaseContext(), allBean.getErrorMsg());
                    finish();
                } else {
                    MyTools.showToast(getBaseContext(), allBean.getErrorMsg());
                }
            }
        });
    }
}
