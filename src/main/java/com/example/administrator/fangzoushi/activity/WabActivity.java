/*
 * Renders the HTML text from its intent in a WebView, below the shared title bar with a back icon.
 * This class makes no network request of its own.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;

/**
 * @name：常见问题详情
 * Shows the FAQ answer passed by WentiActivity in the "wab" extra.
 */
public class WabActivity extends BaseActivity {

    @BindView(R.id.wab_view)
    WebView wabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wab_view);
        ButterKnife.bind(this);
        setTitle("常见问题");
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        // A null base URL with "text/html" and "utf-8" renders the string directly. A missing
        // extra shows the text "null" because of the "" + prefix.
        wabView.loadDataWithBaseURL(null, "" + getIntent().getStringExtra("wab"), "text/html", "utf-8", null);
    }
}
