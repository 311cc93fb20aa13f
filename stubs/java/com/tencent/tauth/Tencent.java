// Stand-in for Tencent QQ SDK's Tencent (the QQ app is a host program not here): hands the share
// text, link and picture address to the QQ app with ACTION_SEND, or reports -6 "QQ未安装" when no
// QQ app takes it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

import java.util.Collections;
import java.util.List;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private static void share(Activity activity, Bundle params, IUiListener listener) {
        String title = params.getString(QQShare.SHARE_TO_QQ_TITLE, "");
        StringBuilder text = new StringBuilder(title);
        for (String key : new String[]{QQShare.SHARE_TO_QQ_SUMMARY, QQShare.SHARE_TO_QQ_TARGET_URL,
                QQShare.SHARE_TO_QQ_IMAGE_URL}) {
            Object v = params.get(key);
            // the picture address is one string for QQ, a list of them for Qzone
            for (Object s : v instanceof List ? (List<?>) v : Collections.singletonList(v)) {
                if (s != null && !s.toString().isEmpty()) {
                    text.append('\n').append(s);
                }
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(QQ_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            if (send.resolveActivity(activity.getPackageManager()) == null) {
                throw new IllegalStateException(QQ_PACKAGE);
            }
            activity.startActivity(send);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(new UiError(-6, "QQ未安装", e.getMessage()));
            }
        }
    }
}
