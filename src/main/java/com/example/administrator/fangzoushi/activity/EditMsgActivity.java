/*
 * Lets the signed-in user view and edit their profile. onCreate binds the views, wires the save
 * button, the gender row and the avatar, and calls initData, whose reply fills avatar, nickname,
 * signature, gender label and phone number and sets the shared gender and path fields. Picking an
 * avatar runs showDialog, btnlistener and the picture selector; onActivityResult then shows the
 * picked image and uploads it. On a "0000" reply it stores the server path in path, while the
 * uploads counter holds the save back. The save handler reads the two text fields plus gender and
 * path, and finishes the screen when the server answers "0000".
 */
package com.example.administrator.fangzoushi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.EditBean;
import com.example.administrator.fangzoushi.bean.MineBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @name：个人信息
 */
public class EditMsgActivity extends BaseActivity {
    /**
     * Avatar image; a click opens the photo bottom sheet, and initData and onActivityResult load
     * pictures into it with a circle crop.
     */
    @BindView(R.id.touxiang)
    ImageView touxiang;
    /**
     * Nickname; sent as nickName on save and passed to GerenCodeActivity as the "name" extra.
     */
    @BindView(R.id.mingzi)
    EditText mingzi;
    /**
     * Gender label only; the value sent on save is the separate gender code, which every place
     * that sets this text also sets.
     */
    @BindView(R.id.xingbie)
    TextView xingbie;
    /**
     * Row bound through the binding class to onViewClicked.
     */
    @BindView(R.id.qun_erweima)
    LinearLayout qunErweima;
    /**
     * Phone number, filled by initData and only shown; the save request does not send it.
     */
    @BindView(R.id.shoujihao)
    TextView shoujihao;
    /**
     * Signature text, sent as description on save.
     */
    @BindView(R.id.qianming)
    EditText qianming;
    /**
     * Save button; its listener is set in onCreate.
     */
    @BindView(R.id.login_bnt)
    TextView loginBnt;
    /**
     * Gender row; a click opens the showDialog2 bottom sheet.
     */
    @BindView(R.id.xinbe_lin)
    LinearLayout xinbeLin;
    /*性别*/
    private String[] genderItems = {"男", "女"};
    /**
     * Builder and dialog used by singleChiose; each call replaces both.
     */
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mMaterialDialog;
    /**
     * Index compared in singleChiose to mark the matching item selected; no code in this class
     * assigns it, so here it stays 0.
     */
    public int selectedIndex = 0;
    /**
     * Each call to showDialog or showDialog2 replaces the matching dialog; btnlistener and
     * onActivityResult dismiss whichever camera dialog was created last.
     */
    private Dialog mCameraDialog, mGenderDialog;
    /*判断性别*/
    private String gender;
    /*选择的图片*/
    private List<LocalMedia> selectList;
    /**
     * Avatar value sent as picUrl on save. It starts as the loaded profile's picUrl and becomes the
     * server path once the upload of a picked file replies; a failed upload leaves it as it was.
     */
    private String path;
    /** Avatar uploads that have not replied yet; the save waits for them. */
    private int uploads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_view);
        // Must follow setContentView: the @BindView fields are looked up in that layout and stay
        // null before this call, so every listener set below depends on it.
        ButterKnife.bind(this);
        setTitle("个人信息");
        setbackbrond();
        StatusBarCompat.translucentStatusBar(this);
        setLeftIcon(R.mipmap.icon_fanhui);
        // Save handler; it reads the form at tap time, so edits made after initData's reply are
        // what get sent.
        loginBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blocked tap is not queued; the user has to tap again once the upload callbacks
                // have brought the counter back to zero.
                if (uploads > 0) {
                    MyTools.showToast(getBaseContext(), "头像上传中，请稍候");
                    return;
                }
                // gender and path are null until initData's response arrives or the user makes a
                // choice; they are then left out, so the stored avatar and gender stay.
                Map<String, String> map = new HashMap<>();
                // The "" + prefix makes the value a String even if getStringData returns null,
                // which then becomes the text "null".
                map.put("id", "" + SharedPreferenceUtil.getStringData("id"));
                map.put("isPush", "1");
                map.put("nickName", "" + mingzi.getText().toString());
                if (path != null) {
                    map.put("picUrl", path);
                }
                if (gender != null) {
                    map.put("gender", gender);
                }
                map.put("description", "" + qianming.getText().toString());
                // The form travels as query parameters of a GET to BaseURL.edgeren.
                OkGo.<String>get(BaseURL.edgeren)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String s = response.body();
                                AllBean allBean = new Gson().fromJson(s, AllBean.class);
                                // Only errorCode "0000" counts as success and closes the screen.
                                // Any other code leaves the form open and shows the server's
                                // message.
                                if (allBean.getErrorCode().equals("0000")) {
                                    MyTools.showToast(EditMsgActivity.this.getBaseContext(), "修改成功");
                                    finish();
                                } else {
                                    MyTools.showToast(getBaseContext(), "" + allBean.getErrorMsg());
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // Request failure: only a toast; the form keeps its values so the
                                // user can save again.
                                MyTools.showToast(getBaseContext(), "修改失败");
                            }
                        });
            }
        });
        // The gender row uses the bottom sheet in showDialog2, not the Material dialog from
        // singleChiose.
        xinbeLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog2();
            }
        });
        // Only starts the request; the fields fill later in its callback, and until then gender
        // and path stay null.
        initData();
        // Avatar taps open the camera/gallery sheet built in showDialog.
        touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

     //单选对话框
    private void singleChiose() {
        // Builds a fresh Material single-choice dialog on every call, listing the two entries of
        // genderItems.
        mBuilder = new MaterialDialog.Builder(this);
        mBuilder.title("选择性别");
        mBuilder.titleGravity(GravityEnum.CENTER);
        mBuilder.titleColor(Color.parseColor("#000000"));
        mBuilder.items(genderItems);
        // autoDismiss is off, so closing rests on the dismiss call in onSelection.
        mBuilder.autoDismiss(false);
        mBuilder.widgetColor(Color.RED);
        mBuilder.positiveText("确定");
        mBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                mBuilder.btnSelector(selectedIndex, which);
            }
        });
        // -1 starts the list with no item preselected.
        mBuilder.itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                if (which == selectedIndex) {
                    itemView.setSelected(true);
                }
                // Empty item text keeps the dialog open with a toast; the gender code and label
                // below are still set either way.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(EditMsgActivity.this, "请选择性别", Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                }
                // Any text other than 男, including 女, maps to code "2"; 男 maps to "1", the same
                // codes showDialog2 and initData use.
                if(text.equals("男")){
                    gender="1";
                }else {
                    gender="2";
                }
                xingbie.setText(text);
                return false;
            }
        });
        mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();
    }

    /**
     * 底部性别提示框
     */
    private void showDialog2() {
        // Bottom sheet for gender. Each choice sets the label and the gender code together: "1"
        // for 男 and "2" for 女, the same mapping initData reads back.
        mGenderDialog = new Dialog(this, R.style.my_dialog);
        // This bottom-sheet layout reuses the btn_open_camera and btn_choose_img ids for the 男 and
        // 女 choices.
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.diolog_selectionimg_view10, null);
        //男
        TextView btn_open_camera = (TextView) root.findViewById(R.id.btn_open_camera);

        //女
        TextView btn_choose_img = (TextView) root.findViewById(R.id.btn_choose_img);
        //取消
        TextView btn_cancel = (TextView) root.findViewById(R.id.btn_cancel);

//将布局设置给Dialog
        mGenderDialog.setContentView(root);
        // The window is anchored at the bottom and, through the layout params below, spans the
        // full screen width with the content's height.
        Window dialogWindow = mGenderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//设置弹出位置
        dialogWindow.getAttributes().alpha = 9.0f;//设置对话框透明度
        root.measure(0, 0);
//获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
//设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
//设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
//将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // Shown before the listeners are attached; that is harmless because clicks are delivered
        // later on the same UI thread.
        mGenderDialog.show();
        btn_open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xingbie.setText("男");
                gender="1";
                mGenderDialog.dismiss();
            }
        });
        btn_choose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGenderDialog.dismiss();
                gender="2";
                xingbie.setText("女");
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet and leaves gender and the label as they were.
                mGenderDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.qun_erweima)
    public void onViewClicked() {
        // Passes the nickname as currently typed, which may differ from what the server holds if
        // it has not been saved yet.
        Intent intent = new Intent(getBaseContext(), GerenCodeActivity.class).putExtra("name",mingzi.getText().toString());
        startActivity(intent);
    }

    /**
     * 底部提示框
     */
    private void showDialog() {

        // Same bottom-sheet window setup as showDialog2, with the photo layout; the dialog is kept
        // in mCameraDialog so other handlers can close it.
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.diolog_selectionimg_view2, null);
        //打开相机
        TextView btn_open_camera = (TextView) root.findViewById(R.id.btn_open_camera);

        //打开相册
        TextView btn_choose_img = (TextView) root.findViewById(R.id.btn_choose_img);
        //取消
        TextView btn_cancel = (TextView) root.findViewById(R.id.btn_cancel);

//将布局设置给Dialog
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//设置弹出位置
        dialogWindow.getAttributes().alpha = 9.0f;//设置对话框透明度
        root.measure(0, 0);
//获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
//设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
//设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
//将属性设置给窗体
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
        //监听
        btn_open_camera.setOnClickListener(btnlistener);
        btn_cancel.setOnClickListener(btnlistener);
        btn_choose_img.setOnClickListener(btnlistener);

    }

    /**
     * 点击事件
     */
    public View.OnClickListener btnlistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the photo sheet's buttons register this listener, so the ids here are those of
            // diolog_selectionimg_view2 even though showDialog2's layout reuses them.
            switch (v.getId()) {
                // Camera results reach onActivityResult under PictureConfig.CHOOSE_REQUEST, the
                // code that method checks for.
                case R.id.btn_open_camera:
                    //拍照
                    PictureSelector.create(EditMsgActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .withAspectRatio(1, 1)// 裁剪比例
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    // mCameraDialog is null until showDialog has run at least once.
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;
                // The gallery also reports under PictureConfig.CHOOSE_REQUEST, so both paths end
                // in the same onActivityResult branch.
                case R.id.btn_choose_img:
                    //选照片
                    inputCamera();
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;
                case R.id.btn_cancel:
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /*选择图片*/
    private void inputCamera() {
        // Opens the gallery for exactly one image, cropped 1:1 and compressed, the same crop and
        // compression the camera path asks for; onActivityResult relies on the compressed path
        // this produces.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 PictureConfig.MULTIPLE or 单选 PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验 true or false
                .cropCompressQuality(80)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoMaxSecond(15)// 视频最大秒数 int
                .videoMinSecond(10)// 视频最小秒数 int
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only PictureConfig.CHOOSE_REQUEST with RESULT_OK. A cancelled pick leaves path and
        // the avatar unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            //选择相册压缩
            String picked = selectList.get(0).getCompressPath();
            // The picked file shows at once, before the upload replies; a failed upload reloads
            // the image path still holds.
            Glide.with(getBaseContext())
                    .load(picked)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.xinxi_touxiang))
                    .into(touxiang);
            if (mCameraDialog != null) {
                mCameraDialog.dismiss();
            }
            /*上传头像*/
            Map<String, String> map1 = new HashMap<>();
            map1.put("", "");
            // Uploads the local file as the "file" part. Until the reply arrives, the save waits.
            // After a successful reply, path holds the server path, which the save request then
            // sends as picUrl.
            uploads++;
            OkGo.<String>post(BaseURL.upimg).params(map1)
                    .params("file", new File(picked))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body();
                            EditBean editBean = new Gson().fromJson(s, EditBean.class);
                            // The body is parsed twice: as AllBean for the error code and as
                            // EditBean for the returned path.
                            if (new Gson().fromJson(s, AllBean.class).getErrorCode().equals("0000")) {
                                uploads--;
                                path = editBean.getData().getPath();
                            } else {
                                // Any code other than "0000" goes through onError, so such a reply
                                // also lowers the counter once and brings back the image path
                                // holds.
                                onError(response);
                            }
                        }

                        // The avatar shown goes back to the one path still holds.
                        @Override
                        public void onError(Response<String> response) {
                            uploads--;
                            MyTools.showToast(getBaseContext(), "头像上传失败");
                            Glide.with(getBaseContext())
                                    .load(path)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.xinxi_touxiang))
                                    .into(touxiang);
                        }
                    });
        }
    }

    /**
     * 加载个人信息
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedPreferenceUtil.getStringData("id"));
        // Loads the profile for the stored user id; only onSuccess is handled, so on failure the
        // form stays empty.
        OkGo.<String>get(BaseURL.mine)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        MineBean mineBean = new Gson().fromJson(s, MineBean.class);
                        Glide.with(getBaseContext())
                                .load(mineBean.getData().getPicUrl())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(touxiang);
                        qianming.setText(mineBean.getData().getDescription());
                        mingzi.setText(mineBean.getData().getNickName());
                        // 1 means 男 and code "1"; any other number, 0 included, shows 女 and sets
                        // "2".
                        if (mineBean.getData().getGender() == 1) {
                            xingbie.setText("男");
                            gender="1";
                        } else {
                            xingbie.setText("女");
                            gender="2";
                        }
                        // Starting path at the current picUrl means a save without a new avatar
                        // resends the same picture.
                        path = mineBean.getData().getPicUrl();
                        qianming.setText(mineBean.getData().getDescription());
                        // Shown only; the phone number is never part of the save request.
                        shoujihao.setText(mineBean.getData().getPhoneNo());
                    }
                });
    }
}
