/*
 * Gives every screen that extends it a shared title bar above a content frame. onCreate installs
 * the bar layout, caches its views, pads the bar for the status bar, and wires the back icon to
 * finish() and the right text and icon to listeners that can be registered later. A subclass's
 * later setContentView inflates its own layout into the frame instead of replacing the window.
 * setLeftIcon, setRightText, setRightIcon and the two bar-visibility setters use the cached views
 * without null checks, so they must run after super.onCreate.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.fangzoushi.R;

/**
 * Base of every screen. onCreate puts up the app's own title bar (back icon, title, right text or
 * icon) over a content frame; setContentView fills that frame, so a screen may set its title
 * before or after its layout and ButterKnife still finds the layout's ids.
 */
public class BaseActivity extends AppCompatActivity {

    private View titleBar;
    private ImageView leftIcon;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightIcon;
    private FrameLayout content;
    /**
     * Kept in fields, not set on the views, so a screen can register or swap its listener at any
     * time. The click handlers in onCreate read the field on each tap and do nothing while it is
     * null.
     */
    private OnRightTextClick onRightTextClick;
    private OnRightIconClick onRightIconClick;

    public static interface OnRightTextClick {
        void rightTextClick(View v);
    }

    public static interface OnRightIconClick {
        void rightIconClick(View v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must call super's version. The override below inflates into content, which is still null
        // at this point.
        super.setContentView(R.layout.base_title_view);
        titleBar = findViewById(R.id.base_title_bar);
        leftIcon = (ImageView) findViewById(R.id.base_left_icon);
        titleText = (TextView) findViewById(R.id.base_title);
        rightText = (TextView) findViewById(R.id.base_right_text);
        rightIcon = (ImageView) findViewById(R.id.base_right_icon);
        content = (FrameLayout) findViewById(R.id.base_content);
        // Seeds the bar with the activity's current title, such as its manifest label. setTitle
        // keeps it in sync afterwards.
        titleText.setText(getTitle());
        // Under a translucent status bar (StatusBarCompat) the bar keeps its text below it.
        ViewCompat.setOnApplyWindowInsetsListener(titleBar, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Turns the top system inset into top padding on the bar. For example, a 24-pixel
                // status bar gives 24 pixels of padding. The returned insets keep left, right and
                // bottom but set top to 0, so the top inset is not applied again further down.
                v.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0,
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            }
        });
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightTextClick != null) {
                    onRightTextClick.rightTextClick(v);
                }
            }
        });
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightIconClick != null) {
                    onRightIconClick.rightIconClick(v);
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first makes a second call replace the earlier layout instead of stacking on it.
        // Inflating with attachToRoot true adds the views to content, where findViewById and
        // ButterKnife.bind on the activity can reach them.
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleText is null if setTitle runs before onCreate has looked the view up. super still
        // stores the title, and onCreate later reads it back through getTitle().
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Only ever shows the icon. A screen that never calls this keeps the left icon's visibility
     * from the layout.
     */
    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(View.VISIBLE);
    }

    /**
     * "" (or null) hides the right text.
     */
    public void setRightText(String text) {
        rightText.setText(text);
        // The check is on length, so a string of spaces still counts as text and shows.
        rightText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Like setLeftIcon, this only shows the icon; nothing in this class hides it again.
     */
    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the title bar.
     */
    public void setbackbrond() {
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the title bar, for screens that draw their own header.
     */
    public void setbackbrondgone() {
        titleBar.setVisibility(View.GONE);
    }

    public void setOnRightTextClick(OnRightTextClick onRightTextClick) {
        this.onRightTextClick = onRightTextClick;
    }

    public void setOnRightIconClick(OnRightIconClick onRightIconClick) {
        this.onRightIconClick = onRightIconClick;
    }
}
