/*
 * Lists the notification settings of the group whose id arrives in the "id" intent extra and lets
 * each row's remind flag be switched on or off. onCreate attaches the RecyclerView to an adapter
 * over the shared dataBeans list. initData then fetches the rows, appends them to that list and
 * only afterwards installs the item click listener. Each tap changes the row locally and calls
 * saveRemind, which restores that row by id when the server does not answer "0000". The right-hand
 * text only closes the screen.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.TongzhiAdpater;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.TongzhiBean;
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

/**
 * 通知设置
 */

public class TongzhiActivity extends BaseActivity implements BaseActivity.OnRightTextClick {
    @BindView(R.id.tongzhi_recy)
    RecyclerView tongzhiRecy;
    /**
     * The adapter receives this list object in onCreate, and rows are added to it in place with
     * addAll rather than by replacing it, so the list handed over is the one that holds the data.
     */
    public List<TongzhiBean.DataBean> dataBeans=new ArrayList<>();
    private TongzhiAdpater tongzhiAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongzhi_view);
        ButterKnife.bind(this);
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        setTitle("通知设置");
        StatusBarCompat.translucentStatusBar(this);
        setRightText("完成");
        setOnRightTextClick(this);
        // Vertical, single-column layout for the settings rows.
        LinearLayoutManager manager=new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tongzhiAdpater=new TongzhiAdpater(dataBeans,getBaseContext());
        tongzhiRecy.setLayoutManager(manager);
        tongzhiRecy.setAdapter(tongzhiAdpater);
        // The adapter is attached while the list is still empty; the load callback fills the list
        // and refreshes the adapter.
        initData();
    }

    private void initData(){
        Map<String,String> stringMap=new HashMap<>();
        // Concatenating with "" turns a missing extra into the text "null" instead of putting null
        // into the map.
        stringMap.put("clusterId",""+getIntent().getStringExtra("id"));
        OkGo.<String>get(BaseURL.getQunzulist).params(stringMap).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                TongzhiBean bean = new Gson().fromJson(body, TongzhiBean.class);
                // Rows are appended to whatever the list already holds, so each completed load
                // adds its rows after the existing ones.
                dataBeans.addAll(bean.getData());
                tongzhiAdpater.notifyDataSetChanged();
                // The listener is installed only once the first rows have arrived. It reads
                // dataBeans by the clicked position i, so the list order must match the order the
                // adapter shows.
                tongzhiAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Only 0 counts as off, and any other value becomes 0. The row changes
                        // locally before the request; a refused or failed request sets it back.
                        if (dataBeans.get(i).getRemind() == 0){
                            dataBeans.get(i).setRemind(1);
                            saveRemind(dataBeans.get(i).getRemind(),dataBeans.get(i).getId());
                        }else{
                            dataBeans.get(i).setRemind(0);
                            saveRemind(dataBeans.get(i).getRemind(),dataBeans.get(i).getId());
                        }
                        // Redraws at once, so the new state is visible before the server replies.
                        tongzhiAdpater.notifyDataSetChanged();
                    }
                });
            }

        });
    }

    /**
     * remind is the new remind value (0 or 1) and id is the row id. Both are sent as decimal strings.
     */
    private void saveRemind(int remind ,int id){
        Map<String,String> stringMap=new HashMap<>();
        // Example: id 12 and remind 1 are sent as the GET parameters id=12 and remind=1.
        stringMap.put("id",""+id);
        stringMap.put("remind",""+remind);
        OkGo.<String>get(BaseURL.Tongzhishezhi).params(stringMap).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // Any code other than "0000" is routed into onError with the same response, so the
                // restore and the toast happen in one place for both refusal and transport
                // failure.
                if (!new Gson().fromJson(body, AllBean.class).getErrorCode().equals("0000")) {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The row is found by id rather than by position, and every row with that id gets
                // the opposite of the value that was sent. Example: remind 1 was sent, so the row
                // goes back to 0.
                for (TongzhiBean.DataBean bean : dataBeans) {
                    if (bean.getId() == id) {
                        bean.setRemind(remind == 0 ? 1 : 0);
                    }
                }
                tongzhiAdpater.notifyDataSetChanged();
                MyTools.showToast(getBaseContext(), "设置失败");
            }
        });
    }

    @Override
    public void rightTextClick(View v) {
        // Each switch was already sent when it was tapped, so finishing is all that remains.
        finish();
    }
}
