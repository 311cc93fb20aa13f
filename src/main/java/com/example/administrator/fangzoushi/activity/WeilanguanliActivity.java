/*
 * Shows the fences for the group whose id arrives in the intent extra "id", in a three-column grid
 * with one extra trailing cell for adding. Loading happens only in onResume, which empties list
 * and calls initData. That GET to BaseURL.weilan appends the server entries and then one blank
 * DataBean, so after each response the last index is the add cell. Tapping that cell opens
 * AddweilanActivity; tapping any other cell opens WeilanDesActivity for that entry.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.WeilanAdpater;
import com.example.administrator.fangzoushi.bean.WeiBean;
import com.example.administrator.fangzoushi.untils.MyTools;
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

public class WeilanguanliActivity extends BaseActivity {

    @BindView(R.id.weilan_recy)
    RecyclerView weilanRecy;
    /**
     * Empty until the response arrives, then the server entries followed by one blank placeholder;
     * both the click test and the size limit count that placeholder.
     */
    public List<WeiBean.DataBean> list=new ArrayList<>();
    private WeilanAdpater weilanAdpater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weilan_view);
        ButterKnife.bind(this);
        setTitle("围栏管理");
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        weilanAdpater = new WeilanAdpater(list, getBaseContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 3);
        weilanRecy.setLayoutManager(gridLayoutManager);
        weilanRecy.setAdapter(weilanAdpater);
        weilanAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index size-1 is the placeholder cell. The limit counts it too: with 10 fences
                // the list holds 11 entries, 11 > 10, so the toast shows; with 9 fences it holds
                // 10, so adding is allowed.
                if (i==list.size()-1){
                    if(list.size()>10){
                        MyTools.showToast(getBaseContext(), "围栏数量已满，无法添加");
                    }else {
                        // If the screen was opened without an "id" extra, the concatenation sends
                        // the text "null".
                        startActivity(new Intent(getBaseContext(), AddweilanActivity.class).putExtra("clusterId", "" + getIntent().getStringExtra("id")));
                    }
                }else {
                    // The entry's own id travels under the key "clusterId".
                    startActivity(new Intent(getBaseContext(), WeilanDesActivity.class).putExtra("clusterId", "" + list.get(i).getId()).putExtra("name", list.get(i).getName()));
                }
            }
        });
    }
    //围栏
    private void initData() {
        Map<String,String> map=new HashMap<>();
        map.put("clusterId",""+getIntent().getStringExtra("id"));
        OkGo.<String>get(BaseURL.weilan).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                WeiBean weiBean = new Gson().fromJson(body, WeiBean.class);
                list.addAll(weiBean.getData());
                list.add(new WeiBean.DataBean());
                weilanAdpater.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops entries from doubling each time the user comes back from the add or
        // detail screen. Notifying at once keeps the grid from showing stale cells during the
        // request. onResume also follows onCreate, so this is where the first load happens.
        list.clear();
        weilanAdpater.notifyDataSetChanged();
        initData();
    }
}
