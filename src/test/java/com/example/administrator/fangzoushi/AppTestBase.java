package com.example.administrator.fangzoushi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, started once in this process on a
 * free port, with BaseURL pointed at it before the app's classes load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    static {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("baseurl", "http://127.0.0.1:" + server.getPort());
    }

    /** Each test starts from the seed alone, on the same port. */
    @Before
    public void restartServer() {
        int port = server.getPort();
        server.stop();
        server = StubServer.start(port, "stubs/server/seed.json");
    }

    /** Runs the main looper until the condition holds, while the server's answers come in. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the requests in flight finish and their callbacks run. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the stand-in directly, for a test's own set-up and checks. */
    protected static JsonObject call(String path, String... keysAndValues) {
        StringBuilder url = new StringBuilder("http://127.0.0.1:" + server.getPort() + path + "?");
        try {
            for (int k = 0; k < keysAndValues.length; k += 2) {
                url.append(keysAndValues[k]).append('=').append(URLEncoder.encode(keysAndValues[k + 1], "UTF-8")).append('&');
            }
            try (InputStream in = new URL(url.toString()).openStream()) {
                return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a user in through the stand-in and stores what the login screen stores; gives the id. */
    protected static String loginAs(String phone) {
        call("/user/getCheckCode", "phoneNo", phone);
        JsonObject data = call("/user/login", "phoneNo", phone, "checkCode", StubServer.lastCode(phone)).getAsJsonObject("data");
        String id = data.getAsJsonObject("user").get("id").getAsString();
        SharedPreferenceUtil.SaveData("id", id);
        SharedPreferenceUtil.SaveData("clusterId", data.get("clusterId").isJsonNull() ? "" : data.get("clusterId").getAsString());
        SharedPreferenceUtil.SaveData("phone", phone);
        return id;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen that the app last started, as Android would. */
    protected static Activity openNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            fail("no screen was started");
        }
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Pause, resume, save and close reach the map view of the screen or fragment that holds it (in AMap 6.9.4
     * MapView.a.c is the map, Z its paused flag, and destroy drops it); closing also ends its location client.
     */
    protected static void closeReleases(ActivityController<?> screen, Object holder) throws Exception {
        Object view = declared(declared(holder, "mapView"), "a");
        screen.pause();
        assertTrue((Boolean) declared(declared(view, "c"), "Z"));
        screen.resume();
        assertFalse((Boolean) declared(declared(view, "c"), "Z"));
        Bundle state = new Bundle();
        screen.pause().saveInstanceState(state);
        if (holder instanceof Fragment) {
            // a fragment's state is packed inside its activity's: ask the fragment itself
            ((Fragment) holder).onSaveInstanceState(state);
        }
        assertTrue(state.containsKey("MAP_OPTIONS"));
        AMapLocationClient client = (AMapLocationClient) declared(holder, "mlocationClient");
        screen.stop().destroy();
        assertNull(declared(view, "c"));
        waitUntil(() -> !client.isStarted());
    }

    private static Object declared(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
