/*
 * A settings screen with a logout control, a toggle saved under "xuan", and three rows that open
 * other screens. Logout stores false under "zhuang" and an empty "id", deletes the cache
 * directory's files, and finishes the screen. The toggle's selected state is read from preferences
 * at creation and written back on every tap.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;

import java.io.File;

public class ShezhiActivity extends BaseActivity {


    @BindView(R.id.tuidong1)
    ImageView tuidong1;
    @BindView(R.id.tuidong)
    ImageView tuidong;
    @BindView(R.id.zhuye_lin)
    LinearLayout zhuyeLin;
    @BindView(R.id.huancun_lin)
    TextView huancunLin;
    @BindView(R.id.huancun)
    TextView huancun;
    @BindView(R.id.qicnhgu)
    LinearLayout qicnhgu;
    @BindView(R.id.me_lin)
    LinearLayout meLin;
    @BindView(R.id.unlogin_text)
    TextView unloginText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shezhi_view);
        ButterKnife.bind(this);
        setTitle("设置");
        setbackbrond();
        StatusBarCompat.translucentStatusBar(this);
        setLeftIcon(R.mipmap.icon_fanhui);
        unloginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceUtil.SaveData("zhuang",false);
                SharedPreferenceUtil.SaveData("id","");
                // Only the entries directly inside the cache directory are deleted. File.delete
                // fails on a directory that still has contents, so such subdirectories remain.
                deleteFilesByDirectory(getBaseContext().getCacheDir());
                finish();

            }
        });
        // Only the stored value "1" shows the toggle as selected. Turning it off writes "2", and
        // any other value also shows it as unselected.
        if ((SharedPreferenceUtil.getStringData("xuan")).equals("1")) {
            tuidong.setSelected(true);
        } else {
            tuidong.setSelected(false);
        }
        tuidong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image's selected state and the stored value are changed together, so the
                // screen always matches the saved preference.
                if (tuidong.isSelected()) {
                    tuidong.setSelected(false);
                    SharedPreferenceUtil.SaveData("xuan", "2");
                }else {
                    SharedPreferenceUtil.SaveData("xuan", "1");
                    tuidong.setSelected(true);
                }
            }
        });

    }

    // 删除文件目录下所有文件
    private static void deleteFilesByDirectory(File directory) {
        // A null, missing or non-directory argument makes the method do nothing.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    /**
     * The generated binding routes clicks on the three rows here, and each id opens its own
     * screen.
     */
    @OnClick({R.id.zhuye_lin, R.id.qicnhgu, R.id.me_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhuye_lin:
                startActivity(new Intent(getBaseContext(),YijianFankuiActivity.class));
                break;
            case R.id.qicnhgu:

                startActivity(new Intent(getBaseContext(),GenghuanphoneActivity.class));
                break;
            case R.id.me_lin:
                startActivity(new Intent(getBaseContext(),GaunyuMeActivity.class));
                break;
        }
    }
}
