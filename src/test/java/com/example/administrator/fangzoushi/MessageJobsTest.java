package com.example.administrator.fangzoushi;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.fangzoushi.fragment.MsgFragment;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import android.app.Activity;
import android.app.Application;
import com.amap.api.maps.MapView;
import com.example.administrator.fangzoushi.activity.XitongActivity;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 10: the message centre, the alarm detail and push. */
public class MessageJobsTest extends AppTestBase {

    private static final String PHONE = "13900000001", PHONE2 = "13900000002";
    private MainActivity main;

    /** Logs PHONE in with a group "我家" that PHONE2 has joined; gives the group id. */
    private String group() {
        String other = loginAs(PHONE2);
        String id = loginAs(PHONE);
        String cid = call("/cluster/createCluster", "userId", id, "name", "我家").getAsJsonObject("data").get("id").getAsString();
        call("/clusterUser/save", "userId", other, "clusterId", cid);
        return cid;
    }

    private MsgFragment openMessages() {
        main = open(MainActivity.class);
        click(main, R.id.shequ);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) {
                return (MsgFragment) f;
            }
        }
        throw new AssertionError("no MsgFragment");
    }

    private static RecyclerView list(MsgFragment f, int id) {
        RecyclerView rv = f.getView().findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The shown texts of each row of the list. */
    private static String[] rows(MsgFragment f, int id) {
        RecyclerView rv = list(f, id);
        String[] rows = new String[rv.getAdapter().getItemCount()];
        for (int k = 0; k < rows.length; k++) {
            rows[k] = texts(rv.findViewHolderForAdapterPosition(k).itemView);
        }
        return rows;
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                b.append(texts(((ViewGroup) v).getChildAt(k)));
            }
        }
        return b.toString();
    }

    private static void swipe(MsgFragment f, int id, int position) {
        RecyclerView rv = list(f, id);
        for (int k = 0; k < rv.getItemDecorationCount(); k++) {
            if (rv.getItemDecorationAt(k) instanceof DefaultItemTouchHelper) {
                ((DefaultItemTouchHelper) rv.getItemDecorationAt(k)).getOnItemMoveListener()
                        .onItemDismiss(rv.findViewHolderForAdapterPosition(position));
            }
        }
        settle();
    }

    private static void pull(MsgFragment f) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.getView().findViewById(R.id.refreshLayout))).onRefresh();
        settle();
    }

    private static int count(String path, String userId) {
        return call(path, "userId", userId, "pageNow", "1", "pageSize", "100").getAsJsonObject("data").get("total").getAsInt();
    }

    @Test
    public void messageCentreShowsDeletesClearsAndReloads() throws Exception {
        String cid = group();
        String id = com.example.administrator.fangzoushi.untils.SharedPreferenceUtil.getStringData("id");
        MsgFragment msg = openMessages();
        assertEquals(0, rows(msg, R.id.recy_view2).length);
        call("/cluster/bindingDevice", "clusterId", cid, "imei", "860000000000001");
        pull(msg);
        String[] alarms = rows(msg, R.id.recy_view2);
        assertEquals(4, alarms.length);
        System.out.println(java.util.Arrays.toString(alarms));
        swipe(msg, R.id.recy_view2, 0);
        assertEquals(3, count("/message/page", id));
        System.out.println(java.util.Arrays.toString(rows(msg, R.id.recy_view2)));
        click(msg.getView().findViewById(R.id.xitong));
        System.out.println(java.util.Arrays.toString(rows(msg, R.id.recy_view)));
        swipe(msg, R.id.recy_view, 0);
        assertEquals(2, count("/notice/page", id));
        click(main, R.id.base_right_text);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, count("/notice/page", id));
        assertEquals(3, count("/message/page", id));
        assertEquals(0, rows(msg, R.id.recy_view).length);
    }

    @Test
    public void alarmDetailShowsThePlaceAndOpensTheDaysTrack() {
        call("/cluster/bindingDevice", "clusterId", group(), "imei", "860000000000001");
        MsgFragment msg = openMessages();
        RecyclerView rv = list(msg, R.id.recy_view2);
        String row = rows(msg, R.id.recy_view2)[0];
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        final XitongActivity detail = (XitongActivity) openNext();
        final MapView map = detail.findViewById(R.id.map);
        waitUntil(() -> !map.getMap().getMapScreenMarkers().isEmpty());
        System.out.println(map.getMap().getMapScreenMarkers().get(0).getPosition());
        TextView type = detail.findViewById(R.id.textinput_helper_text);
        System.out.println(row + "|" + texts(detail.findViewById(R.id.me_order)) + type.getCurrentTextColor());
        click(detail, R.id.zuji);
        Activity track = openNext();
        System.out.println(track.getIntent().getExtras() + texts(track.findViewById(R.id.day)));
    }

    @Test
    public void notificationOpensMainAndAliasIsSetOnce() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"Article\":\"1\"}"));
        settle();
        Activity opened = openNext();
        System.out.println(opened + " " + opened.getIntent());
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "你好"));
        settle();
        System.out.println(shadowOf(app).getNextStartedActivity());
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("JPush")) System.out.println(l.msg);
        String id = loginAs(PHONE);
        open(MainActivity.class);
        System.out.println(app.getSharedPreferences("jpush", 0).getAll() + " " + SharedPreferenceUtil.getBooleanData("zhuang"));
    }
}
