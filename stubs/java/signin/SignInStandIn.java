// Stand-in for the WeChat/QQ sign-in services (servers this machine lacks): answers with the
// profile from system properties signin.openid/name/headurl/sex, or stable defaults.
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class SignInStandIn {
    public interface Callback {
        void onComplete(String openid, String name, String headUrl, String sex);

        void onError(String msg);
    }

    private SignInStandIn() {
    }

    public static void login(Context ctx, String type, final Callback cb) {
        final boolean wei = "wei".equalsIgnoreCase(type);
        Handler main = new Handler(Looper.getMainLooper());
        if (!wei && !"qq".equalsIgnoreCase(type)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    cb.onError("不支持的登录方式");
                }
            });
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences("signin", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        final String openid = System.getProperty("signin.openid", (wei ? "wei" : "qq") + "_" + uuid);
        final String name = System.getProperty("signin.name", wei ? "微信用户" : "QQ用户");
        final String headUrl = System.getProperty("signin.headurl", "");
        final String sex = System.getProperty("signin.sex", "1");
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onComplete(openid, name, headUrl, sex);
            }
        });
    }
}
