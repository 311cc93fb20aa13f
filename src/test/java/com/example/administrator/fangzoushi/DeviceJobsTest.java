/*
 * Drives the app's device screens end to end under Robolectric. Each test logs a phone in, creates
 * a group and binds devices by calling the HTTP server that AppTestBase restarts from its seed
 * before every test. It then opens screens, taps views and compares what they show with the
 * server's own answers. Helpers read views, dialogs and the next started screen. The map checks
 * reach AMap's private fields by reflection to get the markers and the marker click listener,
 * because no map is drawn here. group() must run before a screen opens, since it leaves the login
 * and the current group in shared preferences.
 */
package com.example.administrator.fangzoushi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.example.administrator.fangzoushi.activity.AddchengyuanActivity;
import com.example.administrator.fangzoushi.activity.ChengyuanDeaActivity2;
import com.example.administrator.fangzoushi.activity.GuijiActivity;
import com.example.administrator.fangzoushi.activity.GujiActivity;
import com.example.administrator.fangzoushi.activity.JinjiActivity;
import com.example.administrator.fangzoushi.activity.QunzuActivity;
import com.example.administrator.fangzoushi.activity.QunzuPersonalActivity;
import com.example.administrator.fangzoushi.fragment.HomeFragment;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a device, device info, the home map, emergency mode and footprints. */
public class DeviceJobsTest extends AppTestBase {

    /**
     * Device IMEIs known to the seed; the tests then address bound devices by the seed's ids, 1
     * for XIAOMING and 3 for DUODUO, while 860000000000999 is one the seed lacks.
     */
    private static final String XIAOMING = "860000000000001", LELE = "860000000000002", DUODUO = "860000000000003";

    /**
     * Logs the phone in (with the avatar that the login screen stores for the map) as the owner of a new current
     * group holding these devices; gives the group id.
     */
    private static String group(String phone, String... imeis) {
        // loginAs already saves id, clusterId and phone, but clusterId is overwritten below with
        // the new group, so screens open on this group rather than whatever group the login answer
        // named.
        String user = loginAs(phone);
        // getAsString throws on a JSON null, so every seeded user that reaches here needs a
        // picUrl.
        SharedPreferenceUtil.SaveData("img8", call("/user/myInfo", "userId", user).getAsJsonObject("data").get("picUrl").getAsString());
        // The group name matches the qunzu extra that groupScreen puts on its intents.
        String id = call("/cluster/createCluster", "userId", user, "name", "我家").getAsJsonObject("data").get("id").getAsString();
        SharedPreferenceUtil.SaveData("clusterId", id);
        // Binding goes straight to the server and its answers go unchecked; with no imeis the
        // group stays empty, which the no-device emergency test needs.
        for (String imei : imeis) {
            call("/cluster/bindingDevice", "clusterId", id, "imei", imei);
        }
        return id;
    }

    /**
     * The same intent serves both the owner's group screen and the member's personal group screen.
     */
    private static Intent groupScreen(Class<?> screen, String clusterId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("clusterId", clusterId).putExtra("qunzu", "我家");
    }

    /**
     * The size of the data array is the number of devices bound to the group.
     */
    private static JsonArray devicesOf(String clusterId) {
        return call("/device/deviceList", "clusterId", clusterId).getAsJsonArray("data");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the field's text directly; no key events or click listeners run.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the device picture, picks 从相册选择 and writes the picture that the picker hands back. */
    private static File choosePicture(Activity edit) throws Exception {
        // The picture tap opens a dialog, and its choose button starts the picker for a result;
        // the caller reads that request back with getNextStartedActivityForResult.
        click(edit, R.id.shebi);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img));
        // A real 80×60 PNG in the app's cache dir, so whatever decodes or uploads it gets valid
        // image bytes; the caller returns its file Uri through receiveResult.
        File picture = new File(edit.getCacheDir(), "kid.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * A RecyclerView binds rows only once it has been measured and laid out; without this,
     * findViewHolderForAdapterPosition returns null and itemView throws. The exact 1080×1920 size
     * leaves room for the first rows.
     */
    private static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fails unless the newest dialog is a showing AlertDialog with exactly this message; it
     * returns the dialog so the caller can press one of its buttons.
     */
    private static AlertDialog dialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /**
     * Peeks without consuming, unlike getNextStartedActivity in openNext. It returns null when
     * nothing was started, and the short class name may begin with the package or a dot, which is
     * why the no-device test strips everything up to the last dot.
     */
    private static String startedScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** The home tab after the phone's fix at Tiananmen, once its markers (devices + the user) are made. */
    private static MainActivity homeAfterFix(int markers) {
        // open() already settles; the loop then drains every started intent, so later openNext and
        // startedScreen calls see only screens started after the location arrives.
        MainActivity main = open(MainActivity.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission request
        }
        // Error code 0 marks the location as usable. Device-card distances asserted later, such as
        // 50.19km, are measured from this point.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAddress("北京市东城区东长安街天安门");
        fix.setErrorCode(0);
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment)).onLocationChanged(fix);
        // Waits, within waitUntil's 10 seconds, for one marker per device plus the user's own, so
        // homeAfterFix(2) means one device, and for the click listener that tapMarker needs.
        waitUntil(() -> markers(main).size() == markers && clickListener(main) != null);
        return main;
    }

    private static AMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    /**
     * Searches the class and then its superclasses for the first field with this name. If no class
     * declares it, c becomes null after Object and the loop throws NullPointerException.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(owner);
                }
            }
        }
    }

    /** The map's markers. getMapScreenMarkers() needs a drawn map; AMap 6.9.4 keeps them in AMap.a.b.f. */
    private static List<Marker> markers(Activity activity) {
        // Copies the overlay list while holding the list's own monitor, so any writer that
        // synchronizes on that list waits. Only IMarker entries are wrapped; other overlays are
        // skipped.
        List<Marker> markers = new ArrayList<>();
        try {
            List<?> overlays = (List<?>) field(field(field(map(activity), "a"), "b"), "f");
            synchronized (overlays) {
                for (Object overlay : overlays) {
                    if (overlay instanceof IMarker) {
                        markers.add(new Marker((IMarker) overlay));
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return markers;
    }

    /** The listener that the app gave AMap.setOnMarkerClickListener, or null. */
    private static AMap.OnMarkerClickListener clickListener(Activity activity) throws Exception {
        // Returns the first declared field whose type is exactly OnMarkerClickListener; its value
        // stays null until the app sets one, which homeAfterFix waits for.
        Object impl = field(map(activity), "a");
        for (Field f : impl.getClass().getDeclaredFields()) {
            if (f.getType() == AMap.OnMarkerClickListener.class) {
                f.setAccessible(true);
                return (AMap.OnMarkerClickListener) f.get(impl);
            }
        }
        throw new AssertionError("no listener field");
    }

    /**
     * Taps the marker of the device at this index (its object) or, for null, the user's own (period 10000), through the
     * map's OnMarkerClickListener: the map has no gestures here.
     */
    private static void tapMarker(Activity activity, Integer device) throws Exception {
        // The user's marker is recognised by period 10000 and a device's by its object equal to
        // the index, which matches only if the object was stored as an Integer. Only the first
        // match is tapped, followed by settle(); with no match the test fails.
        AMap.OnMarkerClickListener listener = clickListener(activity);
        for (Marker marker : markers(activity)) {
            if (device == null ? marker.getPeriod() == 10000 : marker.getPeriod() != 10000 && device.equals(marker.getObject())) {
                listener.onMarkerClick(marker);
                settle();
                return;
            }
        }
        throw new AssertionError("no marker " + device);
    }


    /**
     * Compares resource ids, not pixels: for example icon_electric_all for 72% and 100%, and
     * icon_electric_few for 35%.
     */
    private static int battery(Activity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.dianchi)).getDrawable()).getCreatedFromResId();
    }

    // ---------------------------------------------------------------- 1. bind a device

    @Test
    public void typedDeviceIdBindsAndOpensThatDevicesTimeSlots() {
        // An empty group, so this binding adds its first device; the add screen is the one that
        // the group screen's add button starts.
        String cluster = group("13800000001");
        Activity qunzu = open(QunzuActivity.class, groupScreen(QunzuActivity.class, cluster));
        click(qunzu, R.id.add_shebei);
        Activity add = openNext();
        click(add, R.id.shuru);
        type(add, R.id.shebei_shuru, XIAOMING);
        click(add, R.id.shuru_lin);
        assertEquals("绑定成功", toast());
        // The server, not only the toast, must show the binding.
        assertEquals(1, devicesOf(cluster).size());
        // The time slot for device 1 is saved before openNext builds the screen that the binding
        // started, so that screen loads one slot when it opens.
        call("/retention/save", "deviceId", "1", "startTime", "08:00", "endTime", "09:00", "period", "1,2");
        Activity slots = openNext();
        assertEquals("小明", text(slots, R.id.base_title));
        assertEquals(1, ((RecyclerView) slots.findViewById(R.id.you)).getAdapter().getItemCount());
    }

    @Test
    public void bindingRefusesEmptyUnknownAndTakenIdsAndAScanOnlyToasts() {
        // Another phone's group takes LELE first. The second group() leaves clusterId on the new
        // empty group, where binding LELE is refused as taken.
        group("13800000002", LELE);
        String cluster = group("13800000001");
        AddchengyuanActivity add = open(AddchengyuanActivity.class);
        click(add, R.id.shuru);
        // Three refusals are checked in order: an empty field, an IMEI absent from the seed, and
        // LELE, already bound elsewhere. None of them may start a screen.
        click(add, R.id.shuru_lin);
        assertEquals("请输入设备ID", toast());
        type(add, R.id.shebei_shuru, "860000000000999");
        click(add, R.id.shuru_lin);
        assertEquals("设备不存在，请检查设备编号", toast());
        type(add, R.id.shebei_shuru, LELE);
        click(add, R.id.shuru_lin);
        assertEquals("该设备已被其他群组绑定", toast());
        assertNull(startedScreen());

        click(add, R.id.saoyisao);
        // The scan button starts a scanner for a result; the test answers it with codedContent
        // holding XIAOMING, as if that code were scanned.
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", XIAOMING));
        settle();
        assertEquals("绑定成功", toast());
        assertEquals(1, devicesOf(cluster).size());
        // The scanner's own intent also sits in the started list, so it is consumed first. Nothing
        // else may follow, unlike typed binding, which opens the time-slot screen.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNull(startedScreen());
    }

    // ---------------------------------------------------------------- 2. device info

    @Test
    public void ownerEditsDeviceInfoAndAMemberSeesIt() throws Exception {
        String cluster = group("13800000001", XIAOMING);
        Activity qunzu = open(QunzuActivity.class, groupScreen(QunzuActivity.class, cluster));
        // The first device row opens the owner's edit screen for device 1.
        click(row(qunzu, R.id.shebei_recy, 0));
        Activity edit = openNext();
        assertEquals(XIAOMING, text(edit, R.id.code));
        type(edit, R.id.name, "小明明");
        click(edit, R.id.shengri_lin);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2015, 5, 1) is June 1, which the server stores as
        // 2015-06-01 00:00:00.
        picker.updateDate(2015, 5, 1);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        click(edit, R.id.jieduan_lin);
        NumberPicker wheel = (NumberPicker) ((ViewGroup) edit.findViewById(R.id.wheelview)).getChildAt(0);
        // The listener is called by hand because setting a value in code does not fire it; new
        // value 7 is what the server later keeps as childrenType.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 7);
        click(edit, R.id.queding);
        assertEquals("初中", text(edit, R.id.jieduan));

        File picture = choosePicture(edit);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The picker returns the file's Uri; settle() lets the upload finish before saving, so the
        // saved picUrl points under /upload/.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        click(edit, R.id.baocun);
        // The screen finishes only when the save goes through.
        assertTrue(edit.isFinishing());
        JsonObject device = call("/device/get", "id", "1").getAsJsonObject("data");
        assertEquals("小明明", device.get("name").getAsString());
        assertEquals("2015-06-01 00:00:00", device.get("birthday").getAsString());
        assertEquals(7, device.get("childrenType").getAsInt());
        assertTrue(device.get("picUrl").getAsString().contains("/upload/"));

        // loginAs switches the saved user to the member, and clusterUser/save then adds that user
        // to the owner's group, so the member's screen lists the same device.
        String member = loginAs("13800000002");
        call("/clusterUser/save", "userId", member, "clusterId", cluster);
        Activity personal = open(QunzuPersonalActivity.class, groupScreen(QunzuPersonalActivity.class, cluster));
        click(row(personal, R.id.shebei_recy, 0));
        Activity view = openNext();
        assertEquals("小明明", text(view, R.id.name));
        // The member's screen shows only the date part of the stored birthday.
        assertEquals("2015-06-01", text(view, R.id.shengri));
        assertEquals("初中", text(view, R.id.jieduan));
        assertEquals(XIAOMING, text(view, R.id.code));
    }

    @Test
    public void deviceInfoSaveNeedsNameAndBirthdayAndDeleteUnbinds() {
        String cluster = group("13800000001", XIAOMING);
        ChengyuanDeaActivity2 edit = open(ChengyuanDeaActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), ChengyuanDeaActivity2.class).putExtra("id", "1"));
        assertEquals("小明", text(edit, R.id.name));
        // The name is checked before the birthday; the seeded device has none, so even a valid
        // name is refused until one is chosen.
        type(edit, R.id.name, "");
        click(edit, R.id.baocun);
        assertEquals("请输入名称", toast());
        type(edit, R.id.name, "小明");
        click(edit, R.id.baocun);
        assertEquals("请选择儿童生日", toast());
        assertFalse(edit.isFinishing());
        // Delete finishes the screen and unbinds, leaving the group with no devices on the server.
        click(edit, R.id.delect);
        assertTrue(edit.isFinishing());
        assertEquals(0, devicesOf(cluster).size());
    }

    @Test
    public void birthdayPickerEndsTodayAndARefusedPictureUploadKeepsTheOldPicture() throws Exception {
        group("13800000001", XIAOMING);
        ChengyuanDeaActivity2 edit = open(ChengyuanDeaActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), ChengyuanDeaActivity2.class).putExtra("id", "1"));
        click(edit, R.id.shengri_lin);
        // Confirming without moving the picker sets today's date, formatted yyyy-MM-dd like the
        // assertion; a run that crosses midnight between these two lines would disagree.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(edit, R.id.shengri));

        // The picture URL before the refused upload, compared after saving.
        String before = call("/device/get", "id", "1").getAsJsonObject("data").get("picUrl").getAsString();
        File picture = choosePicture(edit);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // BaseURL.upimg is static and shared by every test in the process, so the finally block
        // puts it back whatever happens.
        String upload = BaseURL.upimg;
        // a path that the stand-in refuses with no data, as a refused upload is answered
        BaseURL.upimg = BaseURL.yichangtingliu;
        try {
            shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            settle();
        } finally {
            BaseURL.upimg = upload;
        }
        assertEquals("图片上传失败", toast());
        // Saving still succeeds after the refused upload, and the server keeps the old picture.
        click(edit, R.id.baocun);
        assertTrue(edit.isFinishing());
        assertEquals(before, call("/device/get", "id", "1").getAsJsonObject("data").get("picUrl").getAsString());
    }

    // ---------------------------------------------------------------- 3. home map

    @Test
    public void homeMapShowsDeviceCardRefreshesAndShowsOwnPosition() throws Exception {
        String cluster = group("13800000001", XIAOMING);
        MainActivity main = homeAfterFix(2);
        // Device index 0 is XIAOMING; its card shows the server's address, battery and last update
        // time, which may be just now or a count of minutes ago.
        tapMarker(main, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_order).getVisibility());
        assertEquals("小明", text(main, R.id.name));
        assertEquals("距离50.19km", text(main, R.id.juli));
        assertEquals("河北省廊坊市广阳区万达广场", text(main, R.id.weizhi));
        assertEquals("72%", text(main, R.id.dianliang));
        assertEquals(R.drawable.icon_electric_all, battery(main));
        assertTrue(text(main, R.id.shijian).matches("最后一次更新时间 (刚刚|\\d+分钟前)"));

        // LELE is bound behind the app's back, so a third marker appears only if the refresh
        // button reloads the device list.
        call("/cluster/bindingDevice", "clusterId", cluster, "imei", LELE);
        click(main, R.id.shuaxin);
        waitUntil(() -> markers(main).size() == 3);
        // With no Gaode package installed, navigation only shows a toast; the next test installs
        // one to get the intent.
        click(main, R.id.daohang);
        assertEquals("尚未安装高德地图", toast());

        // Tapping the user's marker swaps the device card for the user's panel with the location's
        // address.
        tapMarker(main, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_msg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.me_order).getVisibility());
        assertEquals("北京市东城区东长安街天安门", text(main, R.id.me_weizhi));
    }

    @Test
    public void deviceCardBatteryStatesAndNavigationToTheDevice() throws Exception {
        // Three devices plus the user make four markers; indexes 1 and 2 cover the low-battery
        // offline card and the full-battery card with an empty status.
        group("13800000001", XIAOMING, LELE, DUODUO);
        MainActivity main = homeAfterFix(4);
        tapMarker(main, 1);
        assertEquals("35%", text(main, R.id.dianliang));
        assertEquals(R.drawable.icon_electric_few, battery(main));
        assertEquals("已离线", text(main, R.id.zhaungtai));
        tapMarker(main, 2);
        assertEquals("100%", text(main, R.id.dianliang));
        assertEquals(R.drawable.icon_electric_all, battery(main));
        assertEquals("", text(main, R.id.zhaungtai));

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        click(main, R.id.daohang);
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The data string is the failure message; the destination is the device at index 2, the
        // last one tapped.
        assertTrue(navi.getDataString(), navi.getDataString().contains("dlat=23.1291&dlon=113.2644"));
    }

    @Test
    public void overlappingReloadsAndABrokenPictureKeepTheMarkersAndTheLists() throws Exception {
        group("13800000001", XIAOMING, LELE);
        // Device 1 gets a picture path that the name of this test describes as broken.
        call("/device/update", "id", "1", "picUrl", "/upload/none.jpg");
        MainActivity main = homeAfterFix(3);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Two overlapping reloads; after waiting for two devices, settle() lets any late answer
        // arrive, so duplicates would show as a count above two.
        home.refresh();
        home.refresh();
        waitUntil(() -> home.mapBeans.size() >= 2);
        settle();
        assertEquals(2, home.mapBeans.size());
        assertEquals(1, home.mapBeans2.size());
    }

    @Test
    public void recentreWaitsForAFixAndTheTabReleasesItsMapAndLocationClient() throws Exception {
        group("13800000001");
        // Built by hand rather than through open() because closeReleases needs the controller to
        // drive pause, resume, save, stop and destroy.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The recentre button is tapped before any location is delivered.
        click(screen.get(), R.id.jinjizhuzong1);
        // The home fragment holds mapView and mlocationClient, so it is the holder passed to
        // closeReleases.
        closeReleases(screen, screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment));
    }

    // ---------------------------------------------------------------- 4. emergency mode

    @Test
    public void emergencyModeFromTheHomeIconTurnsADeviceOn() {
        String cluster = group("13800000001", XIAOMING, LELE);
        MainActivity main = homeAfterFix(3);
        click(main, R.id.jinjizhuzong);
        Activity jinji = openNext();
        // openNext consumed the emergency screen, so no second screen was started alongside it.
        assertNull(startedScreen());
        assertTrue(text(jinji, R.id.name).contains("（默认移动状态下为5分钟一次）30秒钟上传一次，开启后10分钟自动关闭。"));
        View first = row(jinji, R.id.recy_chengyuan, 0);
        assertEquals("小明", ((TextView) first.findViewById(R.id.shebei_view)).getText().toString());
        View toggle = first.findViewById(R.id.shebei_img);
        assertFalse(toggle.isSelected());
        // The first tap only asks; the server marks the device as emergency only after the
        // positive button.
        click(toggle);
        click(dialog("开启紧急状态会加速设备耗电").getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("设备紧急状态开启后10分钟后自动关闭", toast());
        assertTrue(toggle.isSelected());
        assertEquals(1, devicesOf(cluster).get(0).getAsJsonObject().get("emergency").getAsInt());
        // Tapping a toggle that is already on must show no new dialog, only the same toast.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(toggle);
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        assertEquals("设备紧急状态开启后10分钟后自动关闭", toast());
    }

    @Test
    public void emergencyModeWithoutDevicesOffersToAddOne() {
        String cluster = group("13800000001");
        // With no devices, only the user's marker is awaited.
        MainActivity main = homeAfterFix(1);
        click(main, R.id.jinjizhuzong);
        click(dialog("当前群组未添加设备，是否立即添加？").getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("AddchengyuanActivity", startedScreen().replaceAll(".*\\.", ""));
        // The add screen's intent is consumed, so the later check proves that the group screen's
        // icon only shows the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity qunzu = open(QunzuActivity.class, groupScreen(QunzuActivity.class, cluster));
        click(qunzu, R.id.jinji_zhaungtai);
        dialog("当前群组未添加设备，是否立即添加？");
        assertNull(startedScreen());
    }

    @Test
    public void emergencyIconFallsBackWhenTheServerRefusesOrCannotBeReached() {
        String cluster = group("13800000001", XIAOMING, LELE);
        // This screen takes the group id under the extra named id.
        Activity jinji = open(JinjiActivity.class, new Intent(RuntimeEnvironment.getApplication(), JinjiActivity.class).putExtra("id", cluster));
        // Both toggles are fetched before anything changes, so the same views are checked after
        // each answer.
        View first = row(jinji, R.id.recy_chengyuan, 0).findViewById(R.id.shebei_img);
        View second = row(jinji, R.id.recy_chengyuan, 1).findViewById(R.id.shebei_img);
        // Device 1 is deleted on the server, so the app's request is refused and the toggle must
        // stay off.
        call("/device/delete", "id", "1");
        click(first);
        click(dialog("开启紧急状态会加速设备耗电").getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("设备未绑定群组", toast());
        assertFalse(first.isSelected());
        // The server stays down for the rest of this test; @Before starts it again for the next
        // one. With no answer, the toggle stays off.
        server.stop();
        click(second);
        click(dialog("开启紧急状态会加速设备耗电").getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(second.isSelected());
    }

    // ---------------------------------------------------------------- 5. footprints

    @Test
    public void footprintsOfADayAndItsTrack() throws Exception {
        group("13800000001", XIAOMING);
        MainActivity main = homeAfterFix(2);
        tapMarker(main, 0);
        click(main, R.id.zuji);
        Activity guiji = openNext();
        // Today's counts for device 1 come from the seed; the first row groups three positions
        // under one city.
        assertEquals("今天", text(guiji, R.id.day));
        assertEquals("2", text(guiji, R.id.text2));
        assertEquals("5", text(guiji, R.id.text4));
        View beijing = row(guiji, R.id.recy_guiji, 0);
        assertEquals("北京市", ((TextView) beijing.findViewById(R.id.textview)).getText().toString());
        assertEquals(3, ((RecyclerView) beijing.findViewById(R.id.recy_view)).getAdapter().getItemCount());

        click(guiji, R.id.zuo);
        assertEquals("昨天", text(guiji, R.id.day));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // Yesterday's count is read from the server instead of being hard-coded, since the date
        // moves with each run.
        JsonObject expected = call("/position/getList", "deviceId", "1", "date", yesterday).getAsJsonObject("data");
        assertEquals(expected.get("positionCount").getAsString(), text(guiji, R.id.text4));
        click(guiji, R.id.you);
        assertEquals("今天", text(guiji, R.id.day));
        assertEquals("5", text(guiji, R.id.text4));
        // two taps before the first answer (called directly: ButterKnife drops a second tap within one frame)
        ((GuijiActivity) guiji).onViewClicked(guiji.findViewById(R.id.zuo));
        ((GuijiActivity) guiji).onViewClicked(guiji.findViewById(R.id.you));
        // After back then forward the day is today again, so the list must show today's two rows,
        // not another day's rows or a mix.
        settle();
        assertEquals(2, ((RecyclerView) guiji.findViewById(R.id.recy_guiji)).getAdapter().getItemCount());

        click(guiji, R.id.base_right_text);
        Activity track = openNext();
        // The track screen draws one marker for each of the day's three positions.
        assertEquals(3, markers(track).size());
        assertEquals("北京市丰台区南苑路", text(track, R.id.me_weizhi));
        // From the first point, one step forward and then two back reach the third address, so
        // stepping back before the first point wraps to the last one.
        click(track, R.id.you_1);
        assertEquals("北京市海淀区中关村大街27号", text(track, R.id.me_weizhi));
        click(track, R.id.zuo_1);
        click(track, R.id.zuo_1);
        assertEquals("北京市海淀区中关村北大街实验小学", text(track, R.id.me_weizhi));
        // while a day loads its panel is hidden; two quick taps draw only the day finally chosen
        ((GujiActivity) track).onViewClicked(track.findViewById(R.id.zuo));
        assertEquals(View.GONE, track.findViewById(R.id.me_msg).getVisibility());
        ((GujiActivity) track).onViewClicked(track.findViewById(R.id.you));
        // Back then forward lands on the same day, so the first point's address and its three
        // markers must return.
        settle();
        assertEquals(3, markers(track).size());
        assertEquals("北京市丰台区南苑路", text(track, R.id.me_weizhi));
    }

    @Test
    public void aDayWithoutPositionsOffersNoTrack() throws Exception {
        // Only DUODUO, device 3, is bound, and three days ago it has no positions.
        group("13800000001", DUODUO);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        Activity guiji = open(GuijiActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuijiActivity.class)
                .putExtra("id", "3").putExtra("img", "").putExtra("date", date + " 08:00:00"));
        // A day that is neither today nor yesterday is labelled with its plain date.
        assertEquals(date, text(guiji, R.id.day));
        assertEquals("0", text(guiji, R.id.text4));
        // An empty right-hand text means the track is not offered.
        assertEquals("", text(guiji, R.id.base_right_text));
        // Built through a controller so closeReleases can drive its lifecycle; the date extra is
        // given as -3 here, while day2 and da carry the date itself.
        ActivityController<GujiActivity> screen = Robolectric.buildActivity(GujiActivity.class, new Intent(RuntimeEnvironment.getApplication(), GujiActivity.class)
                .putExtra("id", "3").putExtra("img", "").putExtra("day2", date).putExtra("da", date).putExtra("date", "-3")).setup();
        settle();
        Activity track = screen.get();
        assertEquals(View.GONE, track.findViewById(R.id.me_msg).getVisibility());
        assertEquals(0, markers(track).size());
        // This screen holds mapView and mlocationClient itself, so it is its own holder.
        closeReleases(screen, screen.get());
    }
}
