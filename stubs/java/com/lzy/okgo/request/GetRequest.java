// Stand-in for OkGo 3's GetRequest: the parameters go url-encoded into the query string.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().isEmpty()) {
                b.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return new okhttp3.Request.Builder().url(b.build()).get().build();
    }
}
