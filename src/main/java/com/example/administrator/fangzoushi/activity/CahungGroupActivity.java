/*
 * Shows the group-creation screen by setting the layout, the back icon, setbackbrond, a
 * translucent status bar, the title and a right-hand confirm label, all through BaseActivity
 * helpers.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;

public class CahungGroupActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chang_view);

        setLeftIcon(R.mipmap.icon_fanhui);

          setbackbrond();

        StatusBarCompat.translucentStatusBar(this);

        setTitle("创建群组");

        setRightText("确定");
    }
}
