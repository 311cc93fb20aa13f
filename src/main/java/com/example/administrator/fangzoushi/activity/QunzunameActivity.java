/*
 * Renames a group. The text field starts with the "qunzu" extra, and the clear icon empties it.
 * The "保存" right text is handled by rightTextClick, which sends the "id" extra and the entered
 * name to the rename endpoint. Empty input is stopped with a toast before any request is made. A
 * "0000" reply closes the screen, any other reply shows the server's message, and a network error
 * shows a failure toast.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class QunzunameActivity extends BaseActivity implements BaseActivity.OnRightTextClick {

    @BindView(R.id.text_name)
    EditText textName;
    @BindView(R.id.clean)
    ImageView clean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qunzuname_view);
        ButterKnife.bind(this);
        setTitle("修改群名称");
        setbackbrond();
        StatusBarCompat.translucentStatusBar(this);
        setLeftIcon(R.mipmap.icon_fanhui);
        setRightText("保存");
        // A missing extra shows "null" in the field, since null concatenated with "" gives "null".
        textName.setText(getIntent().getStringExtra("qunzu") + "");
        // Registers this activity as the handler for the "保存" text, so rightTextClick runs on each
        // tap.
        setOnRightTextClick(this);
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textName.setText("");
            }
        });
    }

    @Override
    public void rightTextClick(View view) {
        // Only a zero-length name is rejected; a name of spaces passes this check and is sent.
        if (TextUtils.isEmpty(textName.getText().toString())) {
            MyTools.showToast(getBaseContext(), "请输入群昵称");
            return;
        }


        Map<String, String> map = new HashMap<>();
        // The group id comes from the "id" extra; a missing extra is sent as "null".
        map.put("id", getIntent().getStringExtra("id") + "");
        map.put("name", textName.getText().toString() + "");

        OkGo.<String>get(BaseURL.mingcheng)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();

                        AllBean all = new Gson().fromJson(s, AllBean.class);
                        // Only "0000" closes the screen. Any other code shows the server's message
                        // and leaves the screen open.
                        if (all.getErrorCode().equals("0000")) {
                            MyTools.showToast(getBaseContext(), "修改成功");
                            finish();
                        } else {
                            MyTools.showToast(getBaseContext(), "" + all.getErrorMsg());
                        }
                    }

                    // Covers failures where no usable response arrived, as opposed to a server
                    // reply with an error code.
                    @Override
                    public void onError(Response<String> response) {
                        MyTools.showToast(getBaseContext(), "修改失败");
                    }
                });

    }
}
