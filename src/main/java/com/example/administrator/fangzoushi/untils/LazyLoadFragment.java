package com.example.administrator.fangzoushi.untils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Calls fetchData once, as soon as the fragment's view is prepared and the fragment is visible:
 * shown (MainActivity switches tabs with hide/show) and, inside a pager, the current page.
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean isViewPrepared;
    private boolean hasFetchData;

    public abstract void fetchData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewPrepared = true;
        lazyFetchDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyFetchDataIfPrepared();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyFetchDataIfPrepared();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepared = false;
        hasFetchData = false;
    }

    private void lazyFetchDataIfPrepared() {
        if (isViewPrepared && !hasFetchData && getUserVisibleHint() && !isHidden()) {
            hasFetchData = true;
            fetchData();
        }
    }
}
