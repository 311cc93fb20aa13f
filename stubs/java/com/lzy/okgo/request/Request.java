// Stand-in for OkGo 3's base request: collects the parameters, sends the call with OkHttp and
// delivers the result to the callback on the main thread (HTTP errors and failures go to onError).
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * build runs before the call is queued, so its exceptions reach onError; convertResponse runs on
 * OkHttp's thread before the response closes, and only the result is posted through OkGo.MAIN.
 */
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map).entrySet()) {
                params.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return (R) this;
    }

    protected abstract okhttp3.Request build();

    public void execute(final Callback<T> callback) {
        okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            deliver(callback, null, e);
            return;
        }
        OkGo.CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(callback, null, new IOException("HTTP " + response.code() + " " + url));
                    } else {
                        deliver(callback, callback.convertResponse(response), null);
                    }
                } catch (Throwable t) {
                    deliver(callback, null, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final T body, final Throwable error) {
        OkGo.MAIN.post(new Runnable() {
            @Override
            public void run() {
                Response<T> r = new Response<>(body, error);
                if (error == null) {
                    callback.onSuccess(r);
                } else {
                    callback.onError(r);
                }
            }
        });
    }
}
