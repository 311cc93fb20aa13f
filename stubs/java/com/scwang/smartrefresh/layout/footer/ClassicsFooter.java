// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (nothing to draw).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Draws nothing and ignores the spinner style.
 */
public class ClassicsFooter implements RefreshFooter {
    public ClassicsFooter(Context context) {
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
