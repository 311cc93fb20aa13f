/*
 * About screen: it inflates activity_guanyume_view, binds its logo and three text views, and
 * applies the base-class title, back icon and status-bar setup; it sets no text or listeners
 * itself.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;

public class GaunyuMeActivity extends BaseActivity {
    @BindView(R.id.useLogo)
    ImageView useLogo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.banemnehao)
    TextView banemnehao;
    @BindView(R.id.baquan)
    TextView baquan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyume_view);
        // Binding runs after setContentView, since the views are looked up in that layout.
        ButterKnife.bind(this);
        setbackbrond();
        StatusBarCompat.translucentStatusBar(this);
        setTitle("关于我们");
        setLeftIcon(R.mipmap.icon_fanhui);

    }
}
