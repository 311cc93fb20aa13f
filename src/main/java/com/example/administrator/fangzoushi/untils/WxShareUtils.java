/*
 * Builds share requests for three targets. The first is a WeChat web-page message sent through the
 * WeChat open SDK. The other two are shares to QQ空间 and to a QQ friend through the Tencent SDK.
 * Each call creates its own API object and sends everything at once, and no state is kept between
 * calls apart from the fixed listener that does nothing. The WeChat path reports a missing client
 * with a toast and sends nothing. The QQ paths pass their outcome to the listener.
 */
package com.example.administrator.fangzoushi.untils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Shares an invitation link: to WeChat (scene "1" a chat, "2" Moments), to QQ空间 and to a QQ
 * friend.
 */
public class WxShareUtils {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final int THUMB_SIZE = 120;

    /**
     * Every QQ share made with a null listener uses this one, so the SDK always receives a
     * non-null callback.
     */
    private static final IUiListener EMPTY_LISTENER = new IUiListener() {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * May be called from a background thread. The thumbnail is scaled to 120 x 120 px.
     */
    public static void shareWeb(Context context, String appId, String webUrl, String title,
                                String content, Bitmap bitmap, String scene) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId, true);
        // The app id is registered with the client before the install check, and a missing client
        // then ends the call after a toast.
        wxapi.registerApp(appId);
        if (!wxapi.isWXAppInstalled()) {
            // MyTools posts to the main thread when needed, which is why this method may run on a
            // background thread.
            MyTools.showToast(context, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        if (bitmap != null) {
            // createScaledBitmap does not keep the aspect ratio, so a 240 x 120 image becomes 120
            // x 120 squeezed sideways.
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag comes from the millisecond clock, so that the SDK can match its
        // reply to this request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only the exact string "2" picks Moments. "1", null or any other value sends to a chat.
        req.scene = "2".equals(scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }

    /**
     * QQ空间; a null listener ignores the result.
     */
    public static void shareToQzone(Activity activity, String title, String summary, String targetUrl,
                                    String imageUrl, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        ArrayList<String> images = new ArrayList<>();
        // A null or empty imageUrl yields an empty list rather than a list holding null.
        if (!TextUtils.isEmpty(imageUrl)) {
            images.add(imageUrl);
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        // The Tencent instance is created from the application context, but the share screen is
        // opened from the activity.
        Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext())
                .shareToQzone(activity, params, listener != null ? listener : EMPTY_LISTENER);
    }

    /**
     * A QQ friend; a null listener ignores the result.
     */
    public static void shareToQQ(Activity activity, String title, String summary, String targetUrl,
                                     String imageUrl, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        // Unlike the QQ空间 path, the image URL is passed as given, even when it is null or empty.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext())
                .shareToQQ(activity, params, listener != null ? listener : EMPTY_LISTENER);
    }
}
