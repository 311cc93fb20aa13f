package com.example.administrator.fangzoushi.untils;

import android.app.Application;
import android.content.Context;

/**
 * The application class named in the manifest. It hands its context to the static helpers, so
 * SharedPreferenceUtil and MapUtil can be called without one.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SharedPreferenceUtil.init(context);
    }

    public static Context getContext() {
        return context;
    }
}
