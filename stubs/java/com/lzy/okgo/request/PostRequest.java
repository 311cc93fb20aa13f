// Stand-in for OkGo 3's PostRequest: sends a multipart form with the fields and the file parts.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Fields without files still go as multipart here, whereas OkGo sends them url-encoded unless
 * files are added or multipart is forced.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final List<Object[]> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        files.add(new Object[]{key, file});
        return this;
    }

    @Override
    protected okhttp3.Request build() {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int parts = 0;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().isEmpty()) {
                b.addFormDataPart(e.getKey(), e.getValue());
                parts++;
            }
        }
        for (Object[] f : files) {
            File file = (File) f[1];
            // A missing file fails here (onError): OkHttp would pool the half-sent connection.
            if (!file.isFile()) {
                throw new IllegalArgumentException("no such file: " + file);
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mt = MediaType.parse(type == null ? "application/octet-stream" : type);
            b.addFormDataPart((String) f[0], file.getName(), RequestBody.create(mt, file));
            parts++;
        }
        RequestBody body = parts == 0 ? new FormBody.Builder().build() : b.build();
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }
}
