// Stand-in for the JPush client (its push service is a server this machine lacks): keeps the alias
// and tags on the device (SharedPreferences "jpush") and answers success (0) on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        SharedPreferences.Editor e = context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit();
        if (alias != null) {
            e.putString("alias", alias);
        }
        if (tags != null) {
            e.putStringSet("tags", tags);
        }
        e.apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }
}
