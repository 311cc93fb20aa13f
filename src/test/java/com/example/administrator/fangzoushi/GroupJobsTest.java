/*
 * Drives the app's family-group features end to end under Robolectric. Each test seeds users,
 * groups, memberships and device bindings straight through call on StubServer, logs in with
 * loginAs, then clicks through MainActivity, GroupManagementActivity and the group screens. It
 * checks shown texts, toasts, started intents and the server's own records. The helpers lay
 * RecyclerViews out so their rows exist, read the latest popup, dialog and started intent from
 * Robolectric's shadows, and answer scanner results. Popups, dialogs and the started-intent queue
 * are global, so each is read right after the click that made it, and a screen uncovered by a
 * finishing one is resumed by hand.
 */
package com.example.administrator.fangzoushi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.administrator.fangzoushi.activity.ChengyuanDeaActivity;
import com.example.administrator.fangzoushi.activity.GroupManagementActivity;
import com.example.administrator.fangzoushi.activity.MsgAcivity2;
import com.example.administrator.fangzoushi.activity.QunzuActivity;
import com.example.administrator.fangzoushi.activity.QunzuPersonalActivity;
import com.example.administrator.fangzoushi.activity.ShebeiActivity2;
import com.example.administrator.fangzoushi.activity.WeilanguanliActivity2;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.ZXingUtils;
import com.google.gson.JsonElement;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The family-group jobs, from the home screen, 群组管理 and the group screens. */
public class GroupJobsTest extends AppTestBase {

    /**
     * Phone numbers for up to three users. The tests expect each user to be shown as 用户 plus the
     * last four digits of the phone, so B appears as 用户0002.
     */
    private static final String A = "13900000001", B = "13900000002", C = "13900000003";

    // ---------------------------------------------------------------- helpers

    private static String user(String phone) {
        // A check code must be requested first, so that StubServer.lastCode has a code for this
        // phone to pass to /user/login. Only the server account is made here; the app session
        // comes from loginAs.
        call("/user/getCheckCode", "phoneNo", phone);
        // Returns data.user.id from the login reply, which is the id the /cluster and /clusterUser
        // calls take.
        return call("/user/login", "phoneNo", phone, "checkCode", StubServer.lastCode(phone))
                .getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
    }

    private static String group(String owner, String name) {
        // The owner passed in becomes the creator, so the group lands in that user's created list
        // (recy_view1) rather than the joined one (recy_view2).
        return call("/cluster/createCluster", "userId", owner, "name", name).getAsJsonObject("data").get("id").getAsString();
    }

    private static void join(String user, String group) {
        // Adds the user straight on the server, with no invite screen, so the user shows up as a
        // joined member.
        call("/clusterUser/save", "userId", user, "clusterId", group);
    }

    private static List<String> memberIds(String group) {
        List<String> l = new ArrayList<>();
        // Reads membership from the server rather than from a screen, so joins and removals can be
        // checked independently of the UI.
        for (JsonElement m : call("/cluster/getClusterInfo", "clusterId", group).getAsJsonObject("data").getAsJsonArray("clusterUserList")) {
            l.add(m.getAsJsonObject().get("userId").getAsString());
        }
        return l;
    }

    /** Lays the list out (Robolectric draws no frames) so that its rows exist. */
    private static RecyclerView list(View root, int id) {
        // The id must name a RecyclerView, or the assignment fails with a ClassCastException.
        RecyclerView rv = root.findViewById(id);
        // Exact 1080 by 6000 specs give a fixed, tall size. Rows that fall outside the laid-out
        // area get no view holder, and row() would then fail on null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    private static RecyclerView list(Activity a, int id) {
        return list(a.getWindow().getDecorView(), id);
    }

    private static RecyclerView popup() {
        // Both the add_lei menu and the home_zu group picker are read through this single list id,
        // home_recy, in whichever popup window opened last.
        return list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.home_recy);
    }

    private static View row(RecyclerView rv, int pos) {
        // Works only on a laid-out list, such as one passed through list(). Otherwise
        // findViewHolderForAdapterPosition returns null and this throws.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> texts(RecyclerView rv, int textId) {
        List<String> l = new ArrayList<>();
        // Walks every adapter position, so the result has one entry per item, in adapter order. An
        // empty list gives an empty list.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            l.add(((TextView) row(rv, i).findViewById(textId)).getText().toString());
        }
        return l;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The user comes back to a screen that another one covered. */
    private static void resume(Activity a) {
        // Robolectric does not resume the lower screen when the one above it finishes, so
        // onResume, which reloads lists there, is called directly and the resulting work is then
        // settled.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        settle();
    }

    private static Intent next() {
        // Takes the intent off the started-activity queue, so a second call returns the next one,
        // or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Opens the row at pos and returns the screen that click started.
     */
    private static Activity openRow(GroupManagementActivity manage, int listId, int pos) {
        click(row(list(manage, listId), pos));
        return openNext();
    }

    /** 群组管理 → the created group → 群二维码 → 保存; gives the JPEG written. */
    private static File saveGroupQr(String group) {
        // Always opens row 0 of the created list. The group passed in is used only for the
        // expected QR content, so it must be the first group the user created.
        Activity detail = openRow(open(GroupManagementActivity.class), R.id.recy_view1, 0);
        click(detail, R.id.qun_erweima);
        Activity code = openNext();
        Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.qunzu_img)).getDrawable()).getBitmap();
        // The shown image must match, pixel for pixel, a 400 by 400 QR of "qz:" plus the group id.
        // That same prefix is what scan treats as a group code.
        assertTrue(shown.sameAs(ZXingUtils.createQRImage("qz:" + group, 400, 400)));
        // WeChat's folder, which the app saves into, is not there yet.
        File dir = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/WeiXin");
        // Checking that the folder is absent first proves that the files listed below were written
        // by this save.
        assertFalse(dir.exists());
        click(code, R.id.qunzu_img);
        // Tapping the image opens a sheet, and its baocun button writes the file.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.baocun));
        // listFiles returns null when the folder does not exist, so the assertion below fails
        // clearly instead of with a NullPointerException.
        File[] saved = dir.listFiles();
        assertNotNull(saved);
        File newest = saved[0];
        // Keeps the file with the greatest lastModified. On a tie the earlier file in the listing
        // stays.
        for (File f : saved) {
            newest = f.lastModified() > newest.lastModified() ? f : newest;
        }
        return newest;
    }

    /** The scan icon, answered with what the scanner returns. */
    private static void scan(MainActivity main, String content) {
        click(main, R.id.saoyisao);
        // The reply is tied to the exact intent the scan icon started, so MainActivity receives it
        // under its own request code with the decoded text in codedContent.
        shadowOf(main).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
        settle();
    }

    /** Gives the share that reached the QQ app. */
    private static String sharedToQQ() {
        Intent send = next();
        // The share must be sent explicitly to the QQ package that the invite test registers, not
        // through a chooser.
        assertEquals("com.tencent.mobileqq", send.getPackage());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void createGroupFromHomeMenuAndFromGroupManagement() {
        // With no group yet, the add_lei menu offers only the two entries asserted below, and
        // position 1 is 创建群组.
        loginAs(A);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.add_lei);
        assertEquals(Arrays.asList("群组管理", "创建群组"), texts(popup(), R.id.home_text_view));
        click(row(popup(), 1));
        Activity create = openNext();
        // Saving with an empty name must toast and leave the screen open. The name is typed only
        // after that check.
        click(create, R.id.base_right_text);
        assertEquals("请输入群名称", toast());
        ((EditText) create.findViewById(R.id.mingchen)).setText("我家");
        click(create, R.id.base_right_text);
        assertTrue(create.isFinishing());

        click(main, R.id.add_lei);
        click(row(popup(), 0));
        Activity manage = openNext();
        assertEquals(Arrays.asList("我家"), texts(list(manage, R.id.recy_view1), R.id.name));
        click(manage, R.id.base_right_text);
        Activity create2 = openNext();
        ((EditText) create2.findViewById(R.id.mingchen)).setText("奶奶家");
        click(create2, R.id.base_right_text);
        assertEquals("创建成功", toast());
        // The new group reaches the management list only after onResume reloads it.
        resume(manage);
        assertEquals(Arrays.asList("我家", "奶奶家"), texts(list(manage, R.id.recy_view1), R.id.name));
        // The home_zu picker lists the same groups, in the same order, as the created list.
        click(main, R.id.home_zu);
        assertEquals(Arrays.asList("我家", "奶奶家"), texts(popup(), R.id.name));
    }

    @Test
    public void titlePickerAndMineRowSwitchTheCurrentGroup() {
        String a = user(A);
        String own = group(a, "我家");
        String other = group(user(B), "邻居家");
        // A ends up owning one group and having joined another, so the picker below has one row of
        // each kind.
        join(a, other);
        loginAs(A);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_zu);
        assertEquals(Arrays.asList("我家", "邻居家"), texts(popup(), R.id.name));
        click(row(popup(), 1));
        // Picking a group stores its id under clusterId and stores under chuang "2" for a joined
        // group and "1" for an owned one, as the later pick shows.
        assertEquals(other, SharedPreferenceUtil.getStringData("clusterId"));
        assertEquals("2", SharedPreferenceUtil.getStringData("chuang"));
        assertEquals("邻居家", text(main, R.id.home_zu));
        click(main, R.id.add_lei);
        // In a joined group the add_lei menu has only two entries, while the owned group further
        // down gets four.
        assertEquals(2, popup().getAdapter().getItemCount());

        click(main, R.id.mine);
        assertEquals("邻居家", text(main, R.id.ceshji));
        // The shebei row on the 我的 tab opens the same group picker popup, and it switches the
        // current group the same way the title does.
        click(main, R.id.shebei);
        click(row(popup(), 0));
        assertEquals(own, SharedPreferenceUtil.getStringData("clusterId"));
        assertEquals("1", SharedPreferenceUtil.getStringData("chuang"));
        assertEquals("我家", text(main, R.id.ceshji));
        // tongzhi is expected to be visible once an owned group is current.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tongzhi).getVisibility());
        click(main, R.id.home);
        assertEquals("我家", text(main, R.id.home_zu));
        click(main, R.id.add_lei);
        assertEquals(Arrays.asList("添加成员", "添加设备", "群组管理", "创建群组"), texts(popup(), R.id.home_text_view));
    }

    @Test
    public void groupManagementListsCreatedAndJoinedGroupsAndOpensTheirScreens() {
        String a = user(A);
        String own = group(a, "我家");
        String other = group(user(B), "邻居家");
        join(a, other);
        // A bound device makes the owner screen's device list non-empty, which is checked with a
        // count of 1.
        call("/cluster/bindingDevice", "clusterId", own, "imei", "860000000000001");
        loginAs(A);
        GroupManagementActivity manage = open(GroupManagementActivity.class);
        // Created groups go to recy_view1 and joined ones to recy_view2, so 邻居家 appears only here.
        assertEquals(Arrays.asList("邻居家"), texts(list(manage, R.id.recy_view2), R.id.name));
        Activity owner = openRow(manage, R.id.recy_view1, 0);
        assertTrue(owner instanceof QunzuActivity);
        assertEquals("我家", text(owner.findViewById(R.id.qun_name), R.id.name));
        RecyclerView cells = list(owner, R.id.renyuan_recy);
        // The owner screen lists the members and then one extra 邀请 cell, which opens the invite
        // sheet.
        assertEquals(Arrays.asList("用户0001", "邀请"), texts(cells, R.id.name));
        // Index 0 of getCompoundDrawables is the left drawable. Only the owner's cell is checked
        // for one.
        assertNotNull(((TextView) row(cells, 0).findViewById(R.id.name)).getCompoundDrawables()[0]);
        assertEquals(1, list(owner, R.id.shebei_recy).getAdapter().getItemCount());
        Activity member = openRow(manage, R.id.recy_view2, 0);
        // A joined group opens a different screen class from an owned one.
        assertTrue(member instanceof QunzuPersonalActivity);
        // The list is in group order, with the owner B first and the joined A after.
        assertEquals(Arrays.asList("用户0002", "用户0001"), texts(list(member, R.id.renyuan_recy), R.id.name));
    }

    @Test
    public void renameShowsTheNewNameAfterReturning() {
        group(user(A), "我家");
        loginAs(A);
        GroupManagementActivity manage = open(GroupManagementActivity.class);
        Activity detail = openRow(manage, R.id.recy_view1, 0);
        click(detail, R.id.qun_name);
        Activity rename = openNext();
        assertEquals("我家", text(rename, R.id.text_name));
        // clean empties the name field, so the next save exercises the empty-name refusal.
        click(rename, R.id.clean);
        click(rename, R.id.base_right_text);
        assertEquals("请输入群昵称", toast());
        ((EditText) rename.findViewById(R.id.text_name)).setText("新家");
        click(rename, R.id.base_right_text);
        assertEquals("修改成功", toast());
        assertTrue(rename.isFinishing());
        // The detail screen sits between the rename screen and the list, so it is finished by hand
        // before the list is resumed.
        detail.finish();
        resume(manage);
        assertEquals(Arrays.asList("新家"), texts(list(manage, R.id.recy_view1), R.id.name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupQrSaveSheetWritesAJpeg() throws Exception {
        String own = group(user(A), "我家");
        loginAs(A);
        File jpeg = saveGroupQr(own);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Only the header is decoded, which fills outMimeType and outWidth without a pixel buffer.
        // The decoded bitmap itself is null.
        o.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(jpeg)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        assertEquals("image/jpeg", o.outMimeType);
        // 400 is the size the shown QR was compared at, so the file holds the image at full size.
        assertEquals(400, o.outWidth);
    }

    @Test
    public void inviteSheetSharesTheJoinLinkToWeChatAndQQ() throws Exception {
        String a = user(A);
        String own = group(a, "我家");
        String second = group(a, "奶奶家");
        loginAs(A);
        // The share text ends with the stored img value, so the test stores the server's picUrl
        // under img.
        SharedPreferenceUtil.SaveData("img", call("/user/myInfo", "userId", a).getAsJsonObject("data").get("picUrl").getAsString());
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        // Registers an activity for the QQ package that takes text/plain ACTION_SEND. The app's
        // share can then resolve, and sharedToQQ can read its intent.
        pm.addActivityIfNotPresent(qq);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        pm.addIntentFilterForActivity(qq, send);

        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_zu);
        // Selects row 0, the owned 我家, so that row 0 of the following add_lei menu is 添加成员, which
        // opens the invite sheet.
        click(row(popup(), 0));
        click(main, R.id.add_lei);
        click(row(popup(), 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qq));
        // The link carries the inviter's phone and the current group id. For example, A and own
        // give …/modelView/invite/join/13900000001/<own id>, then a newline and the img value.
        assertTrue(sharedToQQ().endsWith("/modelView/invite/join/" + A + "/" + own + "\n" + SharedPreferenceUtil.getStringData("img")));
        click(main, R.id.add_lei);
        click(row(popup(), 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin).performClick();
        // No activity is registered for the weixin share, so the sheet must only toast. The toast
        // is polled with waitUntil.
        waitUntil(() -> "您还未安装微信客户端".equals(toast()));

        // Row 1 of the created list is the second group, 奶奶家.
        Activity detail = openRow(open(GroupManagementActivity.class), R.id.recy_view1, 1);
        // Cell 1 is the 邀请 cell after the single member. It opens the same sheet, now bound to
        // that group.
        click(row(list(detail, R.id.renyuan_recy), 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qq));
        assertTrue(sharedToQQ().endsWith("/modelView/invite/join/" + A + "/" + second + "\n" + SharedPreferenceUtil.getStringData("img")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupQrSavedByCodeActivityScannedByASecondUserMakesHimAMember() {
        String own = group(user(A), "我家");
        String b = user(B);
        loginAs(A);
        File jpeg = saveGroupQr(own);
        loginAs(B);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.saoyisao);
        Intent scanner = next();
        CaptureActivity capture = open(CaptureActivity.class, scanner);
        // The capture screen is expected to start a content picker on open. That picker is
        // answered with the saved file's Uri.
        Intent picker = next();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        assertTrue(capture.isFinishing());
        // Hands the capture screen's own result code and intent back to MainActivity under the
        // intent that started the scanner, as the system would.
        shadowOf(main).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        settle();
        assertEquals("加入群组成功", toast());
        assertTrue(memberIds(own).contains(b));
    }

    @Test
    public void scanInvitesAMemberBindsADeviceAndToastsRefusals() {
        String own = group(user(A), "我家");
        String b = user(B);
        loginAs(A);
        MainActivity main = open(MainActivity.class);
        // A "cy:" code carries a user id, and scanning it adds that user to the current group.
        scan(main, "cy:" + b);
        assertEquals("邀请成员成功", toast());
        assertTrue(memberIds(own).contains(b));
        // A "qz:" code for a group the scanning user is already in is refused with a toast.
        scan(main, "qz:" + own);
        assertEquals("该用户已在群组中", toast());
        // A bare code is taken as a device IMEI and bound to the current group. An unknown IMEI is
        // refused with the toast checked next.
        scan(main, "860000000000002");
        assertEquals("绑定成功", toast());
        assertEquals(1, call("/cluster/getClusterInfo", "clusterId", own).getAsJsonObject("data").getAsJsonArray("deviceList").size());
        scan(main, "860000000000099");
        assertEquals("设备不存在，请检查设备编号", toast());
    }

    @Test
    public void memberDetailRemovesTransfersAndShowsMembers() {
        String a = user(A), b = user(B), c = user(C);
        String own = group(a, "我家");
        join(b, own);
        join(c, own);
        // A second created group keeps recy_view1 non-empty after 我家 is transferred away. That is
        // what the final assertion relies on.
        group(a, "奶奶家");
        loginAs(A);
        GroupManagementActivity manage = open(GroupManagementActivity.class);
        Activity detail = openRow(manage, R.id.recy_view1, 0);
        // Position 1 is B, the first member after the owner.
        click(row(list(detail, R.id.renyuan_recy), 1));
        Activity msg = openNext();
        assertEquals("用户0002", text(msg, R.id.msg_name));
        assertEquals(B, text(msg, R.id.msg_phone));
        click(msg, R.id.msg_yichu);
        assertEquals("移除成功", toast());
        assertTrue(msg.isFinishing());
        resume(detail);
        // Only B's cell is gone. The order of the remaining members and the trailing 邀请 cell are
        // kept.
        assertEquals(Arrays.asList("用户0001", "用户0003", "邀请"), texts(list(detail, R.id.renyuan_recy), R.id.name));

        click(row(list(detail, R.id.renyuan_recy), 1));
        Activity msg2 = openNext();
        // The transfer goes to C, now at position 1. After it, A no longer owns 我家.
        click(msg2, R.id.msg_zhuanrang);
        assertEquals("转让成功", toast());
        assertTrue(msg2.isFinishing());
        resume(detail);
        // On resume the owner screen finishes by itself, since A is no longer the owner.
        assertTrue(detail.isFinishing());
        resume(manage);
        assertEquals(Arrays.asList("我家"), texts(list(manage, R.id.recy_view2), R.id.name));
        Activity view = openRow(manage, R.id.recy_view2, 0);
        // Position 0 of the joined group's member list is C, the new owner. Without ownership, the
        // detail opens read-only.
        click(row(list(view, R.id.renyuan_recy), 0));
        Activity readOnly = openNext();
        assertTrue(readOnly instanceof MsgAcivity2);
        assertEquals("用户0003", text(readOnly, R.id.msg_name));
        assertEquals(C, text(readOnly, R.id.msg_phone));
        // a created group still opens after the transfer
        assertFalse(openRow(manage, R.id.recy_view1, 0).isFinishing());
    }

    @Test
    public void memberDetailToastsTheRefusalsForTheOwner() {
        group(user(A), "我家");
        loginAs(A);
        Activity detail = openRow(open(GroupManagementActivity.class), R.id.recy_view1, 0);
        // Position 0 is the owner A. Both actions are refused for the owner, and the screen stays
        // open.
        click(row(list(detail, R.id.renyuan_recy), 0));
        Activity msg = openNext();
        click(msg, R.id.msg_yichu);
        assertEquals("群主不能退出群组，请先转让或解散群组", toast());
        click(msg, R.id.msg_zhuanrang);
        assertEquals("该成员已是群主", toast());
        assertFalse(msg.isFinishing());
    }

    @Test
    public void memberViewShowsDevicesOpensItsRowsAndLeaves() {
        String a = user(A), b = user(B);
        String other = group(b, "邻居家");
        join(a, other);
        call("/cluster/bindingDevice", "clusterId", other, "imei", "860000000000001");
        // A second joined group with no device, used after leaving the first.
        join(a, group(b, "空家"));
        loginAs(A);
        GroupManagementActivity manage = open(GroupManagementActivity.class);
        Activity view = openRow(manage, R.id.recy_view2, 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.shebei_view).getVisibility());
        click(row(list(view, R.id.shebei_recy), 0));
        Intent device = next();
        assertEquals(ChengyuanDeaActivity.class.getName(), device.getComponent().getClassName());
        // The device row passes "1" as its id extra.
        assertEquals("1", device.getStringExtra("id"));
        click(view, R.id.weilan_guanli);
        Intent fence = next();
        assertEquals(WeilanguanliActivity2.class.getName(), fence.getComponent().getClassName());
        // Fence management takes the group id as its id extra.
        assertEquals(other, fence.getStringExtra("id"));
        click(view, R.id.yichang_tingliu);
        assertEquals(ShebeiActivity2.class.getName(), next().getComponent().getClassName());
        click(view, R.id.tuichu);
        // Leaving asks first. Only the positive button goes ahead.
        confirm();
        assertEquals("退出成功", toast());
        assertTrue(view.isFinishing());
        assertFalse(memberIds(other).contains(a));

        resume(manage);
        // After leaving, the group with no device is row 0 of the joined list.
        Activity empty = openRow(manage, R.id.recy_view2, 0);
        assertEquals("空家", text(empty, R.id.base_title));
        assertEquals(View.GONE, empty.findViewById(R.id.shebei_view).getVisibility());
        click(empty, R.id.yichang_tingliu);
        assertEquals("当前群组暂无设备", toast());
        // With the server stopped, the screen opens without loaded data, and the same no-device
        // toast must still appear instead of a crash or a started screen.
        server.stop();
        Activity unloaded = openRow(manage, R.id.recy_view2, 0);
        click(unloaded, R.id.yichang_tingliu);
        assertEquals("当前群组暂无设备", toast());
    }

    @Test
    public void dissolveRemovesTheGroupFromEveryMembersLists() {
        String own = group(user(A), "我家");
        join(user(B), own);
        loginAs(A);
        GroupManagementActivity manage = open(GroupManagementActivity.class);
        Activity detail = openRow(manage, R.id.recy_view1, 0);
        click(detail, R.id.jiesanqun);
        confirm();
        assertEquals("解散成功", toast());
        assertTrue(detail.isFinishing());
        resume(manage);
        // mocuangjian is expected to be hidden when A has no created group left.
        assertEquals(View.GONE, manage.findViewById(R.id.mocuangjian).getVisibility());
        // The dissolve must reach every member, so B's joined section, mejiaru, is hidden as well.
        loginAs(B);
        assertEquals(View.GONE, open(GroupManagementActivity.class).findViewById(R.id.mejiaru).getVisibility());
    }

    @Test
    public void notificationRowTogglesRemindAndTheStateHolds() {
        String own = group(user(A), "我家");
        join(user(B), own);
        loginAs(A);
        Activity detail = openRow(open(GroupManagementActivity.class), R.id.recy_view1, 0);
        click(detail, R.id.tongzhi_shezhi);
        Activity settings = openNext();
        // Row 1 is B's notification switch and starts selected.
        assertTrue(row(list(settings, R.id.tongzhi_recy), 1).findViewById(R.id.select_img).isSelected());
        click(row(list(settings, R.id.tongzhi_recy), 1));
        assertFalse(row(list(settings, R.id.tongzhi_recy), 1).findViewById(R.id.select_img).isSelected());
        // Saving is what stores the toggle. Reopening the settings below shows the stored state,
        // with row 0 still on and row 1 off.
        click(settings, R.id.base_right_text);
        assertTrue(settings.isFinishing());
        click(detail, R.id.tongzhi_shezhi);
        RecyclerView again = list(openNext(), R.id.tongzhi_recy);
        assertTrue(row(again, 0).findViewById(R.id.select_img).isSelected());
        assertFalse(row(again, 1).findViewById(R.id.select_img).isSelected());
    }
}
