/*
 * Fetches one user's profile by the "id" extra and fills the avatar, nickname and phone. Unlike
 * MsgAcivity, it binds no action buttons and shows nothing in the name field until the server
 * replies. The single request is sent from onCreate, and its reply fills the views from OkGo's
 * callback.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.MineBean;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * @name：成员信息（成员，只读）
 * Opened from QunzuPersonalActivity with the extra "id" (userId).
 */
public class MsgAcivity2 extends BaseActivity {

    @BindView(R.id.msg_img)
    ImageView msgImg;
    @BindView(R.id.msg_name)
    TextView msgName;
    @BindView(R.id.msg_phone)
    TextView msgPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses its own layout, activity_msg_view2, which must contain msg_img, msg_name and
        // msg_phone or ButterKnife.bind throws.
        setContentView(R.layout.activity_msg_view2);
        ButterKnife.bind(this);
        setTitle("成员信息");
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        initData();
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
                        // CircleCrop crops the avatar to a circle, and xinxi_touxiang replaces it
                        // if loading fails.
                        Glide.with(getBaseContext())
                                .load(mineBean.getData().getPicUrl())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.xinxi_touxiang))
                                .into(msgImg);
                        msgName.setText(mineBean.getData().getNickName());
                        msgPhone.setText(mineBean.getData().getPhoneNo());
                    }
                });
    }
}
