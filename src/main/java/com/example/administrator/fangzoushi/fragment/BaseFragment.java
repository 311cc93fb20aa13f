/*
 * Gives fragments a root view that is inflated once and then cached in rootView. Only the first
 * onCreateView binds ButterKnife and calls init; later calls return the same view. onDestroyView
 * detaches that cached view from its old parent so it can be attached again. Subclasses supply the
 * layout through setLayoutId and their setup through init.
 */
package com.example.administrator.fangzoushi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.untils.LazyLoadFragment;

public abstract class BaseFragment extends LazyLoadFragment {
    protected View rootView;
    private Intent intent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the fragment as contributing to the options menu.
        setHasOptionsMenu(true);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarding on rootView keeps init and the ButterKnife binding from running again when the
        // fragment's view is recreated.
        if (rootView == null) {

            rootView = inflater.inflate(setLayoutId(), container, false);
            ButterKnife.bind(this, rootView);

            init(rootView, savedInstanceState);

        }
        return rootView;
    }

    protected abstract int setLayoutId();

    protected abstract void init(View rootView, Bundle savedInstanceState);



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //缓存的rootView需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ((ViewGroup) rootView.getParent()).removeView(rootView);

    }
    /**
     * 跳转到指定Activity，isback为true时关闭当前Activity
     */
    protected void ChangeActivity(Class<?> classz,boolean isback) {
        // The intent field is overwritten on every call and only the latest one is kept.
        intent=new Intent(getActivity(),classz);
        startActivity(intent);
        // The new activity is started before finish, so finishing never cancels the switch.
        if(isback) {
            getActivity().finish();
        }
    }


}
