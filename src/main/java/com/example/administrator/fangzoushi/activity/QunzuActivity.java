/*
 * Shows one group as a five-column grid of members and a vertical list of devices. Both lists are
 * filled by a request keyed on the "clusterId" intent extra and the stored "id" user id. onCreate
 * sets up layouts, adapters and click handlers once, and onResume empties the two shared lists and
 * refetches them. Each adapter holds the same list object that the activity fills, so calling
 * notifyDataSetChanged after addAll is what redraws them. Group settings screens open from
 * onViewClicked, and invites are shared through showDialog. The disband dialog closes the screen
 * when the reply's error code is "0000".
 */
package com.example.administrator.fangzoushi.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.ChengyuanAdpater;
import com.example.administrator.fangzoushi.adpater.QunzuAdpater;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.QunzuBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.untils.WxShareUtils;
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

/**
 * Only two intent extras are read: "qunzu" for the title and the name label, and "clusterId" for
 * every request and every child screen.
 */
public class QunzuActivity extends BaseActivity {
    @BindView(R.id.renyuan_recy)
    RecyclerView renyuanRecy;
    @BindView(R.id.qun_name)
    LinearLayout qunName;
    @BindView(R.id.qun_erweima)
    LinearLayout qunErweima;
    @BindView(R.id.weilan_guanli)
    LinearLayout weilanGuanli;
    @BindView(R.id.jinji_zhaungtai)
    LinearLayout jinjiZhaungtai;
    @BindView(R.id.yichang_tingliu)
    LinearLayout yichangTingliu;
    @BindView(R.id.tongzhi_shezhi)
    LinearLayout tongzhiShezhi;
    @BindView(R.id.add_shebei)
    TextView addShebei;
    @BindView(R.id.shebei_recy)
    RecyclerView shebeiRecy;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.shebei_view)
    LinearLayout shebeiView;
    @BindView(R.id.jiesanqun)
    LinearLayout jiesanqun;

    /**
     * Members, handed by reference to chengyuanAdpater, so it must be changed in place and never
     * reassigned. After a load it holds one extra trailing entry, which is a copy of the first
     * member. Example: 3 members give size 4, and a tap at position 3 opens the invite dialog.
     */
    public List<QunzuBean.DataBean.ClusterUserListBean> list = new ArrayList<>();
    /**
     * Devices, shared with qunzuAdpater in the same way. Its size is also the "has devices" test
     * in onViewClicked.
     */
    public List<QunzuBean.DataBean.DeviceListBean> list2 = new ArrayList<>();
    private ChengyuanAdpater chengyuanAdpater;
    private QunzuAdpater qunzuAdpater;
    /**
     * Holds the last parsed group reply. It is written only in initData's success callback.
     */
    private QunzuBean qunzuBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setbackbrond();
        // If the extra is absent, "" + null makes the title the text "null".
        setTitle("" + getIntent().getStringExtra("qunzu"));
        setLeftIcon(R.mipmap.icon_fanhui);
        setContentView(R.layout.activity_qunzu_view);
        StatusBarCompat.translucentStatusBar(this);
        // ButterKnife.bind fills the @BindView fields and routes the @OnClick ids to
        // onViewClicked. It needs setContentView above so the views exist.
        ButterKnife.bind(this);

        // The span of 5 puts five member cells on each row.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getBaseContext(), 5);

        chengyuanAdpater = new ChengyuanAdpater(list, getBaseContext());
        renyuanRecy.setLayoutManager(gridLayoutManager1);
        renyuanRecy.setAdapter(chengyuanAdpater);
        name.setText(getIntent().getStringExtra("qunzu"));
        chengyuanAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last item is the "invite" entry appended after loading
                if (position == list.size() - 1) {
                    showDialog();


                } else {
                    // Any cell other than the trailing one opens MsgAcivity with that member's
                    // user id, cluster id and nick name. The ids are turned into text with "" +.
                    Intent intent = new Intent(getBaseContext(), MsgAcivity.class);
                    intent.putExtra("id", "" + list.get(position).getUserId())
                            .putExtra("clusterid", "" + list.get(position).getClusterId())
                            .putExtra("name", list.get(position).getNickName());
                    startActivity(intent);
                }
            }
        });
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getBaseContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        qunzuAdpater = new QunzuAdpater(list2, getBaseContext());
        shebeiRecy.setLayoutManager(linearLayoutManager1);
        shebeiRecy.setAdapter(qunzuAdpater);
        qunzuAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A device row opens ChengyuanDeaActivity2 with that device's id as text.
                startActivity(new Intent(getBaseContext(), ChengyuanDeaActivity2.class)
                        .putExtra("id", "" + list2.get(position).getId())
                );
            }
        });
        // This is registered after ButterKnife.bind, so it replaces the listener the binding set
        // on this view. Taps therefore open AddchengyuanActivity rather than reaching
        // onViewClicked.
        addShebei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getBaseContext(), AddchengyuanActivity.class)
                );
            }
        });
        // Disbanding asks for confirmation first. Only the positive button sends the request, and
        // it carries the same clusterId extra the screen was opened with.
        jiesanqun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(QunzuActivity.this);
                mMaterialDialog.setTitle("解散群组")
                        .setMessage("是否解散？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> map = new HashMap<>();
                                map.put("clusterId", "" + getIntent().getStringExtra("clusterId"));
                                OkGo.<String>get(BaseURL.jiesan)                                  //请求方式和请求url
                                        .params(map)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                String body = response.body();
                                                AllBean allBean = new Gson().fromJson(body, AllBean.class);
                                                // An error code of "0000" counts as success and
                                                // finishes this screen. Any other code shows the
                                                // server's message and leaves the screen open.
                                                if (allBean.getErrorCode().equals("0000")) {
                                                    MyTools.showToast(getBaseContext(), "解散成功");
                                                    finish();
                                                } else {
                                                    MyTools.showToast(getBaseContext(), "" + allBean.getErrorMsg());
                                                }
                                            }
                                        });
                                // execute only queues the request, so the dialog closes at once,
                                // before any reply arrives.
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Opens a share sheet with QQ, WeChat and cancel entries. Both share entries build the same
     * invite link from BaseURL.BaseUrl, the stored "phone" and the clusterId extra. Example: phone
     * p and clusterId 7 give BaseUrl + "/modelView/invite/join/p/7".
     */
    private void showDialog() {
        final Dialog shareDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.diolog_selectionimg_view3, null);
        //初始化视图
        LinearLayout qq = (LinearLayout) root.findViewById(R.id.qq);
        LinearLayout weixin = (LinearLayout) root.findViewById(R.id.weixin);

        TextView quxiao = (TextView) root.findViewById(R.id.quxiao);
        shareDialog.setContentView(root);
        Window dialogWindow = shareDialog.getWindow();
        // Bottom gravity, together with the full-width size set below, pins the sheet along the
        // bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.alpha = 9f; //设置透明度
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The size is applied before show, so the dialog first appears full width.
        dialogWindow.setAttributes(p);
        shareDialog.show();
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();


            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Glide's submit().get() blocks until the image is loaded, so this has to run off
                // the main thread. Failures in loading or sharing are printed and shown.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            //拿到要被分享的图片的bitmap
                            Bitmap t = Glide.with(QunzuActivity.this)
                                    .asBitmap()
                                    .load(SharedPreferenceUtil.getStringData("img"))
                                    .submit(100, 100).get();


                            //创建一个新的Bitmap
                            Bitmap bitmap2 = Bitmap.createBitmap(t, 0, 0, t.getWidth(), t.getHeight());


                            // The final "1" argument is passed through to WxShareUtils.shareWeb as
                            // given.
                            WxShareUtils.shareWeb(QunzuActivity.this,
                                    "YOUR_WECHAT_APP_ID",
                                    BaseURL.BaseUrl + "/modelView/invite/join/" + SharedPreferenceUtil.getStringData("phone") + "/" + getIntent().getStringExtra("clusterId"),//分享你的地址
                                    "智能书包邀请加群",
                                    "好友邀请您加入“家庭组”,让我们一起守护您和家人的安全。",
                                    bitmap2,
                                    "1");

                            shareDialog.dismiss();


                            Log.i("eee", BaseURL.BaseUrl + "/modelView/invite/join/" + SharedPreferenceUtil.getStringData("phone") + "/" + getIntent().getStringExtra("clusterId"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyTools.showToast(getBaseContext(), "分享失败");
                        }
                    }
                }.start();

            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same link as the WeChat one. It passes the image address instead of a bitmap
                // and runs on the main thread.
                WxShareUtils.shareToQQ(QunzuActivity.this,
                        "智能书包邀请加群",
                        "好友邀请您加入“家庭组”,让我们一起守护您和家人的安全。",
                        BaseURL.BaseUrl + "/modelView/invite/join/" + SharedPreferenceUtil.getStringData("phone") + "/" + getIntent().getStringExtra("clusterId"),
                        SharedPreferenceUtil.getStringData("img"),
                        null);
                shareDialog.dismiss();
            }
        });
    }


    /**
     * initData is called only from here, so the first load also happens on the first resume after
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A stored "shan" value of "1" closes this screen whenever it comes back to the front,
        // and is reset so later group screens stay open.
        // Otherwise both lists are emptied and refetched, so every resume reloads the group.
        if (SharedPreferenceUtil.getStringData("shan").equals("1")) {
            SharedPreferenceUtil.SaveData("shan", "2");
            finish();
        } else {

            // Both lists are emptied before the fetch, because the success callback only appends.
            // Without this, each resume would add another copy of every member and device.
            list.clear();
            list2.clear();
            initData();
        }
    }

    /**
     * Sends a GET with userId and clusterId. On success it appends the members and then the
     * devices, appends the first member again as the trailing grid cell, and refreshes both
     * adapters. Example: a reply with members A and B and device D gives list [A, B, A] and list2
     * [D].
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedPreferenceUtil.getStringData("id"));
        map.put("clusterId", "" + getIntent().getStringExtra("clusterId"));
        OkGo.<String>get(BaseURL.qunzudes)                                  //请求方式和请求url
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        qunzuBean = new Gson().fromJson(body, QunzuBean.class);
                        list.addAll(qunzuBean.getData().getClusterUserList());
                        list2.addAll(qunzuBean.getData().getDeviceList());
                        // This duplicate of the first member is the trailing cell that the grid's
                        // click handler treats as the invite entry.
                        list.add(qunzuBean.getData().getClusterUserList().get(0));
                        qunzuAdpater.notifyDataSetChanged();
                        chengyuanAdpater.notifyDataSetChanged();

                    }

                    // Errors are logged and shown; the lists stay as cleared in onResume.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("eee", "" + response.body());
                        MyTools.showToast(getBaseContext(), "群组信息加载失败");

                    }
                });
    }


    /**
     * Each case starts a settings screen with the clusterId extra. Most pass it as "id", while
     * CodeActivity receives it as "content". The name and code screens also receive the "qunzu"
     * extra.
     */
    @OnClick({R.id.qun_name, R.id.qun_erweima, R.id.weilan_guanli, R.id.jinji_zhaungtai, R.id.yichang_tingliu, R.id.tongzhi_shezhi, R.id.add_shebei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qun_name:
                startActivity(new Intent(getBaseContext(), QunzunameActivity.class)
                        .putExtra("id", "" + getIntent().getStringExtra("clusterId"))
                        .putExtra("qunzu", "" + getIntent().getStringExtra("qunzu")));
                break;
            case R.id.qun_erweima:
                startActivity(new Intent(getBaseContext(), CodeActivity.class)
                        .putExtra("content", "" + getIntent().getStringExtra("clusterId"))
                        .putExtra("qunzu", "" + getIntent().getStringExtra("qunzu"))
                );
                break;
            case R.id.weilan_guanli:
                startActivity(new Intent(getBaseContext(), WeilanguanliActivity.class)
                        .putExtra("id", "" + getIntent().getStringExtra("clusterId")));
                break;
            case R.id.jinji_zhaungtai:
                // list2 holds devices only once the initData response has arrived. Before that,
                // this offers to add a device even for a group that has some.
                if (list2.size() == 0) {
                    final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(QunzuActivity.this);
                    mMaterialDialog.setTitle("添加设备")
                            .setMessage("当前群组未添加设备，是否立即添加？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getBaseContext(), AddchengyuanActivity.class));
                                    mMaterialDialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            })
                            .setCanceledOnTouchOutside(true)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                }
                            })
                            .show();
                    break;
                } else {
                    startActivity(new Intent(getBaseContext(), JinjiActivity.class)
                            .putExtra("id", "" + getIntent().getStringExtra("clusterId")));
                    break;
                }
            // This case uses the same device check as the emergency-state case. With devices
            // present, it opens ShebeiActivity instead of JinjiActivity.
            case R.id.yichang_tingliu:
                if (list2.size() == 0) {
                    final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(QunzuActivity.this);
                    mMaterialDialog.setTitle("添加设备")
                            .setMessage("当前群组未添加设备，是否立即添加？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getBaseContext(), AddchengyuanActivity.class));
                                    mMaterialDialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            }).setCanceledOnTouchOutside(true)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                }
                            })
                            .show();
                    break;
                } else {
                    startActivity(new Intent(getBaseContext(), ShebeiActivity.class)
                            .putExtra("id", "" + getIntent().getStringExtra("clusterId")));
                    break;
                }
            case R.id.tongzhi_shezhi:
                startActivity(new Intent(getBaseContext(), TongzhiActivity.class)
                        .putExtra("id", "" + getIntent().getStringExtra("clusterId")));
                break;
            // Nothing happens here. Taps on this view are handled by the listener set in onCreate,
            // which replaced this route.
            case R.id.add_shebei:
                break;
        }
    }
}
