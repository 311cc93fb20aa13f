package com.example.administrator.fangzoushi.untils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes the status bar transparent and lets the screen draw behind it. Only BaseActivity's title
 * bar pads itself below the status bar; with the bar hidden, as on the map tab, the screen runs up
 * to the top edge.
 */
public class StatusBarCompat {

    public static void translucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // AppCompat's own frame fits the system windows, which would pad everything below the
        // status bar again.
        View view = window.findViewById(Window.ID_ANDROID_CONTENT);
        while (view != null && view != decor) {
            ViewCompat.setFitsSystemWindows(view, false);
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        ViewCompat.requestApplyInsets(decor);
    }
}
