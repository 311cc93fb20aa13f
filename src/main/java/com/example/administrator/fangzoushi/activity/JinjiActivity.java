/*
 * Shows the emergency-mode screen: a list of entries for one cluster, plus an explanatory text
 * built from device settings fetched from the server. onCreate binds the views and sets up the
 * RecyclerView with an adapter over dataBeans. It then starts two independent GET requests whose
 * callbacks update the UI. The initData reply fills dataBeans and switches between the list
 * container and the empty placeholder. The settings reply fills the name text and stores the
 * urgency duration in shared preferences. The replies can arrive in either order because neither
 * waits for the other.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.JinjiAdpater;
import com.example.administrator.fangzoushi.bean.JIjiBeanz;
import com.example.administrator.fangzoushi.bean.JinjiBean;
import com.example.administrator.fangzoushi.untils.RecycleViewDivider;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JinjiActivity extends BaseActivity {


    @BindView(R.id.recy_chengyuan)
    RecyclerView recyChengyuan;
    @BindView(R.id.you)
    LinearLayout you;
    @BindView(R.id.wu)
    LinearLayout wu;
    private JinjiAdpater jinjiAdpater;

    /**
     * Passed to the adapter in onCreate and filled by initData's callback, which then calls
     * notifyDataSetChanged.
     */
    public List<JinjiBean.DataBean> dataBeans = new ArrayList<>();

    private JIjiBeanz jIjiBeanz;
    @BindView(R.id.name)
    TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengyuan_view);
        // Must run before any use of recyChengyuan, name, you or wu, because those fields stay
        // null until bind fills them.
        ButterKnife.bind(this);
        setbackbrond();
        setTitle("紧急状态");
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        jinjiAdpater = new JinjiAdpater(dataBeans,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(JinjiActivity.this.getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Divider of size 3 in view_line_color, drawn between rows.
        final RecycleViewDivider decoration = new RecycleViewDivider(JinjiActivity.this.getBaseContext(), LinearLayoutManager.HORIZONTAL, 3, R.color.view_line_color);
        recyChengyuan.setLayoutManager(layoutManager);
        recyChengyuan.addItemDecoration(decoration);
        recyChengyuan.setAdapter(jinjiAdpater);
        // Called only after setAdapter, so the notifyDataSetChanged in its callback has an
        // attached adapter to refresh.
        initData();
        Map<String,String> map = new HashMap<>();
        map.put("","");
        OkGo.<String>get(BaseURL.shebeicanshu)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String  body = response.body();
                        jIjiBeanz = new Gson().fromJson(body,JIjiBeanz.class);
                        // The reply must carry data, because three of its values are inserted into
                        // the sentence. For example, sportModeMinute 5, urgencyModeSecond 10 and
                        // urgencyModeMinute 30 give a text saying uploads happen every 10 seconds
                        // and the mode closes after 30 minutes.
                        name.setText("紧急状态下将更改设备上传数据频率（默认移动状态下为"+jIjiBeanz.getData().getSportModeMinute()+"分钟一次）"+jIjiBeanz.getData().getUrgencyModeSecond()+"秒钟上传一次，开启后"+jIjiBeanz.getData().getUrgencyModeMinute()+"分钟自动关闭。根据设备的传感器上传频次，存在5-3分钟延迟，还请谅解！");
                        // The urgency duration is turned into text by concatenation before saving
                        // under the key aaadas; for example, 30 is stored as "30".
                        SharedPreferenceUtil.SaveData("aaadas",jIjiBeanz.getData().getUrgencyModeMinute()+"");
                    }
                });

    }
    private void initData(){
        Map<String,String> map = new HashMap<>();
        // Concatenation turns a missing value into the text null rather than leaving the parameter
        // out, so with no stored id the request sends userId=null.
        map.put("userId",SharedPreferenceUtil.getStringData("id")+"");
        // getStringExtra returns null when the intent has no id extra, so clusterId is then sent
        // as the text null.
        map.put("clusterId",getIntent().getStringExtra("id")+"");
        OkGo.<String>get(BaseURL.jinji)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String  body = response.body();
                        JinjiBean jinjiBean = new Gson().fromJson(body,JinjiBean.class);
                        // Rows are appended, not replaced, so running initData twice would list
                        // every entry twice.
                        dataBeans.addAll(jinjiBean.getData());
                        jinjiAdpater.notifyDataSetChanged();
                        // The check runs after addAll, so an empty first reply shows the wu
                        // placeholder and hides the you list container.
                        if (dataBeans.size() == 0){
                            wu.setVisibility(View.VISIBLE);
                            you.setVisibility(View.GONE);
                        }else{
                            wu.setVisibility(View.GONE);
                            you.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

}
