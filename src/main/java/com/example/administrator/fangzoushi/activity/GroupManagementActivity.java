/*
 * Lists the user's groups in two stacked RecyclerViews, one for groups the user created and one
 * for groups the user joined, each with its own adapter. initData sends one GET request on each
 * resume and parses the JSON reply into GroupBean with Gson. It refreshes the screen by refilling
 * the two list fields in place and notifying both adapters. Tapping a row opens the created-group
 * page or the joined-group page with that group's id and name. The right title text opens the
 * create-group page.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.GroupAdpater;
import com.example.administrator.fangzoushi.adpater.GroupAdpater2;
import com.example.administrator.fangzoushi.bean.GroupBean;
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

public class GroupManagementActivity extends BaseActivity implements BaseActivity.OnRightTextClick{


    @BindView(R.id.recy_view1)
    RecyclerView recyView1;
    @BindView(R.id.recy_view2)
    RecyclerView recyView2;
    @BindView(R.id.mocuangjian)
    LinearLayout mocuangjian;
    @BindView(R.id.mejiaru)
    LinearLayout mejiaru;
    private GroupAdpater groupAdpater;
    private GroupAdpater2 groupAdpater2;
    /**
     * Passed to groupAdpater at construction and later refilled in place before
     * notifyDataSetChanged, so this field must keep the same list object.
     */
    public List<GroupBean.DataBean.CreateClusterListBean> list = new ArrayList<>();
    /**
     * Paired with groupAdpater2 and with the mejiaru section in the same way that list is paired
     * with its adapter and section.
     */
    public List<GroupBean.DataBean.JoinClusterListBean> list2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gropmanagement_view);
        ButterKnife.bind(this);
        setOnRightTextClick(this);
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        setTitle("群组管理");
        setRightText("创建");
        StatusBarCompat.translucentStatusBar(this);
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager instance
        // can't be attached to two RecyclerViews.
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(getBaseContext());
        linearLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        groupAdpater = new GroupAdpater(list, getBaseContext());
        recyView1.setLayoutManager(linearLayoutManage);
        recyView1.setAdapter(groupAdpater);

        LinearLayoutManager linearLayoutManage2 = new LinearLayoutManager(getBaseContext());
        linearLayoutManage2.setOrientation(LinearLayoutManager.VERTICAL);
        groupAdpater2 = new GroupAdpater2(list2, getBaseContext());
        recyView2.setLayoutManager(linearLayoutManage2);
        recyView2.setAdapter(groupAdpater2);
        SharedPreferenceUtil.SaveData("shan", "2");
        groupAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is sent as a string under clusterId, so id 15 becomes "15". position
                // indexes list because groupAdpater displays that list.
                startActivity(new Intent(getBaseContext(), QunzuActivity.class).putExtra("clusterId", list.get(position).getId() + "").putExtra("qunzu", list.get(position).getName()));
            }
        });
        groupAdpater2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Joined groups open QunzuPersonalActivity instead, with the same two extras taken
                // from list2.
                startActivity(new Intent(getBaseContext(), QunzuPersonalActivity.class).putExtra("clusterId", list2.get(position).getId() + "").putExtra("qunzu", list2.get(position).getName()));
            }
        });

    }

    /**
     * Reloads on every resume so that a group made in ChuangjianqunActivity shows up on return.
     * Each reply empties the lists before filling them, so it does not add rows after the old ones.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();

    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("id") + "");
        OkGo.<String>get(BaseURL.qunzulist)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String content = response.body();
                        // Both lists below are read from the one parsed reply, so created and
                        // joined groups always come from the same response.
                        GroupBean qunzuBean = new Gson().fromJson(content, GroupBean.class);
                        list.clear();
                        list2.clear();
                        list.addAll(qunzuBean.getData().getCreateClusterList());
                        list2.addAll(qunzuBean.getData().getJoinClusterList());
                        // Both adapters are notified only after both lists have changed.
                        groupAdpater.notifyDataSetChanged();
                        groupAdpater2.notifyDataSetChanged();
                        // An empty list hides its section header too. For example, zero created
                        // groups and two joined groups leave only mejiaru visible.
                        if (list.size() == 0){
                            mocuangjian.setVisibility(View.GONE);
                        }else {
                            mocuangjian.setVisibility(View.VISIBLE);
                        }
                        if (list2.size() == 0){
                            mejiaru.setVisibility(View.GONE);
                        }else {
                            mejiaru.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    public void rightTextClick(View view) {
        startActivity(new Intent(getBaseContext(), ChuangjianqunActivity.class));
    }
}
