/*
 * Robolectric tests that drive the fence screens and the abnormal-stay slot screens, and check
 * them against data read and written through call(...) to the test server. ownerGroup must run
 * first in each test, because it sets the shared owner and cluster fields that fence, fences and
 * memberLogsIn read. Screens are opened from hand-built intents or from the intent a tap produced,
 * and rows are reached through the RecyclerView helpers. nextIntent removes each started intent
 * from the queue as it reads it, so tests drain it before a tap whose intent they check. Server
 * state is checked directly, without relying on what a screen shows.
 */
package com.example.administrator.fangzoushi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Circle;
import com.amap.api.services.core.AMapException;
import com.example.administrator.fangzoushi.activity.AddchengyuanActivity;
import com.example.administrator.fangzoushi.activity.AddshebeiActivity;
import com.example.administrator.fangzoushi.activity.AddweilanActivity;
import com.example.administrator.fangzoushi.activity.QunzuActivity;
import com.example.administrator.fangzoushi.activity.ShebeiActivity;
import com.example.administrator.fangzoushi.activity.ShebeiActivity2;
import com.example.administrator.fangzoushi.activity.ShebeiDesActivity;
import com.example.administrator.fangzoushi.activity.ShebeiDesActivity2;
import com.example.administrator.fangzoushi.activity.WeilanDesActivity;
import com.example.administrator.fangzoushi.activity.WeilanDesActivity2;
import com.example.administrator.fangzoushi.activity.WeilanguanliActivity;
import com.example.administrator.fangzoushi.activity.WeilanguanliActivity2;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fences (list, add, detail) and abnormal-stay slots, for owners and members. */
public class FenceJobsTest extends AppTestBase {

    /**
     * Id returned by loginAs for the group's creator; the last test reads it to create a second
     * group for the same user.
     */
    private String owner;
    /**
     * Id of the group the helpers work on, set by ownerGroup; one test reassigns it to a second
     * group after creation.
     */
    private String cluster;

    /** An owner with one group, optionally with device 1 (小明) bound; the owner is logged in. */
    private void ownerGroup(boolean withDevice) {
        owner = loginAs("13800000001");
        // The new group's id is taken from data.id of the server's reply.
        cluster = call("/cluster/createCluster", "userId", owner, "name", "一家人").getAsJsonObject("data").get("id").getAsString();
        if (withDevice) {
            // Tests later pass "1" as the device id for this bound device, in both server calls
            // and intent extras.
            call("/cluster/bindingDevice", "clusterId", cluster, "imei", "860000000000001");
        }
    }

    /** A second user joins the group and is logged in. */
    private void memberLogsIn() {
        String member = loginAs("13800000002");
        // The member joins through the server API rather than through any screen, and stays the
        // logged-in user for the rest of the test.
        call("/clusterUser/save", "userId", member, "clusterId", cluster);
    }

    /**
     * Every fence gets the same position text, centre and 800 m radius, which the detail test
     * asserts; the server's new id is returned.
     */
    private String fence(String name) {
        return call("/fence/save", "clusterId", cluster, "name", name, "position", "北京市东城区东长安街",
                "latitude", "39.9087", "longitude", "116.3975", "radius", "800").getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * Reads the group's fences from the server, so saves and deletes are checked independently of
     * what the screens show.
     */
    private JsonArray fences() {
        return call("/fence/getFenceList", "clusterId", cluster).getAsJsonArray("data");
    }

    /**
     * Extras are name/value pairs: intent(X, "id", c) puts one extra "id" = c, and an odd count
     * throws ArrayIndexOutOfBoundsException at extras[k + 1].
     */
    private static Intent intent(Class<?> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    /** Opens a screen and keeps its controller, so the test can come back to it. */
    private static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible;
        // settle() then runs before anything is inspected.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return c;
    }

    private static void comeBack(ActivityController<?> c) {
        // Pausing and resuming replays a return to the screen, so whatever it does on resume runs
        // again with the server's current data.
        c.pause().resume();
        settle();
    }

    private static Intent nextIntent() {
        // getNextStartedActivity removes and returns the oldest queued started intent, or null
        // when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so the
        // list is scrolled there and settled first.
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Group 0 is the first row of the group popup.
     */
    private static void mineRow(int rowId) {
        mineRow(rowId, 0);
    }

    /** Mine tab: the 设备 row's group popup, pick a group, then tap the given row. */
    private static void mineRow(int rowId, int group) {
        MainActivity main = open(MainActivity.class);
        // Drains the intents queued while MainActivity starts, so the next nextIntent returns the
        // one the tapped row started.
        while (nextIntent() != null) {
            // the start's permission request
        }
        click(main, R.id.mine);
        click(main, R.id.shebei);
        // The popup shown by tapping the 设备 row lists the groups in home_recy; the row at index
        // group is tapped to pick one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(row((RecyclerView) popup.getContentView().findViewById(R.id.home_recy), group));
        click(main, rowId);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared there.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }


    /**
     * No device is bound here; the fence list is reached through the Mine tab, through the group
     * screen and as a member.
     */
    @Test
    public void fenceListOpensForOwnerAndMember() {
        ownerGroup(false);
        fence("学校");
        mineRow(R.id.weilan);
        Intent toList = nextIntent();
        assertEquals(WeilanguanliActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals(cluster, toList.getStringExtra("id"));
        ActivityController<WeilanguanliActivity> c = start(WeilanguanliActivity.class, toList);
        RecyclerView grid = list(c.get(), R.id.weilan_recy);
        // One fence gives two tiles: the fence itself at 0 and, at 1, a tile with weilan2 visible
        // that opens AddweilanActivity.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("学校", text(row(grid, 0), R.id.nihaop));
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.weilan2).getVisibility());
        click(row(grid, 1));
        Intent toAdd = nextIntent();
        assertEquals(AddweilanActivity.class.getName(), toAdd.getComponent().getClassName());
        assertEquals(cluster, toAdd.getStringExtra("clusterId"));

        // k runs from 2 to 10, adding nine fences for ten in all; after reloading, the grid has 11
        // tiles and the last tile only shows the full toast.
        for (int k = 2; k <= 10; k++) {
            fence("围栏" + k);
        }
        comeBack(c);
        assertEquals(11, grid.getAdapter().getItemCount());
        click(row(grid, 10));
        assertEquals("围栏数量已满，无法添加", toast());
        assertNull(nextIntent());

        // the group screen's 围栏管理 row opens the same list
        QunzuActivity group = open(QunzuActivity.class, intent(QunzuActivity.class, "clusterId", cluster, "qunzu", "一家人"));
        click(group, R.id.weilan_guanli);
        assertEquals(WeilanguanliActivity.class.getName(), nextIntent().getComponent().getClassName());

        // The member reaches WeilanguanliActivity2 with the same 11 tiles; the last tile starts
        // nothing, and a fence tile opens WeilanDesActivity2 with the fence's name as an extra.
        memberLogsIn();
        mineRow(R.id.weilan);
        Activity memberList = openNext();
        assertTrue(memberList instanceof WeilanguanliActivity2);
        RecyclerView grid2 = list(memberList, R.id.weilan_recy);
        assertEquals(11, grid2.getAdapter().getItemCount());
        click(row(grid2, 10));
        assertNull(nextIntent());
        click(row(grid2, 0));
        Intent toDetail = nextIntent();
        assertEquals(WeilanDesActivity2.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("学校", toDetail.getStringExtra("name"));
    }

    /**
     * Adds a fence centred on a location fix, with the radius chosen on the wheel, and checks what
     * the server stores.
     */
    @Test
    public void addFenceFromTheFixWithTheRadiusWheel() throws Exception {
        ownerGroup(false);
        ActivityController<WeilanguanliActivity> c = start(WeilanguanliActivity.class, intent(WeilanguanliActivity.class, "id", cluster));
        click(row(list(c.get(), R.id.weilan_recy), 0));
        AddweilanActivity add = (AddweilanActivity) openNext();

        // A fix built by hand with error code 0 is passed straight to the screen's location
        // callback, and its address shows in name_adress.
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(39.9163);
        loc.setLongitude(116.3972);
        loc.setAddress("北京市东城区景山前街4号");
        loc.setErrorCode(0);
        add.onLocationChanged(loc);
        assertEquals("北京市东城区景山前街4号", text(add.getWindow().getDecorView(), R.id.name_adress));

        click(add, R.id.tex_mi);
        assertEquals(View.VISIBLE, add.findViewById(R.id.lin_view).getVisibility());
        // The wheel is the first child of the wheelview container.
        NumberPicker wheel = (NumberPicker) ((android.view.ViewGroup) add.findViewById(R.id.wheelview)).getChildAt(0);
        // The 13 labels step 100 m from 半径300米 at index 0 to 半径1500米 at index 12, so index 7 is
        // 300 + 7 × 100 = 1000 m.
        assertEquals(13, wheel.getDisplayedValues().length);
        assertEquals("半径1500米", wheel.getDisplayedValues()[12]);
        // setValue does not notify the value-change listener, but the private setValueInternal
        // with notify set to true does, just as a user's turn would.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheel, 7, true);
        assertEquals("半径1000米", text(add.getWindow().getDecorView(), R.id.tex_mi));
        // The map circle's radius follows the wheel as soon as the value changes, before 确定 is
        // tapped.
        assertEquals(1000, ((Circle) field(add, "circle")).getRadius(), 1e-6);
        click(add, R.id.queding);
        assertEquals(View.GONE, add.findViewById(R.id.lin_view).getVisibility());

        ((EditText) add.findViewById(R.id.minname)).setText("故宫");
        // Saving finishes the screen; the server then holds the typed name, the fix's address,
        // radius 1000 and the fix's exact coordinates.
        click(add, R.id.wancheng);
        assertTrue(add.isFinishing());
        JsonObject saved = fences().get(0).getAsJsonObject();
        assertEquals("故宫", saved.get("name").getAsString());
        assertEquals("北京市东城区景山前街4号", saved.get("position").getAsString());
        assertEquals(1000, saved.get("radius").getAsInt());
        JsonObject detail = call("/fence/get", "id", saved.get("id").getAsString()).getAsJsonObject("data");
        assertEquals(39.9163, detail.get("latitude").getAsDouble(), 1e-6);
        assertEquals(116.3972, detail.get("longitude").getAsDouble(), 1e-6);

        comeBack(c);
        RecyclerView grid = list(c.get(), R.id.weilan_recy);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The new fence takes tile 0 and the add tile follows it, for two tiles.
        assertEquals("故宫", text(row(grid, 0), R.id.nihaop));
    }

    /**
     * Checks each name rule and the refusal that comes when no location fix has been received.
     */
    @Test
    public void fenceNameFilterChecksAndTheServersRefusalWithoutAFix() throws Exception {
        ownerGroup(false);
        ActivityController<AddweilanActivity> screen = start(AddweilanActivity.class, intent(AddweilanActivity.class, "clusterId", cluster));
        AddweilanActivity add = screen.get();
        EditText name = (EditText) add.findViewById(R.id.minname);
        // An empty name is rejected first.
        click(add, R.id.wancheng);
        assertEquals("请输入围栏名称", toast());
        // After a name containing # is set and a space is appended, the field is empty, which the
        // next assertion checks.
        name.setText("学校#1");
        name.append(" ");
        assertEquals("", name.getText().toString());
        // 学校 plus nine more characters makes eleven, one over the ten-character limit.
        name.append("学校");
        name.append("一二三四五六七八九");
        click(add, R.id.wancheng);
        assertEquals("围栏名称不能超过十个字", toast());
        assertFalse(add.isFinishing());
        // ten characters pass the app, but with no fix the server has no centre
        name.setText("学校一二三四五六七八");
        click(add, R.id.wancheng);
        assertEquals("请选择围栏位置", toast());
        assertFalse(add.isFinishing());
        assertEquals(0, fences().size());

        // without a fix the wheel keeps the choice, and a failed address search keeps the address
        click(add, R.id.tex_mi);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Index 0 of the wheel is the 300 m label.
        turn.invoke(((ViewGroup) add.findViewById(R.id.wheelview)).getChildAt(0), 0, true);
        assertEquals("半径300米", text(add.getWindow().getDecorView(), R.id.tex_mi));
        String shown = text(add.getWindow().getDecorView(), R.id.name_adress);
        // A null result together with a network error code leaves the address text as it was.
        add.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        assertEquals(shown, text(add.getWindow().getDecorView(), R.id.name_adress));
        closeReleases(screen, screen.get());
    }

    /**
     * Covers the owner's detail screen with its delete dialog, the member's read-only detail,
     * deleting a fence already gone, and deleting with the server stopped.
     */
    @Test
    public void fenceDetailShowsTheFenceAndDeletes() throws Exception {
        ownerGroup(false);
        String id = fence("学校");
        WeilanguanliActivity grid = open(WeilanguanliActivity.class, intent(WeilanguanliActivity.class, "id", cluster));
        click(row(list(grid, R.id.weilan_recy), 0));
        WeilanDesActivity des = (WeilanDesActivity) openNext();
        assertEquals("学校", text(des.getWindow().getDecorView(), R.id.name));
        assertEquals("北京市东城区东长安街", text(des.getWindow().getDecorView(), R.id.me_weizhi));
        // The private circle field is read reflectively; its radius and centre match the values
        // that fence() saved.
        Circle circle = (Circle) field(des, "circle");
        assertEquals(800, circle.getRadius(), 1e-6);
        assertEquals(39.9087, circle.getCenter().latitude, 1e-6);
        assertEquals(116.3975, circle.getCenter().longitude, 1e-6);

        click(des, R.id.sahnchu);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除围栏", shadowOf(dialog).getTitle().toString());
        // The negative button cancels, so the server still has one fence.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(1, fences().size());
        click(des, R.id.sahnchu);
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("删除成功", toast());
        assertTrue(des.isFinishing());
        assertEquals(0, fences().size());

        String other = fence("公园");
        // Both detail screens take the fence id under the extra named clusterId, together with the
        // name.
        ActivityController<WeilanDesActivity2> screen2 = start(WeilanDesActivity2.class, intent(WeilanDesActivity2.class, "clusterId", other, "name", "公园"));
        WeilanDesActivity2 des2 = screen2.get();
        assertEquals(View.GONE, des2.findViewById(R.id.sahnchu).getVisibility());
        assertEquals("北京市东城区东长安街", text(des2.getWindow().getDecorView(), R.id.me_weizhi));
        assertEquals(800, ((Circle) field(des2, "circle")).getRadius(), 1e-6);
        closeReleases(screen2, screen2.get());

        // a fence deleted meanwhile is not reported as deleted
        ActivityController<WeilanDesActivity> screen = start(WeilanDesActivity.class, intent(WeilanDesActivity.class, "clusterId", other, "name", "公园"));
        call("/fence/delete", "id", other);
        click(screen.get(), R.id.sahnchu);
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("围栏不存在", toast());
        assertFalse(screen.get().isFinishing());
        closeReleases(screen, screen.get());

        // with no answer to the fence request, confirming the delete does not crash
        server.stop();
        des = open(WeilanDesActivity.class, intent(WeilanDesActivity.class, "clusterId", id, "name", "学校"));
        click(des, R.id.sahnchu);
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(des.isFinishing());
    }

    /**
     * Opens the time dialog from the given row, sets the time with updateTime and confirms with
     * the positive button.
     */
    private static void pickTime(Activity a, int row, int hour, int minute) {
        click(a, row);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        click(d.getButton(TimePickerDialog.BUTTON_POSITIVE));
    }

    /** Opens the weekday dialog, taps the given rows (0 = 星期一 … 6 = 星期日) and taps 完成. */
    private static void pickDays(Activity a, int... rows) {
        click(a, R.id.zhouqi);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView days = (RecyclerView) d.findViewById(R.id.shebei_recy);
        for (int r : rows) {
            click(row(days, r));
        }
        // 完成 applies the day rows that were tapped.
        click(d.findViewById(R.id.wan));
    }

    /**
     * The owner adds a slot, sees it in the list and swipes it away; a member sees the same slot,
     * but a member's swipe deletes nothing.
     */
    @Test
    public void abnormalStaySlotsAddListAndSwipeDelete() throws Exception {
        ownerGroup(true);
        ActivityController<ShebeiActivity> devices = start(ShebeiActivity.class, intent(ShebeiActivity.class, "id", cluster));
        RecyclerView rows = list(devices.get(), R.id.recy_shebei);
        assertEquals("小明", text(row(rows, 0), R.id.name));
        // A device with no slots shows 未设置.
        assertEquals("未设置", text(row(rows, 0), R.id.shuliang));
        click(row(rows, 0));
        Intent toSlots = nextIntent();
        // The device row passes the device id "1" under the extra named clusterId.
        assertEquals("1", toSlots.getStringExtra("clusterId"));
        ActivityController<ShebeiDesActivity> slots = start(ShebeiDesActivity.class, toSlots);
        // wu is the empty-state view, shown while the device has no slots.
        assertEquals(View.VISIBLE, slots.get().findViewById(R.id.wu).getVisibility());

        click(slots.get(), R.id.tianjia);
        AddshebeiActivity add = (AddshebeiActivity) openNext();
        pickTime(add, R.id.time_atart, 8, 5);
        pickTime(add, R.id.time_end, 17, 30);
        assertEquals("08:05", text(add.getWindow().getDecorView(), R.id.text1));
        assertEquals("17:30", text(add.getWindow().getDecorView(), R.id.text2));
        // Days are tapped as Sunday, Monday, Wednesday, but the label reads 一 三 日 with a trailing
        // space, and the server stores period "1,3,0" with Sunday as 0.
        pickDays(add, 6, 0, 2);
        assertEquals("一 三 日 ", text(add.getWindow().getDecorView(), R.id.text3));
        click(add, R.id.baocun);
        assertEquals("设置成功", toast());
        assertTrue(add.isFinishing());
        JsonObject rule = call("/retention/retentionList", "deviceId", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1,3,0", rule.get("period").getAsString());

        comeBack(slots);
        RecyclerView you = list(slots.get(), R.id.you);
        assertEquals(View.GONE, slots.get().findViewById(R.id.wu).getVisibility());
        assertEquals("08:05 - 17:30", text(row(you, 0), R.id.name2));
        // The list row joins the device name and the days, without the trailing space.
        assertEquals("小明   一 三 日", text(row(you, 0), R.id.name));
        comeBack(devices);
        assertEquals("已设置1个", text(row(rows, 0), R.id.shuliang));

        // a member sees the same, without the add button, and a swipe changes nothing
        memberLogsIn();
        ShebeiActivity2 devices2 = open(ShebeiActivity2.class, intent(ShebeiActivity2.class, "id", cluster));
        assertEquals("已设置1个", text(row(list(devices2, R.id.recy_shebei), 0), R.id.shuliang));
        click(row(list(devices2, R.id.recy_shebei), 0));
        ShebeiDesActivity2 slots2 = (ShebeiDesActivity2) openNext();
        // The member's screen hides the add button.
        assertEquals(View.GONE, slots2.findViewById(R.id.tianjia).getVisibility());
        assertEquals("08:05 - 17:30", text(row(list(slots2, R.id.you), 0), R.id.name2));
        swipe(list(slots2, R.id.you), 0);
        // After the member's swipe, the server still has the one slot.
        assertEquals(1, call("/retention/retentionList", "deviceId", "1").getAsJsonArray("data").size());

        // The owner's swipe removes the row from the list and the slot from the server.
        swipe(you, 0);
        assertEquals(0, you.getAdapter().getItemCount());
        assertEquals(0, call("/retention/retentionList", "deviceId", "1").getAsJsonArray("data").size());
    }

    /** Plays a swipe of a row: the list's touch helper dismisses it. */
    private static void swipe(RecyclerView rv, int position) throws Exception {
        // Reads the RecyclerView's private mItemTouchHelper, gets its move listener reflectively
        // and calls onItemDismiss directly, as the touch helper would after a swipe.
        Object helper = field(rv, "mItemTouchHelper");
        Object listener = helper.getClass().getMethod("getOnItemMoveListener").invoke(helper);
        ((com.yanzhenjie.recyclerview.touch.OnItemMoveListener) listener).onItemDismiss(rv.findViewHolderForAdapterPosition(position));
        settle();
    }

    /** Swipes these rows one after another, before the app handles any delete's reply. */
    private static void swipeAtOnce(RecyclerView rv, int... positions) throws Exception {
        Object helper = field(rv, "mItemTouchHelper");
        Object listener = helper.getClass().getMethod("getOnItemMoveListener").invoke(helper);
        // The positions are the adapter positions as first shown, and each dismissal is sent
        // before settle() lets the app handle any reply.
        for (int position : positions) {
            ((com.yanzhenjie.recyclerview.touch.OnItemMoveListener) listener).onItemDismiss(rv.findViewHolderForAdapterPosition(position));
            // the reply comes in and waits for the main looper, in the order of the swipes
            Thread.sleep(300);
        }
        settle();
    }

    /**
     * Two quick swipes must delete exactly the two rows that were swiped.
     */
    @Test
    public void abnormalStayQuickSwipesDeleteTheSwipedRows() throws Exception {
        ownerGroup(true);
        // Three slots start at 08:00, 10:00 and 12:00, and each lasts half an hour.
        for (String hour : new String[]{"08", "10", "12"}) {
            call("/retention/save", "deviceId", "1", "startTime", hour + ":00", "endTime", hour + ":30", "period", "1");
        }
        RecyclerView you = list(open(ShebeiDesActivity.class, intent(ShebeiDesActivity.class, "clusterId", "1")), R.id.you);
        // Positions 0 and 1 are the 08:00 and 10:00 rows, so only 12:00 must remain on screen and
        // on the server, where it comes back as 12:00:00.
        swipeAtOnce(you, 0, 1);
        assertEquals(1, you.getAdapter().getItemCount());
        assertEquals("12:00 - 12:30", text(row(you, 0), R.id.name2));
        assertEquals("12:00:00", call("/retention/retentionList", "deviceId", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("startTime").getAsString());
    }

    @Test
    public void abnormalStayScreensShowNoRowsThatAFailedReloadCleared() {
        ownerGroup(true);
        call("/retention/save", "deviceId", "1", "startTime", "08:00", "endTime", "09:00", "period", "1");
        ActivityController<ShebeiActivity> devices = start(ShebeiActivity.class, intent(ShebeiActivity.class, "id", cluster));
        ActivityController<ShebeiActivity2> devices2 = start(ShebeiActivity2.class, intent(ShebeiActivity2.class, "id", cluster));
        ActivityController<ShebeiDesActivity> slots = start(ShebeiDesActivity.class, intent(ShebeiDesActivity.class, "clusterId", "1"));
        // Rows are bound on all three screens while the server is still up.
        View shown = row(list(devices.get(), R.id.recy_shebei), 0), shown2 = row(list(devices2.get(), R.id.recy_shebei), 0);
        row(list(slots.get(), R.id.you), 0);
        // With the server stopped, every reload on resume fails.
        server.stop();
        comeBack(devices);
        comeBack(devices2);
        comeBack(slots);
        // Taps on rows bound before the failed reloads start nothing, and the slot screen no
        // longer has a row at position 0.
        click(shown);
        click(shown2);
        assertNull(nextIntent());
        assertNull(list(slots.get(), R.id.you).findViewHolderForAdapterPosition(0));
    }

    /**
     * Each missing input is reported in order: start time, end time, then period, and finally
     * equal start and end times.
     */
    @Test
    public void addSlotChecksAndTheServersRefusal() {
        ownerGroup(true);
        AddshebeiActivity add = open(AddshebeiActivity.class, intent(AddshebeiActivity.class, "clusterId", "1"));
        click(add, R.id.baocun);
        assertEquals("请选择开始时间", toast());
        pickTime(add, R.id.time_atart, 9, 0);
        click(add, R.id.baocun);
        assertEquals("请选择结束时间", toast());
        // The end time is set equal to the start time, 09:00, so only the last check can fail once
        // the days are set.
        pickTime(add, R.id.time_end, 9, 0);
        click(add, R.id.baocun);
        assertEquals("请选择时间周期", toast());
        pickDays(add, 1);
        // reopening the dialog and cancelling drops the earlier choice
        click(add, R.id.zhouqi);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qu));
        click(add, R.id.baocun);
        assertEquals("请选择时间周期", toast());
        // Confirming with no day tapped leaves text3 empty and the period still missing.
        pickDays(add);
        assertEquals("", text(add.getWindow().getDecorView(), R.id.text3));
        click(add, R.id.baocun);
        assertEquals("请选择时间周期", toast());
        pickDays(add, 1);
        click(add, R.id.baocun);
        assertEquals("结束时间不能与开始时间相同", toast());
        assertFalse(add.isFinishing());
    }

    /**
     * The Mine abnormal-stay row opens ShebeiActivity for the owner, ShebeiActivity2 for a member,
     * and only a toast once the device is gone.
     */
    @Test
    public void mineAbnormalStayRowForOwnerAndMember() {
        ownerGroup(true);
        mineRow(R.id.yichang);
        Intent next = nextIntent();
        assertEquals(ShebeiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cluster, next.getStringExtra("id"));

        memberLogsIn();
        mineRow(R.id.yichang);
        assertEquals(ShebeiActivity2.class.getName(), nextIntent().getComponent().getClassName());

        // With device 1 deleted, the group has no device, so the row shows a toast and starts
        // nothing.
        call("/device/delete", "id", "1");
        mineRow(R.id.yichang);
        assertEquals("当前群组暂无设备", toast());
        assertNull(nextIntent());
    }

    /**
     * PopupWindow keeps its anchor in the private mAnchor WeakReference; the popup must be
     * anchored on the 设备 row itself.
     */
    @Test
    public void mineGroupPopupDropsBelowItsRowAndAbnormalStayWaitsForTheGroups() throws Exception {
        ownerGroup(true);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine);
        click(main, R.id.shebei);
        Field anchor = PopupWindow.class.getDeclaredField("mAnchor");
        anchor.setAccessible(true);
        assertEquals(main.findViewById(R.id.shebei), ((WeakReference<?>) anchor.get(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())).get());

        // With the server stopped the groups never arrive, so tapping the abnormal-stay row starts
        // nothing.
        server.stop();
        main = open(MainActivity.class);
        while (nextIntent() != null) {
            // the start's permission requests
        }
        click(main, R.id.mine);
        click(main, R.id.yichang);
        assertNull(nextIntent());
    }

    /**
     * Two groups: the first has no device and the second has one, picked by popup index in the
     * order the popup lists them.
     */
    @Test
    public void mineAbnormalStayFollowsThePickedGroup() {
        ownerGroup(false);
        // Keeps the first group's id before cluster is pointed at the second group.
        String empty = cluster;
        cluster = call("/cluster/createCluster", "userId", owner, "name", "二组").getAsJsonObject("data").get("id").getAsString();
        call("/cluster/bindingDevice", "clusterId", cluster, "imei", "860000000000001");
        // Index 1 picks the second group, which has the device, so the row opens ShebeiActivity
        // for that group.
        mineRow(R.id.yichang, 1);
        Intent next = nextIntent();
        assertEquals(ShebeiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cluster, next.getStringExtra("id"));

        // Picking group 0 stores its id under clusterId in shared preferences; because that group
        // has no device, a 添加设备 dialog opens and its positive button leads to
        // AddchengyuanActivity.
        mineRow(R.id.yichang, 0);
        assertEquals(empty, SharedPreferenceUtil.getStringData("clusterId"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("添加设备", shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(AddchengyuanActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
