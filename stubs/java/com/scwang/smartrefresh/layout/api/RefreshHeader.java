// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (a marker; SwipeRefreshLayout draws its own spinner).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
