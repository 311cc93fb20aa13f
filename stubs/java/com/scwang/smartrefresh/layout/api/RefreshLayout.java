// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: what the listeners may call back.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);
}
