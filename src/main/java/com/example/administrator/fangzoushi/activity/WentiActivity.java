/*
 * Lists common questions from the first page of BaseURL.wentilist in a vertical list, fetched once
 * per screen. Tapping an entry opens WabActivity with that record's content under the extra "wab".
 * The response's records are appended to recordsBeans, which the adapter was built on, and the
 * callback then notifies the adapter.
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
import com.example.administrator.fangzoushi.adpater.WentRacyview;
import com.example.administrator.fangzoushi.bean.WentiBean;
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

public class WentiActivity extends BaseActivity {


    @BindView(R.id.recy_chengyua)
    RecyclerView recyChengyua;
    private WentRacyview wentiAdpater;
    /**
     * Filled only by the single request made in onCreate and never cleared, so it holds exactly
     * what that one response returned.
     */
    public List<WentiBean.DataBean.RecordsBean> recordsBeans=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weiti_view);
        ButterKnife.bind(this);
        setbackbrond();
        setTitle("常见问题");
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        // The request starts before the adapter exists. This relies on the callback arriving on
        // the main thread after onCreate has assigned wentiAdpater.
        initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wentiAdpater = new WentRacyview(recordsBeans,getBaseContext());

        recyChengyua.setLayoutManager(linearLayoutManager);
        recyChengyua.setAdapter(wentiAdpater);
        wentiAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes recordsBeans directly, since this list has no header or
                // placeholder; a record without content sends the text "null".
                startActivity(new Intent(getBaseContext(),WabActivity.class).putExtra("wab",""+recordsBeans.get(i).getContent()));
            }
        });

    }

    private void initData() {
        Map<String,String> map=new HashMap<>();
        // Only page 1 is requested, with a page size of 100, so records past the first 100 are
        // never loaded.
        map.put("pageNow","1");
        map.put("pageSize","100");
        OkGo.<String>get(BaseURL.wentilist).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                WentiBean wentiBean = new Gson().fromJson(body, WentiBean.class);
                // The records sit inside the data object of the parsed WentiBean.
                recordsBeans.addAll(wentiBean.getData().getRecords());
                wentiAdpater.notifyDataSetChanged();
            }
        });
    }
}
