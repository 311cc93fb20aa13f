/*
 * Checks the message centre, the alarm detail screen and the push receiver. It seeds groups,
 * device bindings and membership changes on StubServer, then opens the 消息 tab of MainActivity and
 * reads its two lists: alarms in recy_view2 and notices in recy_view. Swipes and pulls are
 * simulated by calling the SwipeRecyclerView dismiss listener and the SwipeRefreshLayout refresh
 * listener directly. The Only variants skip settle, so replies can overlap. The fields id, other
 * and main carry the seeded user ids and the open activity between the helpers, so group() or an
 * assignment of id must run before count() or create().
 */
package com.example.administrator.fangzoushi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.administrator.fangzoushi.activity.GuijiActivity;
import com.example.administrator.fangzoushi.activity.XitongActivity;
import com.example.administrator.fangzoushi.fragment.MsgFragment;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre (MsgFragment), the alarm detail (XitongActivity) and push (MyReceiver, JPush alias). */
public class MessageJobsTest extends AppTestBase {

    private static final String PHONE = "13900000001", PHONE2 = "13900000002", XIAOMING = "860000000000001";
    /**
     * id is the logged-in user, PHONE, and other is PHONE2's user id.
     */
    private String id, other;
    private MainActivity main;

    /** PHONE logged in, owner of a group "我家" that PHONE2 has joined; gives the group id. */
    private String group() {
        // PHONE2 logs in first only to make the account and get its id. The later PHONE login is
        // the session the app uses.
        other = loginAs(PHONE2);
        id = loginAs(PHONE);
        String cid = create("我家");
        // Adding PHONE2 gives PHONE's group a join notice, the first of the three notices the
        // tests expect.
        call("/clusterUser/save", "userId", other, "clusterId", cid);
        return cid;
    }

    private String create(String name) {
        return call("/cluster/createCluster", "userId", id, "name", name).getAsJsonObject("data").get("id").getAsString();
    }

    /** Opens the app and its 消息 tab. */
    private MsgFragment openMessages() {
        main = open(MainActivity.class);
        click(main, R.id.shequ);
        // Searches the fragments added after the tab click. Without a MsgFragment the test fails
        // with an AssertionError rather than a null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) {
                return (MsgFragment) f;
            }
        }
        throw new AssertionError("no MsgFragment");
    }

    private static RecyclerView list(MsgFragment f, int id) {
        RecyclerView rv = f.getView().findViewById(id);
        // A fixed 1080 by 4000 layout so that every row gets a view holder for
        // findViewHolderForAdapterPosition.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static View row(MsgFragment f, int id, int position) {
        return list(f, id).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown texts of each row. */
    private static String[] rows(MsgFragment f, int id) {
        String[] rows = new String[list(f, id).getAdapter().getItemCount()];
        for (int k = 0; k < rows.length; k++) {
            rows[k] = texts(row(f, id, k));
        }
        return rows;
    }

    private static String texts(View v) {
        // A hidden or gone view, and everything under it, adds nothing, so only what the user sees
        // is compared.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // Each visible text is followed by one space. A row with name 小明 and text 向您紧急求助
            // therefore reads "小明 向您紧急求助 ".
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        // Children are read depth first in layout order. A view that is neither a TextView nor a
        // ViewGroup gives "".
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            b.append(texts(((ViewGroup) v).getChildAt(k)));
        }
        return b.toString();
    }

    /** The lower bound in minutes of a relative time: the clock may pass a step between two screens. */
    private static int minutes(String relative) {
        if (relative.equals("刚刚")) {
            return 0;
        }
        // Keeps only the digits. "5分钟前" gives 5 and "3小时前" gives 3 × 60 = 180. A string with no
        // digits makes parseInt throw.
        int n = Integer.parseInt(relative.replaceAll("\\D", ""));
        return relative.endsWith("小时前") ? n * 60 : n;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int colour(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    private static int res(int colour) {
        return RuntimeEnvironment.getApplication().getResources().getColor(colour);
    }

    /** A swipe as SwipeRecyclerView reports it: its OnItemMoveListener.onItemDismiss. */
    private static void swipe(MsgFragment f, int id, int position) {
        swipeOnly(f, id, position);
        settle();
    }

    /** A swipe whose reply waits for the main looper, as it does while the user swipes on. */
    private static void swipeOnly(MsgFragment f, int id, int position) {
        RecyclerView rv = list(f, id);
        for (int k = 0; k < rv.getItemDecorationCount(); k++) {
            // The touch helper is found among the item decorations. If none is there the swipe
            // does nothing, and the server counts then show it.
            if (rv.getItemDecorationAt(k) instanceof DefaultItemTouchHelper) {
                ((DefaultItemTouchHelper) rv.getItemDecorationAt(k)).getOnItemMoveListener()
                        .onItemDismiss(rv.findViewHolderForAdapterPosition(position));
            }
        }
    }

    /** A pull on the SmartRefreshLayout stand-in: the refresh listener its SwipeRefreshLayout calls. */
    private static void pull(MsgFragment f) throws Exception {
        pullOnly(f);
        settle();
    }

    private static void pullOnly(MsgFragment f) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, so it is read by
        // reflection and onRefresh is called without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.getView().findViewById(R.id.refreshLayout))).onRefresh();
    }

    /** 清空 in the title bar, then 确定 or 取消 in its dialog. */
    private void clear(boolean confirm) {
        click(main, R.id.base_right_text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title-bar button must open a confirmation rather than clear at once. Either button
        // must close the dialog.
        assertTrue(dialog.isShowing());
        click(dialog.getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }

    private int count(String path) {
        // Reads data.total, the server's count for the user in the id field. This needs id set
        // before the call.
        return call(path, "userId", id, "pageNow", "1", "pageSize", "100").getAsJsonObject("data").get("total").getAsInt();
    }

    @Test
    public void messageCentreShowsDeletesClearsAndReloads() throws Exception {
        String cid = group();
        MsgFragment msg = openMessages();
        assertEquals("消息中心", text(main, R.id.base_title));
        assertEquals(View.VISIBLE, msg.getView().findViewById(R.id.anquan_lin).getVisibility());
        // With no device bound there are no alarms, while the alarm tab, anquan_lin, is still
        // shown.
        assertEquals(0, rows(msg, R.id.recy_view2).length);

        call("/cluster/bindingDevice", "clusterId", cid, "imei", XIAOMING);
        pull(msg);
        String[] alarms = rows(msg, R.id.recy_view2);
        // Binding XIAOMING gives four alarms after a pull. The first is its 紧急求助 with its address.
        assertEquals(4, alarms.length);
        assertTrue(alarms[0], alarms[0].startsWith("小明 向您紧急求助 ") && alarms[0].endsWith(" 紧急求助 河北省廊坊市广阳区万达广场 "));

        swipe(msg, R.id.recy_view2, 0);
        // The swipe deletes on the server too, leaving 3 of the 4.
        assertEquals(3, count("/message/page"));
        assertTrue(rows(msg, R.id.recy_view2)[0].contains(" 异常停留 北京市丰台区南苑路"));
        call("/cluster/bindingDevice", "clusterId", cid, "imei", "860000000000002");
        pull(msg);
        for (String alarm : rows(msg, R.id.recy_view2)) {
            // After a second device is bound, no 异常停留 or 紧急求助 row may name 学校 as its place.
            assertFalse(alarm, alarm.matches(".*(异常停留|紧急求助) 学校.*"));
        }

        click(msg.getView().findViewById(R.id.xitong));
        // The xitong switch shows the notice list and hides the alarm tab.
        assertEquals(View.VISIBLE, msg.getView().findViewById(R.id.recy_view).getVisibility());
        assertEquals(View.GONE, msg.getView().findViewById(R.id.anquan_lin).getVisibility());
        String[] notices = rows(msg, R.id.recy_view);
        assertEquals(3, notices.length);
        assertTrue(notices[0], notices[0].startsWith("用户0002 刚刚 已加入群组—我家"));

        swipe(msg, R.id.recy_view, 0);
        // The swiped notice is deleted on the server as well: 3 minus 1 gives 2.
        assertEquals(2, count("/notice/page"));
        assertEquals(2, rows(msg, R.id.recy_view).length);

        clear(true);
        assertEquals(0, count("/notice/page"));
        assertEquals(0, rows(msg, R.id.recy_view).length);
        // Clearing on the notice tab empties only notices. The alarms on the server stay, 7 in
        // all.
        assertEquals(7, count("/message/page"));
    }

    @Test
    public void eachAlarmTypeAndGroupEventHasItsRowAndDetail() throws Exception {
        other = loginAs(PHONE2);
        id = loginAs(PHONE);
        String home = create("我家");
        call("/clusterUser/save", "userId", other, "clusterId", home);
        // The membership changes are made in this order so that one of each notice is produced:
        // join, owner transfer, leave, and the dissolve below.
        call("/cluster/transfer", "clusterId", home, "userId", other);
        call("/clusterUser/remove", "clusterId", home, "userId", id);
        call("/cluster/dissolve", "clusterId", create("学校"));
        call("/cluster/bindingDevice", "clusterId", create("新家"), "imei", XIAOMING);
        MsgFragment msg = openMessages();
        pull(msg);

        // For each of the four alarms in list order: the start of the row, a part the row must
        // contain, and the label on its detail screen.
        String[][] want = {{"小明 向您紧急求助 ", "紧急求助 河北", "请求帮助"}, {"小明 异常停留 ", "异常停留 北京市丰台区", "异常停留"},
                {"小明 离开围栏 ", "离开 学校 北京", "离开围栏"}, {"小明 进入电子围栏 ", "进入 学校 北京", "进入围栏"}};
        // Row colours differ from detail colours only for the fourth alarm, balck in the row and
        // theme_color on the detail screen.
        int[] rowColour = {R.color.red, R.color.yellow, R.color.theme_color, R.color.balck};
        int[] detailColour = {R.color.red, R.color.yellow, R.color.theme_color, R.color.theme_color};
        for (int k = 0; k < 4; k++) {
            View row = row(msg, R.id.recy_view2, k);
            String shown = texts(row);
            assertTrue(shown, shown.startsWith(want[k][0]) && shown.contains(want[k][1]));
            assertEquals(res(rowColour[k]), ((TextView) row.findViewById(R.id.text_qiuzhu)).getCurrentTextColor());
            click(row);
            // Every detail screen is opened from the same list. The loop checks the label and its
            // colour on each.
            Activity detail = openNext();
            assertEquals(want[k][2], text(detail, R.id.textinput_helper_text));
            assertEquals(res(detailColour[k]), colour(detail, R.id.textinput_helper_text));
        }

        click(msg.getView().findViewById(R.id.xitong));
        String shown = String.join("|", rows(msg, R.id.recy_view));
        for (String event : new String[]{"用户0001 刚刚 已解散群组—学校", "用户0001 刚刚 已退出群组—我家", "用户0002 刚刚 已成为群主—我家",
                "用户0002 刚刚 已加入群组—我家"}) {
            assertTrue(shown, shown.contains(event));
        }
        // The seed's 90 minutes shrink early in the day, just after midnight to 刚刚 (the stand-in keeps them on today).
        assertTrue(shown, shown.matches("(?s).*系统将于今晚23:00至次日01:00进行升级维护 (刚刚|\\d+(分钟|小时)前) 系统将于今晚23:00至次日01:00进行升级维护.*"));
    }

    @Test
    public void clearAsksFirstAndClearAndPullActOnTheShownTab() throws Exception {
        // Leaves PHONE logged in as owner of a group that PHONE2 has joined.
        String cid = group();
        call("/cluster/bindingDevice", "clusterId", cid, "imei", XIAOMING);
        MsgFragment msg = openMessages();
        // Cancel must leave both the server and the list untouched, at 4 alarms.
        clear(false);
        assertEquals(4, count("/message/page"));
        assertEquals(4, rows(msg, R.id.recy_view2).length);
        clear(true);
        assertEquals(0, count("/message/page"));
        assertEquals(0, rows(msg, R.id.recy_view2).length);
        // Clearing on the alarm tab leaves the 3 notices.
        assertEquals(3, count("/notice/page"));

        click(msg.getView().findViewById(R.id.xitong));
        call("/clusterUser/remove", "clusterId", cid, "userId", other);
        // The pull must act on the shown notice tab, bringing in the leave notice, newest first,
        // for 4 in all.
        pull(msg);
        String[] notices = rows(msg, R.id.recy_view);
        assertEquals(4, notices.length);
        assertTrue(notices[0], notices[0].contains("已退出群组—我家"));
    }

    @Test
    public void quickSwipesAndOverlappingPullsKeepEachListInStepWithTheServer() throws Exception {
        call("/cluster/bindingDevice", "clusterId", group(), "imei", XIAOMING);
        MsgFragment msg = openMessages();
        // Two refreshes are started before either reply is handled. The list must still settle at
        // exactly 4 rows, not 8.
        pullOnly(msg);
        pullOnly(msg);
        settle();
        assertEquals(4, rows(msg, R.id.recy_view2).length);
        // The row at 2 is remembered. After rows 0 and 1 are dismissed it must be first, on screen
        // and among the 2 left on the server.
        String kept = rows(msg, R.id.recy_view2)[2];
        swipeOnly(msg, R.id.recy_view2, 0);
        // The pause lets the first dismissal's request start before the second swipe, while its
        // reply still waits for the main looper.
        Thread.sleep(300);
        swipeOnly(msg, R.id.recy_view2, 1);
        settle();
        assertEquals(2, count("/message/page"));
        assertEquals(kept, rows(msg, R.id.recy_view2)[0]);

        click(msg.getView().findViewById(R.id.xitong));
        pullOnly(msg);
        pullOnly(msg);
        settle();
        assertEquals(3, rows(msg, R.id.recy_view).length);
        kept = rows(msg, R.id.recy_view)[2];
        swipeOnly(msg, R.id.recy_view, 0);
        Thread.sleep(300);
        swipeOnly(msg, R.id.recy_view, 1);
        settle();
        // The same check on notices: 3 minus 2 leaves 1, headed by the row that was at 2.
        assertEquals(1, count("/notice/page"));
        assertEquals(kept, rows(msg, R.id.recy_view)[0]);
    }

    @Test
    public void alarmDetailShowsThePlaceAndOpensTheDaysTrack() throws Exception {
        call("/cluster/bindingDevice", "clusterId", group(), "imei", XIAOMING);
        MsgFragment msg = openMessages();
        View row = row(msg, R.id.recy_view2, 0);
        // The relative time is read from the row before opening, to compare it with the detail
        // screen's time.
        String when = ((TextView) row.findViewById(R.id.fenzhong)).getText().toString();
        click(row);
        final XitongActivity detail = (XitongActivity) openNext();
        final Field marker = XitongActivity.class.getDeclaredField("marker");
        marker.setAccessible(true);
        // The marker field is set once the map shows the alarm place, so the wait ends only when
        // it exists.
        waitUntil(() -> marker.get(detail) != null);
        LatLng at = ((Marker) marker.get(detail)).getPosition();
        // The alarm's coordinates must reach the marker to within 1e-6 degrees.
        assertEquals(39.5237, at.latitude, 1e-6);
        assertEquals(116.7039, at.longitude, 1e-6);
        assertEquals("小明", text(detail, R.id.name));
        assertEquals("请求帮助", text(detail, R.id.textinput_helper_text));
        assertEquals(res(R.color.red), colour(detail, R.id.textinput_helper_text));
        assertEquals("河北省廊坊市广阳区万达广场", text(detail, R.id.name_adress));
        String shown = text(detail, R.id.time);
        // The two times may differ by the clock passing one step. With "5分钟前" the detail may show
        // exactly that or up to 6 minutes; with "1小时前" more than 60 and up to 120.
        assertTrue(when + " then " + shown, shown.equals(when) || minutes(when) < minutes(shown) && minutes(shown) <= minutes(when) + (when.endsWith("小时前") ? 60 : 1));

        click(detail, R.id.zuji);
        Activity track = openNext();
        assertTrue(track instanceof GuijiActivity);
        // The track screen gets the device id "1" and opens on 今天.
        assertEquals("1", track.getIntent().getStringExtra("id"));
        assertEquals("今天", text(track, R.id.day));
    }


    @Test
    public void alarmDetailWithoutItsMessageAndClosed() throws Exception {
        // The server is down, so the screen builds from its intent extras alone.
        server.stop();
        ActivityController<XitongActivity> screen = Robolectric.buildActivity(XitongActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                XitongActivity.class).putExtra("id", "1").putExtra("ida", "1").putExtra("name", "小明")).setup();
        settle();
        click(screen.get(), R.id.zuji);
        // With no message loaded, zuji must start no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        closeReleases(screen, screen.get());
    }

    @Test
    public void openedNotificationOpensMainOthersAreLoggedAndTheAliasIsSetOnce() {
        String id = loginAs(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is addressed to the app's own package so that it reaches its receiver
        // under Robolectric.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"Article\":\"1\"}"));
        settle();
        Activity opened = openNext();
        assertTrue(opened instanceof MainActivity);
        // The receiver starts MainActivity from outside an activity, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        SharedPreferences jpush = app.getSharedPreferences("jpush", 0);
        // The alias is "jpush" plus the logged-in user's id, stored in the jpush preferences, and
        // zhuang records it as set.
        assertEquals("jpush" + id, jpush.getString("alias", null));
        assertTrue(SharedPreferenceUtil.getBooleanData("zhuang"));
        jpush.edit().clear().commit();
        open(MainActivity.class);
        // Once zhuang is true, opening MainActivity again must not write the cleared alias back,
        // so the alias is set once.
        assertNull(jpush.getString("alias", null));

        // Drains the started-activity queue so that the null check below sees only what the custom
        // message starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "你好"));
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            // The custom message must only be logged under tag JPush with this exact text, and
            // start nothing.
            logged |= item.msg.equals("[MyReceiver] 接收到推送下来的自定义消息: 你好");
        }
        assertTrue(logged);

        // An opened notification with no EXTRA must still open MainActivity.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        settle();
        assertTrue(openNext() instanceof MainActivity);
    }

    @Test
    public void aliasIsTheUsersWhoLogsInAfterAFirstStartWithoutLogin() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity first = open(MainActivity.class);
        // Without a session, the mine tab opens the login screen.
        click(first, R.id.mine);
        Activity login = openNext();
        ((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
        // The code button makes the server issue the code that StubServer.lastCode returns for the
        // phone.
        click(login, R.id.login_code_bnt);
        ((EditText) login.findViewById(R.id.login_code)).setText(StubServer.lastCode(PHONE));
        click(login, R.id.login_bnt);
        assertTrue(openNext() instanceof MainActivity);
        // The alias must belong to the user who logged in, whose id is stored under id, not to the
        // earlier start without a login.
        assertEquals("jpush" + SharedPreferenceUtil.getStringData("id"), app.getSharedPreferences("jpush", 0).getString("alias", null));
    }
}
