/*
 * Lists the devices of one group, read from the "id" extra and sent as clusterId. The list is
 * vertical, with dividers between rows. Tapping a row opens ShebeiDesActivity with that device's
 * name, its id under the key "clusterId" and its picture URL. onResume empties the list and
 * initData appends a fresh response into the same dataBeans instance the adapter holds.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.ShebeiAdpater;
import com.example.administrator.fangzoushi.bean.JinjiBean;
import com.example.administrator.fangzoushi.untils.RecycleViewDivider;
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

public class ShebeiActivity extends BaseActivity {

    @BindView(R.id.recy_shebei)
    RecyclerView recyShebei;
    private ShebeiAdpater shebeiAdpater;
    /**
     * Shared with the adapter; it must be changed in place, not reassigned, or the adapter keeps
     * the old list.
     */
    public List<JinjiBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setbackbrond();
        setContentView(R.layout.activity_shebei_view);
        ButterKnife.bind(this);
        setTitle("选择设备");
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(ShebeiActivity.this);
        shebeiAdpater = new ShebeiAdpater(dataBeans, getBaseContext());
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Built with HORIZONTAL orientation, size argument 3 and the line colour resource.
        RecycleViewDivider divider = new RecycleViewDivider(getBaseContext(), LinearLayoutManager.HORIZONTAL, 3, R.color.view_line_color);
        recyShebei.setLayoutManager(manager);
        recyShebei.addItemDecoration(divider);
        recyShebei.setAdapter(shebeiAdpater);
        shebeiAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the tapped row from dataBeans by position, so the list and adapter must
                // stay in step.
                startActivity(new Intent(getBaseContext(), ShebeiDesActivity.class)
                        .putExtra("shebei", dataBeans.get(i).getName())
                        .putExtra("clusterId", dataBeans.get(i).getId() + "")
                        .putExtra("img", dataBeans.get(i).getPicUrl() + ""));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so changes made on the detail screen appear on return. Clearing
        // first stops rows from doubling, since the response is appended; the adapter is told, so
        // no row of the cleared list stays on screen to be tapped.
        dataBeans.clear();
        shebeiAdpater.notifyDataSetChanged();
        initData();
    }

    /**
     * Fetches the devices for the group and appends them; it does not clear, so it relies on
     * onResume emptying the list first.
     */
    private void initData() {

        Map<String, String> map = new HashMap<>();
        // The "id" extra is sent as clusterId; a missing extra is sent as "null".
        map.put("clusterId", getIntent().getStringExtra("id") + "");
        OkGo.<String>get(BaseURL.jinji)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        JinjiBean jinjiBean = new Gson().fromJson(s, JinjiBean.class);
                        dataBeans.addAll(jinjiBean.getData());
                        shebeiAdpater.notifyDataSetChanged();
                    }
                });

    }
}
