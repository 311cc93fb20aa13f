/*
 * Shows and edits one record fetched by the "id" intent extra. The record's fields are a name, a
 * birthday, a grade stage, a picture and a read-only device code. initData fills the views and the
 * shared fields path and childrenType from the server. The wheel, the date picker and the photo
 * dialogs change those views and fields. The save button sends them back as query parameters, and
 * the delete button removes the record. Both buttons close the screen only when the request
 * succeeds. A picked photo is uploaded at once, and path then switches from the local file to the
 * returned server path.
 */
package com.example.administrator.fangzoushi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.DayAdpater;
import com.example.administrator.fangzoushi.bean.ChengyuanBean;
import com.example.administrator.fangzoushi.bean.DayBean;
import com.example.administrator.fangzoushi.bean.EditBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.RecycleViewDivider;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChengyuanDeaActivity2 extends BaseActivity {


    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.delect)
    LinearLayout delect;
    @BindView(R.id.baocun)
    LinearLayout baocun;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.jieduan)
    TextView jieduan;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.mingchen_lin)
    LinearLayout mingchenLin;
    @BindView(R.id.shengri)
    TextView shengri;
    @BindView(R.id.shengri_lin)
    LinearLayout shengriLin;
    @BindView(R.id.jieduan_lin)
    LinearLayout jieduanLin;
    @BindView(R.id.shebi)
    LinearLayout shebi;
    @BindView(R.id.queding)
    TextView queding;
    @BindView(R.id.quxiao)
    TextView quxiao;
    @BindView(R.id.minghcne)
    TextView minghcne;
    @BindView(R.id.wheelview)
    WheelView wheelview;
    @BindView(R.id.lin_view)
    LinearLayout linView;
    /**
     * Photo source dialog, kept in a field so that btnlistener and onActivityResult can both
     * dismiss it after showDialog has created it.
     */
    private Dialog mCameraDialog;
    /**
     * Result list from the picture selector; only its first entry is read, and the gallery route
     * limits selection to one image.
     */
    private List<LocalMedia> selectList;
    /**
     * Picture path sent as picUrl on save. It is first the server URL from initData, then a local
     * compressed file after picking, then the server path once the upload finishes (or the earlier
     * value again if the upload fails). If it is never set, it is sent as the text "null".
     */
    private String path;
    /**
     * Grade code "0" to "9" in the wheel's order, sent as childrenType on save; it stays null
     * until initData, the wheel or showDialog2's confirm sets it.
     */
    private String childrenType;
    /**
     * Only assigned (to "") in showDialog2 and not read elsewhere in this class.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the inflated
        // views that the listeners below and initData use.
        setContentView(R.layout.activity_achengdes_view2);
        ButterKnife.bind(this);
        setTitle("设备信息");
        StatusBarCompat.translucentStatusBar(this);
        setLeftIcon(R.mipmap.icon_fanhui);
        setbackbrond();
        // The request is asynchronous, so the views and the path and childrenType fields stay at
        // their layout or null values until the reply arrives.
        initData();
        // Both panel buttons only hide the wheel panel, because onItemSelected has already written
        // the stage while the user scrolled; cancel therefore does not undo a choice.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linView.setVisibility(View.GONE);
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linView.setVisibility(View.GONE);
            }
        });
        // Non-cyclic so the wheel stops at the first and last grade instead of wrapping around.
        wheelview.setCyclic(false);
        linView.setVisibility(View.GONE);
        // Order matters: each item's index is the childrenType code used in onItemSelected,
        // initData and on save, e.g. index 7 is "初中" and code "7".
        List list = new ArrayList();
        list.add("学前班");
        list.add("一年级");
        list.add("二年级");
        list.add("三年级");
        list.add("四年级");
        list.add("五年级");
        list.add("六年级");
        list.add("初中");
        list.add("高中");
        list.add("其他");
        // The wheel uses this local raw list, which shadows the field list that showDialog2 fills
        // with DayBean items.
        wheelview.setAdapter(new ArrayWheelAdapter(list));
        // Fires as the wheel settles on an item and updates both the label and the code at once,
        // e.g. stopping on index 8 shows "高中" and sets childrenType to "8"; an index outside 0 to
        // 9 changes nothing.
        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index == 0) {
                    jieduan.setText("学前班");
                    childrenType = "0";
                }
                if (index == 1) {
                    jieduan.setText("一年级");
                    childrenType = "1";
                }
                if (index == 2) {
                    jieduan.setText("二年级");
                    childrenType = "2";
                }
                if (index == 3) {
                    jieduan.setText("三年级");
                    childrenType = "3";
                }
                if (index == 4) {
                    jieduan.setText("四年级");
                    childrenType = "4";
                }
                if (index == 5) {
                    jieduan.setText("五年级");
                    childrenType = "5";
                }
                if (index == 6) {
                    jieduan.setText("六年级");
                    childrenType = "6";
                }
                if (index == 7) {
                    jieduan.setText("初中");
                    childrenType = "7";
                }
                if (index == 8) {
                    jieduan.setText("高中");
                    childrenType = "8";
                }
                if (index == 9) {
                    jieduan.setText("其他");
                    childrenType = "9";
                }
            }
        });
        // Deletes the record by id with a GET request and closes the screen only after a
        // successful reply.
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map map = new HashMap();
                // Concatenating with "" turns a missing extra into the text "null" rather than a
                // null parameter.
                map.put("id", "" + getIntent().getStringExtra("id"));
                OkGo.<String>get(BaseURL.delect)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                finish();
                            }
                        });
            }
        });
        // Validates in order and stops at the first empty field with a toast; only when name,
        // birthday and stage label all have text does it send the update.
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stage check reads the displayed label, not childrenType, so the two must be
                // set together, as every branch that sets them does.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请输入名称");
                    return;
                }
                if (TextUtils.isEmpty(shengri.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请选择儿童生日");
                    return;
                }
                if (TextUtils.isEmpty(jieduan.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请选择学习阶段");
                    return;
                }
                Map map = new HashMap();
                map.put("id", "" + getIntent().getStringExtra("id"));
                map.put("name", "" + name.getText().toString());
                // The picker and initData both fill shengri as yyyy-MM-dd, so the server receives
                // e.g. "2015-06-01 00:00:00".
                map.put("birthday", "" + shengri.getText().toString() + " 00:00:00");
                // Sent as whatever code the wheel, initData or showDialog2's confirm last stored.
                map.put("childrenType", "" + childrenType);
                map.put("picUrl", "" + path);
                // The update goes out as a GET with all fields as query parameters; only onSuccess
                // is handled, so on failure the screen simply stays open.
                OkGo.<String>get(BaseURL.jieduan1)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * Loads the record for the intent id, parses it with Gson into ChengyuanBean, and copies the
     * picture, name, birthday, device code and stage into the views and the path and childrenType
     * fields.
     */
    private void initData() {
        Map map = new HashMap();
        map.put("id", "" + getIntent().getStringExtra("id"));
        OkGo.<String>get(BaseURL.getcodedes)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        ChengyuanBean chengyuanBean = new Gson().fromJson(body, ChengyuanBean.class);
                        // With no data object the method returns before touching any view, so the
                        // screen keeps its layout defaults and path stays null.
                        if (chengyuanBean.getData() == null) {
                            return;
                        }
                        // The image is only loaded for a non-null URL, but path is assigned on the
                        // next line either way.
                        if (chengyuanBean.getData().getPicUrl() != null) {
                            Glide.with(getBaseContext())
                                    .load("" + chengyuanBean.getData().getPicUrl())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(img);
                        }
                        path = "" + chengyuanBean.getData().getPicUrl();
                        name.setText("" + chengyuanBean.getData().getName());
                        if (chengyuanBean.getData().getBirthday() == null) {
                            shengri.setText("");
                        } else {
                            // Keeps the first ten characters, e.g. "2015-06-01 00:00:00" becomes
                            // "2015-06-01", which matches getTime's format; a shorter value would
                            // make substring throw.
                            shengri.setText(chengyuanBean.getData().getBirthday().toString().substring(0, 10));
                        }
                        // The device code is shown only; the save request does not send it back.
                        code.setText(chengyuanBean.getData().getImei());
                        // Same code-to-label table as the wheel; a server value outside 0 to 9
                        // leaves both the label and childrenType as they were.
                        if (chengyuanBean.getData().getChildrenType() == 0) {
                            jieduan.setText("学前班");
                            childrenType = "0";
                        }
                        if (chengyuanBean.getData().getChildrenType() == 1) {
                            jieduan.setText("一年级");
                            childrenType = "1";
                        }
                        if (chengyuanBean.getData().getChildrenType() == 2) {
                            jieduan.setText("二年级");
                            childrenType = "2";
                        }
                        if (chengyuanBean.getData().getChildrenType() == 3) {
                            jieduan.setText("三年级");
                            childrenType = "3";
                        }
                        if (chengyuanBean.getData().getChildrenType() == 4) {
                            jieduan.setText("四年级");
                            childrenType = "4";
                        }
                        if (chengyuanBean.getData().getChildrenType() == 5) {
                            jieduan.setText("五年级");
                            childrenType = "5";
                        }
                        if (chengyuanBean.getData().getChildrenType() == 6) {
                            jieduan.setText("六年级");
                            childrenType = "6";
                        }
                        if (chengyuanBean.getData().getChildrenType() == 7) {
                            jieduan.setText("初中");
                            childrenType = "7";
                        }
                        if (chengyuanBean.getData().getChildrenType() == 8) {
                            jieduan.setText("高中");
                            childrenType = "8";
                        }
                        if (chengyuanBean.getData().getChildrenType() == 9) {
                            jieduan.setText("其他");
                            childrenType = "9";
                        }
                    }
                });
    }

    /**
     * Routes row taps: the name row does nothing because the EditText takes input directly, the
     * birthday row opens a date picker, the stage row shows the wheel panel, and the picture row
     * opens the photo source dialog.
     */
    @OnClick({R.id.shebi, R.id.mingchen_lin, R.id.shengri_lin, R.id.jieduan_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mingchen_lin:
                break;
            case R.id.shengri_lin:
                // The picker opens on today's date, and endDate, also today, caps the range so
                // that no future birthday can be picked.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Calendar months are zero-based, so the range is 2013-01-01 to today.
                startDate.set(2013, 0, 1);
                // The callback only writes the formatted date into shengri; nothing is sent until
                // save.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        shengri.setText(getTime(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("选择开始时间")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                        .setCancelColor(Color.BLACK)//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                // A new picker is built on every tap, so its settings never carry over from an
                // earlier opening.
                pvTime.show();
                break;
            case R.id.shebi:
                showDialog();
                break;
            case R.id.jieduan_lin:
                linView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private String getTime(Date date) {
        // Must stay yyyy-MM-dd: the save request appends " 00:00:00" to this text, and initData
        // cuts server values to the same 10 characters.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        return sdf2.format(date);
    }

    /**
     * Builds a bottom sheet with camera, gallery and cancel buttons that all share btnlistener.
     */
    private void showDialog() {
        // Each call replaces the field with a new dialog, so btnlistener and onActivityResult
        // always dismiss the most recent one.
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.diolog_selectionimg_view2, null);
        TextView btn_open_camera = root.findViewById(R.id.btn_open_camera);//拍照
        TextView btn_choose_img = root.findViewById(R.id.btn_choose_img);//相册
        TextView btn_cancel = root.findViewById(R.id.btn_cancel);//取消
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        root.measure(0, 0);
        lp.alpha = 9f; // 透明度
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Full width and content height at the bottom gravity make the dialog span the screen's
        // bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        mCameraDialog.show();

        btn_open_camera.setOnClickListener(btnlistener);
        btn_cancel.setOnClickListener(btnlistener);
        btn_choose_img.setOnClickListener(btnlistener);

    }

    /**
     * Alternative stage chooser in a list dialog. It refills the field list with the ten grades,
     * each unselected, and lets one row at a time be marked. On confirm it maps the marked label
     * to its code.
     */
    private void showDialog2() {
        Dialog jieduanDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.lin, null);
        TextView btn_open_camera = root.findViewById(R.id.wan);
        TextView btn_choose_img = root.findViewById(R.id.qu);
        RecyclerView btn_cancel = root.findViewById(R.id.shebei_recy);
        jieduanDialog.setContentView(root);
        Window dialogWindow = jieduanDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        root.measure(0, 0);
        lp.alpha = 9f; // 透明度
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        jieduanDialog.show();
        RecycleViewDivider divider = new RecycleViewDivider(getBaseContext(), LinearLayoutManager.HORIZONTAL, R.color.view_line_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        btn_cancel.addItemDecoration(divider);
        btn_cancel.setLayoutManager(linearLayoutManager);
        // Both codes are cleared before the list appears, so cancelling, or confirming with no row
        // marked, leaves childrenType as "" while jieduan keeps its old label.
        childrenType = "";
        time = "";
        // Clearing first keeps repeated openings from stacking a second set of ten rows into the
        // shared list.
        list.clear();
        btn_open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans for the row whose select flag is "1" and applies its label and code, e.g.
                // a marked "初中" row sets childrenType to "7"; if no row is marked, nothing changes
                // before dismissal.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSelect().equals("1")) {
                        if (list.get(i).getDay().equals("学前班")) {
                            jieduan.setText("学前班");
                            childrenType = "0";
                        }
                        if (list.get(i).getDay().equals("一年级")) {
                            jieduan.setText("一年级");
                            childrenType = "1";
                        }
                        if (list.get(i).getDay().equals("二年级")) {
                            jieduan.setText("二年级");
                            childrenType = "2";
                        }
                        if (list.get(i).getDay().equals("三年级")) {
                            jieduan.setText("三年级");
                            childrenType = "3";
                        }
                        if (list.get(i).getDay().equals("四年级")) {
                            jieduan.setText("四年级");
                            childrenType = "4";
                        }
                        if (list.get(i).getDay().equals("五年级")) {
                            jieduan.setText("五年级");
                            childrenType = "5";
                        }
                        if (list.get(i).getDay().equals("六年级")) {
                            jieduan.setText("六年级");
                            childrenType = "6";
                        }
                        if (list.get(i).getDay().equals("初中")) {
                            jieduan.setText("初中");
                            childrenType = "7";
                        }
                        if (list.get(i).getDay().equals("高中")) {
                            jieduan.setText("高中");
                            childrenType = "8";
                        }
                        if (list.get(i).getDay().equals("其他")) {
                            jieduan.setText("其他");
                            childrenType = "9";
                        }
                    }
                }
                jieduanDialog.dismiss();
            }
        });
        // Dismisses without reading the marks, leaving the codes cleared above.
        btn_choose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jieduanDialog.dismiss();
            }
        });
        DayBean dayBean = new DayBean();
        dayBean.setDay("学前班");
        dayBean.setSelect("0");
        list.add(dayBean);

        DayBean dayBean1 = new DayBean();
        dayBean1.setDay("一年级");
        dayBean1.setSelect("0");
        list.add(dayBean1);

        DayBean dayBean2 = new DayBean();
        dayBean2.setDay("二年级");
        dayBean2.setSelect("0");
        list.add(dayBean2);

        DayBean dayBean3 = new DayBean();
        dayBean3.setDay("三年级");
        dayBean3.setSelect("0");
        list.add(dayBean3);

        DayBean dayBean4 = new DayBean();
        dayBean4.setDay("四年级");
        dayBean4.setSelect("0");
        list.add(dayBean4);

        DayBean dayBean5 = new DayBean();
        dayBean5.setDay("五年级");
        dayBean5.setSelect("0");
        list.add(dayBean5);

        DayBean dayBean6 = new DayBean();
        dayBean6.setDay("六年级");
        dayBean6.setSelect("0");
        list.add(dayBean6);

        DayBean dayBean7 = new DayBean();
        dayBean7.setDay("初中");
        dayBean7.setSelect("0");
        list.add(dayBean7);

        DayBean dayBean8 = new DayBean();
        dayBean8.setDay("高中");
        dayBean8.setSelect("0");
        list.add(dayBean8);

        DayBean dayBean9 = new DayBean();
        dayBean9.setDay("其他");
        dayBean9.setSelect("0");
        list.add(dayBean9);
        // The adapter receives the field list itself, so flag changes made in the click listener
        // show after notifyDataSetChanged.
        final DayAdpater adpater = new DayAdpater(list, getBaseContext());
        btn_cancel.setAdapter(adpater);
        adpater.notifyDataSetChanged();
        // Single choice: the tapped position gets "1" and every other row "0", so at most one row
        // is marked when confirm runs.
        adpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelect("1");
                    } else {
                        list.get(i).setSelect("0");
                    }
                }
                adpater.notifyDataSetChanged();
            }
        });
    }

    /**
     * Camera and gallery both use PictureConfig.CHOOSE_REQUEST, so onActivityResult handles their
     * results the same way. Every branch dismisses the dialog.
     */
    public View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_open_camera://拍照
                    // Opens the camera with a square crop and compression, so onActivityResult can
                    // read a compressed path as it does for gallery results.
                    PictureSelector.create(ChengyuanDeaActivity2.this)
                            .openCamera(PictureMimeType.ofImage())
                            .enableCrop(true)
                            .compress(true)
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;

                case R.id.btn_choose_img://相册
                    inputCamera();
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;

                case R.id.btn_cancel://取消
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Opens the gallery for exactly one image, with a draggable 1:1 crop and compression, and
     * reports back under the same request code as the camera.
     */
    private void inputCamera() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide加载比例
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音 true or false
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(80)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoMaxSecond(15)//显示多少秒以内的视频or音频 int
                .videoMinSecond(10)//显示多少秒以上的视频or音频 int
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Takes a picked or captured image, shows it at once, and uploads it, so that path ends up
     * holding the server copy's path for the next save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so path and the shown picture stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Kept so that a failed upload puts back the picture the record had.
                    final String oldPath = path;
                    // Uses the compressed file because both routes enable compression; this local
                    // path is also what gets uploaded below.
                    path = selectList.get(0).getCompressPath();

                    // Loads the local file into the circular avatar before the upload starts,
                    // falling back to the default avatar if it cannot be decoded.
                    Glide.with(getBaseContext())
                            .load(path)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.xinxi_touxiang))
                            .into(img);
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    Map map = new HashMap();
                    map.put("", "");
                    // Multipart POST with the image as the "file" part; the reply is expected to
                    // carry the stored path under data.
                    OkGo.<String>post(BaseURL.upimg)
                            .params(map)
                            .params("file", new File(path))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    EditBean bean = new Gson().fromJson(body, EditBean.class);
                                    // Until this upload callback runs, path still holds the local
                                    // compressed file, so a save tapped earlier sends that local
                                    // path as picUrl. Afterwards it holds the path returned by the
                                    // server, or the old one again if the reply has no data.
                                    if (bean.getData() == null) {
                                        onError(response);
                                        return;
                                    }
                                    // The server path replaces the local one, so a save after this
                                    // point sends the uploaded picture's location.
                                    path = bean.getData().getPath();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Restores the value path had before this pick; the avatar
                                    // still shows the new local image.
                                    path = oldPath;
                                    MyTools.showToast(getBaseContext(), "图片上传失败");
                                }
                            });
                    break;
            }
        }
    }


    /**
     * Backing data for the list dialog in showDialog2, in the same grade order as the wheel.
     */
    public final List<DayBean> list = new ArrayList<>();
}
