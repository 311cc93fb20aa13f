package com.example.administrator.fangzoushi.untils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * Navigation through the 高德地图 (AMap) app.
 */
public class MapUtil {

    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    public static boolean isGdMapInstalled() {
        Context context = MyApplication.getContext();
        // The context is null until MyApplication.onCreate has run, and in that case this reports
        // the app as not installed.
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(PN_GAODE_MAP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the route from (sLat, sLng, sName) to (dLat, dLng, dName) in the AMap app. A start of
     * 0, 0 leaves it out, so the app starts from the phone's own position.
     */
    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName,
                                     double dLat, double dLng, String dName) throws URISyntaxException {
        // sourceApplication is the app's visible label, URL-encoded so that spaces and Chinese
        // characters survive in the query.
        StringBuilder builder = new StringBuilder("androidamap://route?sourceApplication=")
                .append(Uri.encode(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()));
        if (sLat != 0 || sLng != 0) {
            builder.append("&slat=").append(sLat).append("&slon=").append(sLng)
                    .append("&sname=").append(Uri.encode(sName == null ? "" : sName));
        }
        builder.append("&dlat=").append(dLat).append("&dlon=").append(dLng)
                .append("&dname=").append(Uri.encode(dName == null ? "" : dName))
                .append("&dev=0&t=0");
        // A malformed string makes parseUri throw URISyntaxException, which passes straight to the
        // caller.
        Intent intent = Intent.parseUri(builder.toString(), 0);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(PN_GAODE_MAP);
        // Without NEW_TASK, starting an activity from a non-Activity context such as the
        // application throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
