/*
 * Shows the signed-in user's profile page and the group they are working in. onResume sends a user
 * with an empty stored "id" to LoginActivity; otherwise it loads the profile (avatar, nickname,
 * description) and the group list that names the current group in ceshji. Shared preferences hold
 * the state shared across screens: "id" for the user, "clusterId" for the current group, and
 * "chuang", which is "1" when the user owns that group and "2" otherwise. "chuang" decides which
 * fence and device screens open and whether tongzhi is shown. Tapping shebei fetches the groups
 * into mapBeans2 and shows them in a drop-down; picking one stores the new clusterId and chuang,
 * updates the header and reloads hoBean through initData.
 */
package com.example.administrator.fangzoushi.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.activity.AddchengyuanActivity;
import com.example.administrator.fangzoushi.activity.EditMsgActivity;
import com.example.administrator.fangzoushi.activity.LoginActivity;
import com.example.administrator.fangzoushi.activity.ShebeiActivity;
import com.example.administrator.fangzoushi.activity.ShebeiActivity2;
import com.example.administrator.fangzoushi.activity.ShezhiActivity;
import com.example.administrator.fangzoushi.activity.TongzhiActivity;
import com.example.administrator.fangzoushi.activity.WeilanguanliActivity;
import com.example.administrator.fangzoushi.activity.WeilanguanliActivity2;
import com.example.administrator.fangzoushi.activity.WentiActivity;
import com.example.administrator.fangzoushi.adpater.HomerecyAdpater3;
import com.example.administrator.fangzoushi.bean.HoBean;
import com.example.administrator.fangzoushi.bean.MineBean;
import com.example.administrator.fangzoushi.bean.QunzuBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.RecycleViewDivider;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.WxShareUtils;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.example.administrator.fangzoushi.view.Solve7PopupWindow;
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
 * The view fields below are assigned by MineFragment_ViewBinding's constructor and set back to
 * null by its unbind.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_img)
    ImageView mineImg;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.qianming)
    TextView qianming;
    @BindView(R.id.shezhi)
    LinearLayout shezhi;
    @BindView(R.id.wenti)
    LinearLayout wenti;
    @BindView(R.id.yingyong)
    LinearLayout yingyong;
    @BindView(R.id.ceshji)
    TextView ceshji;
    @BindView(R.id.shebei)
    LinearLayout shebei;
    @BindView(R.id.weilan)
    LinearLayout weilan;
    @BindView(R.id.yichang)
    LinearLayout yichang;
    @BindView(R.id.tongzhi)
    LinearLayout tongzhi;

    /**
     * Every id bound in MineFragment_ViewBinding must exist in this layout, or binding throws.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.mine_fragment;
    }

    /**
     * Left empty: all loading happens in onResume and the click handlers.
     */
    @Override
    public void fetchData() {
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        shebei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the tapped view on so the group drop-down can be anchored below it once
                // the request returns.
                initData1(view);
            }
        });
        //打开围栏
        weilan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // chuang "1" marks the user as owner of the current group (it is set by the
                // drop-down handler). Owners get WeilanguanliActivity and others get
                // WeilanguanliActivity2, both with the stored clusterId as "id".
                if (SharedPreferenceUtil.getStringData("chuang").equals("1")) {
                    startActivity(new Intent(getActivity(), WeilanguanliActivity.class).putExtra("id", "" + SharedPreferenceUtil.getStringData("clusterId")));
                } else {
                    startActivity(new Intent(getActivity(), WeilanguanliActivity2.class).putExtra("id", "" + SharedPreferenceUtil.getStringData("clusterId")));
                }
            }
        });
        yichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Owners and other members both take the device count from the device list in
                // the last hoBean response, so a tap before the first one does nothing.
                if (hoBean == null) {
                    return;
                }
                if (SharedPreferenceUtil.getStringData("chuang").equals("1")) {
                    // An owner with an empty group is offered AddchengyuanActivity instead of an
                    // empty device screen.
                    if (hoBean.getData().getDeviceList().size() == 0) {
                        final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(getActivity());
                        mMaterialDialog
                                .setTitle("添加设备")
                                .setMessage("当前群组未添加设备，是否立即添加？")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), AddchengyuanActivity.class));
                                        mMaterialDialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        }).setCanceledOnTouchOutside(true)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                    }
                                }).show();
                    } else {
                        startActivity(new Intent(getActivity(), ShebeiActivity.class).putExtra("id", "" + SharedPreferenceUtil.getStringData("clusterId")));
                    }
                } else {
                    // A non-owner with an empty group gets only a toast, not the add prompt.
                    if (hoBean.getData().getDeviceList().size() == 0) {
                        MyTools.showToast(getActivity(), "当前群组暂无设备");
                    } else {
                        startActivity(new Intent(getActivity(), ShebeiActivity2.class).putExtra("id", "" + SharedPreferenceUtil.getStringData("clusterId")));
                    }
                }
            }
        });
        //消息通知
        tongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refresh and the group picker set tongzhi to GONE whenever chuang is not "1", so
                // after either has run this row opens only for the group's owner.
                startActivity(new Intent(getActivity(), TongzhiActivity.class).putExtra("id", "" + SharedPreferenceUtil.getStringData("clusterId")));
            }
        });
    }

    //设备
    private QunzuBean qunzuBean;
    public List<QunzuBean.DataBean.DeviceListBean> list2 = new ArrayList<>();

    Unbinder unbinder1;
    /**
     * The last parsed group-list response. Each success of initData or initData1 replaces it, and
     * it is read by yichang's handler and by the drop-down for the current cluster id.
     */
    private HoBean hoBean;
    /**
     * Backs the drop-down: the adapter receives this same list, and a picked row is looked up in
     * it by position.
     */
    public List<HoBean.DataBean.ClusterListBean> mapBeans2 = new ArrayList<>();

    /**
     * 用户群组列表
     */
    public void initData1(final View v) {
        // Cleared first so that reopening the drop-down does not list each group twice.
        mapBeans2.clear();
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + SharedPreferenceUtil.getStringData("id"));
        OkGo.<String>get(BaseURL.shouye)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // hoBean must be replaced before the popup opens, because
                        // showGroupPopupWindow reads its clusterId to build the adapter.
                        hoBean = new Gson().fromJson(body, HoBean.class);
                        mapBeans2.addAll(hoBean.getData().getClusterList());
                        // The popup appears only from onSuccess, so a failed request shows
                        // nothing.
                        showGroupPopupWindow(v);
                    }
                });
    }

    /**
     * Builds a full-width drop-down listing mapBeans2 under view; picking a row switches the
     * current group.
     */
    private void showGroupPopupWindow(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_home_view4,
                null);
        final Solve7PopupWindow mPopWindow = new Solve7PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setContentView(contentView);
        final RecyclerView home_recy = contentView.findViewById(R.id.home_recy);
        final HomerecyAdpater3 adpater2 = new HomerecyAdpater3(mapBeans2, getActivity(), hoBean.getData().getClusterId());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, R.color.view_line_color);
        home_recy.setLayoutManager(linearLayoutManager1);
        home_recy.addItemDecoration(divider);
        home_recy.setAdapter(adpater2);
        // On older Android releases a PopupWindow closes on an outside touch only when it has a
        // background, hence the empty BitmapDrawable.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);

        //显示窗口
        mPopWindow.showAsDropDown(view); //以某个控件的x和y的偏移量位置开始显示窗口
        adpater2.notifyDataSetChanged();
        // Touches on the content area that no row consumes close the popup; returning true
        // consumes them.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopWindow.dismiss();
                return true;
            }
        });

        adpater2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Requests the picked group's device list. The body is not read: a successful
                // response alone commits the switch below.
                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + SharedPreferenceUtil.getStringData("id"));
                map.put("clusterId", "" + mapBeans2.get(position).getId());
                OkGo.<String>get(BaseURL.shelist)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Stored before initData runs, so that initData's loop matches the
                                // new group.
                                SharedPreferenceUtil.SaveData("clusterId", "" + mapBeans2.get(position).getId());
                                // Concatenating with "" lets a numeric owner id be compared as
                                // text. Example: a stored id of "7" and ownerId 7 give
                                // "7".equals("7"), so chuang becomes "1"; any other owner gives
                                // "2".
                                String ownerId = "" + mapBeans2.get(position).getOwnerId();
                                Log.i("eee", ownerId + "");
                                if (ownerId.equals(SharedPreferenceUtil.getStringData("id"))) {
                                    SharedPreferenceUtil.SaveData("chuang", "1");
                                } else {
                                    SharedPreferenceUtil.SaveData("chuang", "2");
                                }
                                if (SharedPreferenceUtil.getStringData("chuang").equals("1")) {
                                    if (tongzhi != null) {
                                        tongzhi.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (tongzhi != null) {
                                        tongzhi.setVisibility(View.GONE);
                                    }
                                }
                                ceshji.setText(mapBeans2.get(position).getName());
                                // Reloads hoBean, whose device list is now the picked group's.
                                initData();
                                mPopWindow.dismiss();
                            }
                        });

            }
        });
    }

    /**
     * 用户群组列表
     */
    private void initData() {
        // Loads the groups for the header. ceshji shows the name of the group whose id matches the
        // stored "clusterId"; if none matches, the text stays as it was. Results are appended to
        // mapBeans2, while initData1 clears the list before refilling it.
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + SharedPreferenceUtil.getStringData("id"));
        OkGo.<String>get(BaseURL.shouye)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        hoBean = new Gson().fromJson(body, HoBean.class);
                        mapBeans2.addAll(hoBean.getData().getClusterList());
                        // Every matching entry sets the text, so if ids repeat, the last match
                        // wins.
                        for (int i = 0; i < hoBean.getData().getClusterList().size(); i++) {
                            if (SharedPreferenceUtil.getStringData("clusterId").equals(hoBean.getData().getClusterList().get(i).getId() + "")) {
                                ceshji.setText(hoBean.getData().getClusterList().get(i).getName());
                            }
                        }
                    }
                });
    }

    /**
     * Public entry point that reloads the group header. tongzhi's visibility is applied at once
     * from the stored chuang, without waiting for initData to return. tongzhi is null after
     * unbind, so it is checked first.
     */
    public void refresh() {
        initData();
        if (SharedPreferenceUtil.getStringData("chuang").equals("1")) {
            if (tongzhi != null) {
                tongzhi.setVisibility(View.VISIBLE);
            }
        } else {
            if (tongzhi != null) {
                tongzhi.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the profile for the stored user id. Glide circle-crops the avatar into mineImg, and
     * the description and nickname fill qianming and name.
     */
    private void initMine() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedPreferenceUtil.getStringData("id"));
        OkGo.<String>get(BaseURL.mine)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        MineBean mineBean = new Gson().fromJson(body, MineBean.class);
                        Glide.with(getActivity())
                                .load(mineBean.getData().getPicUrl())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(mineImg);
                        qianming.setText(mineBean.getData().getDescription());
                        name.setText(mineBean.getData().getNickName());
                    }
                });

    }

    /**
     * Reloads on every resume, so the header reflects changes made while another screen was on
     * top.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An empty stored id means no one is signed in: login opens and the host activity finishes
        // without loading anything.
        if (SharedPreferenceUtil.getStringData("id").equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        } else {
            initData();
            initMine();
        }
    }

    /**
     * Called through the debounced listeners that MineFragment_ViewBinding attaches to these four
     * ids.
     */
    @OnClick({R.id.bianji, R.id.shezhi, R.id.wenti, R.id.yingyong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bianji:
                startActivity(new Intent(getActivity(), EditMsgActivity.class));
                break;
            case R.id.shezhi:
                startActivity(new Intent(getActivity(), ShezhiActivity.class));
                break;
            case R.id.wenti:
                startActivity(new Intent(getActivity(), WentiActivity.class));
                break;
            case R.id.yingyong:
                showDialog();
                break;
        }
    }

    /**
     * Opens a full-width bottom sheet with four share targets and a cancel row. Every target
     * shares the same invite link: BaseUrl, then "/modelView/invite/register/", then the stored
     * phone.
     */
    private void showDialog() {
        final Dialog shareDialog = new Dialog(getActivity(), R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.diolog_selectionimg_view4, null);
        LinearLayout qq = root.findViewById(R.id.qq);
        LinearLayout weixin = root.findViewById(R.id.weixin);
        LinearLayout qqpeng = root.findViewById(R.id.qqpeng);
        LinearLayout weixinpeng = root.findViewById(R.id.weixinpeng);
        TextView quxiao = root.findViewById(R.id.quxiao);
        shareDialog.setContentView(root);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        root.measure(0, 0);
        lp.alpha = 9f; // 透明度
        // 设置窗口高度为包裹内容
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        shareDialog.show();

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Glide's submit().get() blocks until the image loads, so it runs off the main
                // thread. It fetches the stored "img2" image at 100x100 to use as the link
                // thumbnail.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = Glide.with(getActivity()).asBitmap().load(SharedPreferenceUtil.getStringData("img2")).submit(100, 100).get();
                            Bitmap des = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                            // The last argument tells this target apart from weixinpeng, which
                            // passes "2".
                            WxShareUtils.shareWeb(getActivity(), "YOUR_WECHAT_APP_ID", BaseURL.BaseUrl + "/modelView/invite/register/" + SharedPreferenceUtil.getStringData("phone"), "邀请加入", "快来加入智能书包吧", des, "1");
                            shareDialog.dismiss();
                            Log.i("eee", BaseURL.BaseUrl + "/modelView/invite/register/" + SharedPreferenceUtil.getStringData("phone"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyTools.showToast(getActivity(), "分享失败");
                        }
                    }
                }.start();
            }
        });
        qqpeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                // Passes the image URL itself rather than a bitmap, so no background thread is
                // needed.
                WxShareUtils.shareToQzone(getActivity(), "邀请加入", "快来加入智能书包吧", BaseURL.BaseUrl + "/modelView/invite/register/" + SharedPreferenceUtil.getStringData("phone"), SharedPreferenceUtil.getStringData("img2"), null);
            }
        });
        weixinpeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = Glide.with(getActivity()).asBitmap().load(SharedPreferenceUtil.getStringData("img2")).submit(100, 100).get();
                            Bitmap des = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                            WxShareUtils.shareWeb(getActivity(), "YOUR_WECHAT_APP_ID", BaseURL.BaseUrl + "/modelView/invite/register/" + SharedPreferenceUtil.getStringData("phone"), "邀请加入", "快来加入智能书包吧", des, "2");
                            shareDialog.dismiss();
                            Log.i("eee", BaseURL.BaseUrl + "/modelView/invite/register/" + SharedPreferenceUtil.getStringData("phone"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyTools.showToast(getActivity(), "分享失败");
                        }
                    }
                }.start();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WxShareUtils.shareToQQ(getActivity(), "邀请加入", "快来加入智能书包吧", BaseURL.BaseUrl + "/modelView/invite/register/" + SharedPreferenceUtil.getStringData("phone"), SharedPreferenceUtil.getStringData("img2"), null);
                shareDialog.dismiss();
            }
        });
    }

}
