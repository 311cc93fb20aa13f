// Stand-in for OkGo 3's entry point: builds requests that are sent with one shared OkHttpClient;
// callbacks are posted to the main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public final class OkGo {
    public static final OkHttpClient CLIENT = new OkHttpClient();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OkGo() {
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
