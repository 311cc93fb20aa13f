/*
 * Shows the same fence grid for the group in the intent extra "id", but offers no add action.
 * onResume empties list and calls initData, which appends the entries from BaseURL.weilan plus one
 * blank trailing DataBean. Tapping that trailing cell does nothing; any other cell opens
 * WeilanDesActivity2 with the entry's id and name.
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
import com.example.administrator.fangzoushi.adpater.WeilanAdpater2;
import com.example.administrator.fangzoushi.bean.WeiBean;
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

public class WeilanguanliActivity2 extends BaseActivity {

    @BindView(R.id.weilan_recy)
    RecyclerView weilanRecy;
    /**
     * After each response this holds the server entries plus one blank placeholder at the end; it
     * is empty between the clear in onResume and the reply.
     */
    public List<WeiBean.DataBean> list=new ArrayList<>();
    private WeilanAdpater2 weilanAdpater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weilan_view);
        ButterKnife.bind(this);
        setTitle("围栏管理");
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        weilanAdpater = new WeilanAdpater2(list, getBaseContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 3);
        weilanRecy.setLayoutManager(gridLayoutManager);
        weilanRecy.setAdapter(weilanAdpater);
        weilanAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The last index is the placeholder, so it is skipped here instead of being opened
                // as a detail.
                if (i==list.size()-1){
                }else {
                    startActivity(new Intent(getBaseContext(), WeilanDesActivity2.class).putExtra("clusterId", "" + list.get(i).getId()).putExtra("name", list.get(i).getName()));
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
                // Appended after the server entries so that it lands at index size-1, which the
                // click handler tests.
                list.add(new WeiBean.DataBean());
                weilanAdpater.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the new request stops entries from doubling on each return to this
        // screen; onResume also runs after onCreate, so it performs the first load.
        list.clear();
        weilanAdpater.notifyDataSetChanged();
        initData();
    }
}
