/*
 * Shows a 400 by 400 QR code that encodes "cy:" followed by the stored user id. The right title
 * icon opens a dialog at the bottom of the screen, and its save button writes the QR code as a
 * JPEG. onCreate builds the bitmap once. It also builds a file name from the local time in
 * yyyyMMddHHmmss form. Both values stay in fields that the dialog's save handler reads later. The
 * save creates the folder first and shows a failure toast on any exception. The dialog closes
 * whether the save works or fails.
 */
package com.example.administrator.fangzoushi.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.untils.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class GerenCodeActivity extends BaseActivity implements BaseActivity.OnRightIconClick {


    @BindView(R.id.qunzu_img)
    ImageView qunzuImg;
    @BindView(R.id.name)
    TextView name;
    /**
     * Built once in onCreate, and every save in this visit writes this same bitmap.
     */
    private Bitmap bitmap;
    /**
     * Resolved when the activity is constructed. The save creates the folder when it is missing.
     */
    String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/tencent/MicroMsg/WeiXin/";
    /**
     * A 14-digit time stamp that is fixed when the screen is created. Every save during one visit
     * writes the same path, and FileOutputStream replaces the earlier file instead of adding a new
     * one.
     */
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_view);
        ButterKnife.bind(this);
        setTitle("个人二维码");
        setbackbrond();
        StatusBarCompat.translucentStatusBar(this);
        setLeftIcon(R.mipmap.icon_fanhui);
        setRightIcon(R.mipmap.ma_btn_dian);
        // The content is the text "cy:" followed by the id from preferences, and 400, 400 is the
        // requested size in pixels.
        bitmap = ZXingUtils.createQRImage("cy:" + SharedPreferenceUtil.getStringData("id"), 400, 400);
        name.setText("");
        qunzuImg.setImageBitmap(bitmap);
        // After this call, a tap on the right icon reaches rightIconClick, which opens the save
        // dialog.
        setOnRightIconClick(this);

        Calendar date = new GregorianCalendar();
        // The pattern yields, for example, 14 digits that run from year down to seconds, and the
        // save adds ".jpg" to them.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.getDefault());
        fileName = dateFormat.format(date.getTime());
    }

    private void showDialog() {
        final Dialog saveDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.diolog_selectionimg_view, null);
        LinearLayout baocun = (LinearLayout) root.findViewById(R.id.baocun);
        LinearLayout quxiao = (LinearLayout) root.findViewById(R.id.quxiao);
        saveDialog.setContentView(root);
        Window dialogWindow = saveDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        root.measure(0, 0);
        lp.alpha = 9f; // 透明度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框當前的參数值
        // Full width and content height, together with the bottom gravity set above, lay the
        // dialog out as a strip along the bottom edge.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        saveDialog.show();


        // Cancel only closes the dialog and writes nothing.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
            }
        });
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //保存二维码图片的存储路径
                    new File(dir).mkdirs();
                    File f = new File(dir+fileName + ".jpg");
                    // try-with-resources closes the stream even if compress throws, and that
                    // exception then reaches the outer catch.
                    try (FileOutputStream fOut = new FileOutputStream(f)) {
                        // Quality 100 is the highest JPEG quality setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Only a failure shows a toast, and a successful save closes the dialog with
                    // no message.
                    MyTools.showToast(getBaseContext(), "保存失败");
                }
                // Runs after both success and failure, so the dialog always closes after a tap on
                // save.
                saveDialog.dismiss();
            }
        });

    }

    /**
     * The binding class calls this when the QR image is tapped, and the empty body makes those
     * taps do nothing.
     */
    @OnClick(R.id.qunzu_img)
    public void onViewClicked() {

    }

    @Override
    public void rightIconClick(View view) {
        showDialog();
    }
}
