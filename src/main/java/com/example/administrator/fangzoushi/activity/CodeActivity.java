/*
 * Shows a QR code for a group and lets the user save it as a JPEG. onCreate encodes "qz:" plus the
 * content extra into a 400 by 400 bitmap, shows it with the group name, and fixes the output file
 * name from the current time. Tapping the image or the right-hand title icon opens the same bottom
 * sheet. Its save row writes the bitmap into dir, and its cancel row just closes the sheet.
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
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.untils.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CodeActivity extends BaseActivity implements BaseActivity.OnRightIconClick {

    @BindView(R.id.qunzu_img)
    ImageView qunzuImg;
    @BindView(R.id.name)
    TextView name;
    /**
     * Created once in onCreate and reused by every save, so the saved image always matches the one
     * on screen.
     */
    private Bitmap bitmap;
    /** The save creates this folder when it is missing. */
    String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/MicroMsg/WeiXin/";
    /**
     * Computed once, so every save made during one visit to the screen writes to the same file and
     * replaces the earlier copy.
     */
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_view);
        ButterKnife.bind(this);
        setTitle("群组二维码");
        setbackbrond();
        StatusBarCompat.translucentStatusBar(this);
        setLeftIcon(R.mipmap.icon_fanhui);
        setRightIcon(R.mipmap.ma_btn_dian);
        // The "qz:" prefix is part of the encoded text, so a scanner decodes qz: followed by the
        // content extra.
        bitmap = ZXingUtils.createQRImage("qz:" + getIntent().getStringExtra("content"), 400, 400);
        name.setText(getIntent().getStringExtra("qunzu"));
        qunzuImg.setImageBitmap(bitmap);
        setOnRightIconClick(this);
        Calendar cal = new GregorianCalendar();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // The pattern yyyyMMddHHmmss gives a 14-digit stamp with no separators, which becomes the
        // file name before .jpg.
        fileName = sdf.format(cal.getTime());
    }

    @OnClick(R.id.qunzu_img)
    public void onViewClicked() {
        showDialog();
    }

    private void showDialog() {
        final Dialog saveDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.diolog_selectionimg_view, null);
        LinearLayout baocun = (LinearLayout) root.findViewById(R.id.baocun);
        LinearLayout quxiao = (LinearLayout) root.findViewById(R.id.quxiao);
        saveDialog.setContentView(root);
        Window dialogWindow = saveDialog.getWindow();
        // Bottom gravity, together with MATCH_PARENT width and WRAP_CONTENT height, makes the
        // dialog span the full width at the foot of the screen while staying only as tall as its
        // rows.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        root.measure(0, 0);
        lp.alpha = 9f;
        WindowManager.LayoutParams lp0 = dialogWindow.getAttributes();
        lp0.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp0.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp0);
        saveDialog.show();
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

                    // Quality 100 keeps the most detail. Any I/O error is printed and shown, and
                    // the dialog still closes.
                    new File(dir).mkdirs();
                    File file = new File(dir + fileName + ".jpg");
                    // try-with-resources closes the stream even when compress or flush throws,
                    // before the outer catch handles the error.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyTools.showToast(getBaseContext(), "保存失败");
                }
                saveDialog.dismiss();
            }
        });
    }

    @Override
    public void rightIconClick(View v) {
        showDialog();
    }
}
