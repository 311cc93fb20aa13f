/*
 * Loads a list of entries for the "id" extra and opens ShebeiDesActivity2 for the entry that is
 * tapped. onCreate builds the adapter over dataBeans once. Each onResume empties that list and
 * calls initData. The request's callback then appends the server's data to the same list and
 * notifies the adapter, so the adapter is never replaced.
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

public class ShebeiActivity2 extends BaseActivity {

    @BindView(R.id.recy_shebei)
    RecyclerView recyShebei;
    /**
     * The one list behind the adapter. In this class it is only changed in place, by clear in
     * onResume and addAll in the request callback, so the adapter always reads the current
     * contents.
     */
    public List<JinjiBean.DataBean> dataBeans = new ArrayList<>();
    private ShebeiAdpater shebeiAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setbackbrond();
        setContentView(R.layout.activity_shebei_view);
        ButterKnife.bind(this);
        setTitle("选择设备");
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);

        // The adapter is built once, over dataBeans. Rows change later through that list and
        // notifyDataSetChanged.
        shebeiAdpater = new ShebeiAdpater(dataBeans, getBaseContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider is drawn between rows in view_line_color, with the numeric size 3 passed to
        // RecycleViewDivider.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getBaseContext(), LinearLayoutManager.HORIZONTAL, 3, R.color.view_line_color);
        recyShebei.setLayoutManager(linearLayoutManager);
        recyShebei.addItemDecoration(recycleViewDivider);
        recyShebei.setAdapter(shebeiAdpater);
        shebeiAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position indexes dataBeans directly. The id and picture URL are joined with "",
                // so a null value arrives at the next screen as the text "null", and a numeric id
                // arrives as its string form.
                startActivity(new Intent(getBaseContext(), ShebeiDesActivity2.class)
                        .putExtra("shebei", dataBeans.get(position).getName())
                        .putExtra("clusterId", dataBeans.get(position).getId() + "")
                        .putExtra("img", dataBeans.get(position).getPicUrl() + ""));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is emptied before each reload, so coming back to this screen replaces the rows
        // instead of appending a second copy. The adapter is told, so no row of the emptied list
        // stays on screen to be tapped.
        dataBeans.clear();
        shebeiAdpater.notifyDataSetChanged();
        initData();
    }

    private void initData() {
        Map<String, String> pa = new HashMap<>();
        // A missing "id" extra is sent as the text "null", because of the string join.
        pa.put("clusterId", getIntent().getStringExtra("id") + "");

        OkGo.<String>get(BaseURL.jinji).params(pa).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // The whole body is parsed into JinjiBean. Its data list is appended to dataBeans,
                // which onResume has just emptied, so the screen shows only this response.
                JinjiBean jinjiBean = new Gson().fromJson(body, JinjiBean.class);
                dataBeans.addAll(jinjiBean.getData());
                shebeiAdpater.notifyDataSetChanged();
            }
        });
    }
}
