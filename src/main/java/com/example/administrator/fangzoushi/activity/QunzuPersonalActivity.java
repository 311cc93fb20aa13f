/*
 * Shows one group's members in a five-column grid and its devices in a vertical list. Both are
 * loaded by initData, using the stored user id and the "clusterId" extra. initData clears and
 * refills the two lists the adapters hold, then notifies both adapters. Tapping a member or a
 * device opens a detail screen with that row's id. The exit row asks for confirmation and sends a
 * leave request, and the screen closes only when the server answers "0000". ButterKnife fills the
 * view fields and routes the fence and stay rows to onViewClicked, so binding must happen before
 * any listener is set.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.ChengyuanAdpater2;
import com.example.administrator.fangzoushi.adpater.QunzuAdpater;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.QunzuBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QunzuPersonalActivity extends BaseActivity {

    @BindView(R.id.renyuan_recy)
    RecyclerView renyuanRecy;
    @BindView(R.id.qun_name)
    LinearLayout qunName;
    @BindView(R.id.weilan_guanli)
    LinearLayout weilanGuanli;
    @BindView(R.id.yichang_tingliu)
    LinearLayout yichangTingliu;
    @BindView(R.id.add_shebei)
    TextView addShebei;
    @BindView(R.id.shebei_recy)
    RecyclerView shebeiRecy;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.shebei_view)
    LinearLayout shebeiView;
    @BindView(R.id.tuichu)
    LinearLayout tuichu;
    @BindView(R.id.quanbu)
    LinearLayout quanbu;
    public int a1 = 1;
    private QunzuAdpater qunzuAdpater;
    /**
     * Group members from clusterUserList; grid position i maps to index i here, which the member
     * click handler relies on.
     */
    public List<QunzuBean.DataBean.ClusterUserListBean> list = new ArrayList<>();
    /**
     * Devices from deviceList; its size decides whether the device section is shown and whether
     * the stay row opens its screen.
     */
    public List<QunzuBean.DataBean.DeviceListBean> list2 = new ArrayList<>();
    private ChengyuanAdpater2 chengyuanAdpater;
    /**
     * Last parsed group response, replaced on every successful load.
     */
    private QunzuBean qunzuBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setbackbrond();
        // A missing "qunzu" extra makes the title the text "null", since null concatenated with ""
        // gives "null".
        setTitle(getIntent().getStringExtra("qunzu") + "");
        setLeftIcon(R.mipmap.icon_fanhui);
        setContentView(R.layout.activity_qunzuper_view);
        StatusBarCompat.translucentStatusBar(this);
        // Must follow setContentView and come before the listeners below, or every bound field is
        // still null when it is used.
        ButterKnife.bind(this);
        quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a1 = 2;
                initData();
            }
        });
        // Five members per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 5);
        // Both adapters keep the list instances that initData clears and refills. The lists must
        // be changed in place and never reassigned, or the adapters keep showing the old ones.
        chengyuanAdpater = new ChengyuanAdpater2(list, getBaseContext());
        renyuanRecy.setLayoutManager(gridLayoutManager);
        renyuanRecy.setAdapter(chengyuanAdpater);
        chengyuanAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The user id is turned into a String for the extra by appending "".
                startActivity(new Intent(getBaseContext(), MsgAcivity2.class).putExtra("id", list.get(i).getUserId() + ""));
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        qunzuAdpater = new QunzuAdpater(list2, getBaseContext());
        shebeiRecy.setLayoutManager(manager);
        shebeiRecy.setAdapter(qunzuAdpater);
        qunzuAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the device's detail screen, keyed by the device id from the same position
                // in list2.
                startActivity(new Intent(getBaseContext(), ChengyuanDeaActivity.class).putExtra("id", list2.get(i).getId() + ""));
            }
        });
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, so no state carries over between exits.
                final OptionMaterialDialog mMaterialDialog = new com.longsh.optionframelibrary.OptionMaterialDialog(QunzuPersonalActivity.this);
                mMaterialDialog
                        .setTitle("退出群组")
                        .setMessage("是否退出当前群组？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Map<String, String> map = new HashMap<>();
                                // A missing extra is sent as the text "null", the same as in
                                // initData.
                                map.put("clusterId", getIntent().getStringExtra("clusterId") + "");
                                // The user id comes from the "id" entry in shared preferences, as
                                // it does for loading the group.
                                map.put("userId", SharedPreferenceUtil.getStringData("id") + "");
                                OkGo.<String>get(BaseURL.tuichu)
                                        .params(map)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                String s = response.body();
                                                AllBean all = new Gson().fromJson(s, AllBean.class);
                                                if (all.getErrorCode().equals("0000")) {
                                                    MyTools.showToast(getBaseContext(), "退出成功");
                                                    // Leaving closes the group screen; any other reply
                                                    // keeps it open and shows the server's message.
                                                    finish();
                                                } else {
                                                    MyTools.showToast(getBaseContext(), "" + all.getErrorMsg());
                                                }
                                            }
                                        });
                                // The dialog is dismissed as soon as the request is queued; the
                                // response still arrives later and can finish the activity.
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        })
                        .show();
            }
        });
        // First load, run after both adapters are attached so its notify calls reach them.
        initData();
    }

    /**
     * Fetches the group's detail for this user and cluster, then rebuilds both lists from the same
     * response. It runs again each time the quanbu row is tapped.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("id") + "");
        map.put("clusterId", getIntent().getStringExtra("clusterId") + "");
        OkGo.<String>get(BaseURL.qunzudes)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        qunzuBean = new Gson().fromJson(s, QunzuBean.class);
                        // Clearing before addAll means a reload replaces the rows instead of
                        // appending a second copy.
                        list.clear();
                        list.addAll(qunzuBean.getData().getClusterUserList());
                        list2.clear();
                        list2.addAll(qunzuBean.getData().getDeviceList());
                        // With zero devices the whole device section is hidden, header included.
                        if (list2.size() == 0) {
                            shebeiView.setVisibility(View.GONE);
                        } else {
                            shebeiView.setVisibility(View.VISIBLE);
                        }
                        // The quanbu row appears only at five or more devices: 4 devices hide it,
                        // 5 show it. This reads the parsed list directly, which holds the same
                        // items just copied into list2.
                        if (qunzuBean.getData().getDeviceList().size() >= 5) {
                            quanbu.setVisibility(View.VISIBLE);
                        } else {
                            quanbu.setVisibility(View.GONE);
                        }
                        // Both adapters are notified only after both lists are refilled, so
                        // neither shows a half-updated state.
                        qunzuAdpater.notifyDataSetChanged();
                        chengyuanAdpater.notifyDataSetChanged();
                    }
                });
    }


    /**
     * ButterKnife calls this for the two ids listed, through the debounced listeners set up when
     * the activity is bound.
     */
    @OnClick({R.id.weilan_guanli, R.id.yichang_tingliu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weilan_guanli:
                // The fence screen gets the cluster id under the key "id".
                startActivity(new Intent(getBaseContext(), WeilanguanliActivity2.class).putExtra("id", getIntent().getStringExtra("clusterId") + ""));
                break;
            case R.id.yichang_tingliu:
                // list2 holds the devices once initData has succeeded. A group with no devices, or
                // one not loaded yet, shows a toast instead of opening the screen.
                if (list2.size() == 0) {
                    MyTools.showToast(getBaseContext(), "当前群组暂无设备");
                    return;
                }
                startActivity(new Intent(getBaseContext(), ShebeiActivity2.class).putExtra("id", getIntent().getStringExtra("clusterId") + ""));
                break;
        }
    }
}
