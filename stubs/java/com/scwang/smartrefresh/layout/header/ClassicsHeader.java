// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (nothing to draw: the spinner is SwipeRefreshLayout's).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader implements RefreshHeader {
    public ClassicsHeader(Context context) {
    }
}
