/*
 * Collects a feedback text, an optional phone number and up to three images, and sends them to the
 * server. The images live in list, whose empty trailing entry marks the grid cell that opens the
 * picker. Each image is uploaded as soon as it is picked, and again after another one is removed.
 * Each upload reply appends the server path it returns, plus a comma, to path. The submit button
 * checks the inputs, then sends path without its final comma as picUrls. The picker result arrives
 * in onActivityResult, which rebuilds list and starts the uploads.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.ImgAdpater;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.EditBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.untils.UtilBox;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YijianFankuiActivity extends BaseActivity {


    @BindView(R.id.opn_ed)
    EditText opnEd;
    @BindView(R.id.login_bnt)
    TextView loginBnt;
    @BindView(R.id.recy_chengyua)
    RecyclerView recyChengyua;
    @BindView(R.id.phone)
    EditText phone;

    /**
     * Local image paths in grid order, followed by one empty entry for the picker cell. The
     * adapter gets this same list object, so a change shows once notifyDataSetChanged is called.
     */
    public List<String> list = new ArrayList<>();
    /**
     * The last confirmed picker result; it is read only inside onActivityResult.
     */
    private List<LocalMedia> selectList;
    private ImgAdpater imgAdpater;
    /**
     * Server paths joined by commas with a trailing comma, e.g. "a.png,b.png," after two replies.
     * The order follows reply arrival, not the order of list.
     */
    private String path = "";
    /** Counts the resets of path; a reply to an upload sent before the last reset is dropped. */
    private int round;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijianfanky_view);
        ButterKnife.bind(this);
        setbackbrond();
        setTitle("意见反馈");  // 设置标题
        setLeftIcon(R.mipmap.icon_fanhui); // 设置左侧图标
        StatusBarCompat.translucentStatusBar(this);
        // With only the empty entry, the grid shows a single cell at position 0, which equals
        // list.size() - 1, so the first tap opens the picker.
        list.add("");

        // Three cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 3);
        imgAdpater = new ImgAdpater(list, getBaseContext());
        recyChengyua.setLayoutManager(gridLayoutManager);
        recyChengyua.setAdapter(imgAdpater);
        imgAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The last cell opens the picker. A confirmed selection replaces earlier picks
                // instead of adding to them (see onActivityResult).
                if (position == list.size() - 1) {
                    inputCamera();
                } else {
                    // Any other cell removes that image, resets path and uploads every remaining
                    // image again, so path is rebuilt from the new responses.
                    path = "";
                    // round is bumped before the new uploads start, so replies to older uploads
                    // still in flight fail the r == round check below.
                    final int r = ++round;
                    // The image is removed before the loop, so only the remaining images are
                    // re-sent. Example: list ["a", "b", ""] with a tap at 0 becomes ["b", ""], and
                    // one upload of b follows.
                    list.remove(position);
                    imgAdpater.notifyDataSetChanged();
                    // The bound size() - 1 skips the empty picker entry.
                    for (int i = 0; i < list.size() - 1; i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("", "");
                        OkGo.<String>post(BaseURL.upimg)
                                .params(map)
                                .params("file", (new File(list.get(i)))).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String data = response.body();
                                EditBean bean = new Gson().fromJson(data, EditBean.class);
                                if (r == round) {
                                    // Replies append in the order they arrive: if b answers before
                                    // a, path ends up "b,a,".
                                    path = path + bean.getData().getPath() + ",";
                                }
                            }
                        });
                    }
                }
            }
        });
        imgAdpater.notifyDataSetChanged();

        loginBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and each returns after its toast, so only the first rule
                // that fails is reported.
                if (TextUtils.isEmpty(opnEd.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请简要描述你在使用产品过程中的问题和意见");
                    return;
                }
                // The check counts characters: 14 are rejected and 15 pass.
                if (opnEd.getText().toString().length() < 15) {
                    MyTools.showToast(getBaseContext(), " 意见内容应不少于15字");
                    return;
                }
                // The phone number is optional. An empty field skips the format check; a non-empty
                // one must pass UtilBox.isMobileNO.
                if (!TextUtils.isEmpty(phone.getText().toString())) {
                    if (!UtilBox.isMobileNO(phone.getText().toString())) {
                        MyTools.showToast(getBaseContext(), "手机号格式错误 请重新输入 ");
                        return;
                    }
                }
                Map<String, String> map = new HashMap<>();
                map.put("userId", SharedPreferenceUtil.getStringData("id") + "");
                map.put("content", opnEd.getText().toString() + "");
                map.put("phoneNo", phone.getText().toString() + "");
                Log.i("eee", path + "");
                // 去掉末尾的逗号
                map.put("picUrls", (path.isEmpty() ? "" : path.substring(0, path.length() - 1)) + "");
                // The fields travel as query parameters of a GET request.
                OkGo.<String>get(BaseURL.addyijian)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String data = response.body();
                                AllBean allBean = new Gson().fromJson(data, AllBean.class);
                                // On any other code no toast is shown and the screen stays open.
                                if (allBean.getErrorCode().equals("0000")) {  //0000代表成功
                                    MyTools.showToast(getBaseContext(), "上传成功");
                                    finish();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Opens the gallery for 1 to 3 images, cropped 1:1 and compressed; the result comes back to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void inputCamera() {
        PictureSelector.create(YijianFankuiActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(80)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true)// 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoMaxSecond(15)// 显示多少秒以内的视频or音频也可适用
                .videoMinSecond(10)// 显示多少秒以内的视频or音频也可适用
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, which leaves list and path as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The new selection replaces the earlier picks and their uploaded paths.
                    list.clear();
                    path = "";
                    // This bump works like the one in the remove branch: replies to uploads from
                    // the earlier selection no longer change path.
                    final int r = ++round;
                    // The compressed file paths are appended in order, with the empty picker entry
                    // after the last one. Example: two picks give [p0, p1, ""].
                    for (int i = 0; i < selectList.size(); i++) {
                        if (i == selectList.size() - 1) {
                            list.add(selectList.get(i).getCompressPath());
                            list.add("");
                        } else {
                            list.add(selectList.get(i).getCompressPath());
                        }
                        imgAdpater.notifyDataSetChanged();
                    }
                    // Every image in list (not the empty last entry) is uploaded, and each response
                    // appends its returned path to path.
                    for (int i = 0; i < list.size() - 1; i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("", "");
                        OkGo.<String>post(BaseURL.upimg)
                                .params(map)
                                .params("file", (new File(list.get(i)))).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String data = response.body();
                                EditBean bean = new Gson().fromJson(data, EditBean.class);
                                if (r == round) {
                                    path = path + bean.getData().getPath() + ",";
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }
}
