package com.example.administrator.fangzoushi.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow for drop-downs. From Android 7.0 (API 24) a tall popup shown with showAsDropDown
 * covers the anchor or the whole screen, so its height is set to the space left below the anchor.
 */
public class Solve7PopupWindow extends PopupWindow {

    public Solve7PopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitBelow(anchor, 0);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor, yoff);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
            if (height > 0) {
                setHeight(height);
            }
        }
    }
}
