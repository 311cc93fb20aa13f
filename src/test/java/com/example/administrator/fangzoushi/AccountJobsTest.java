/*
 * Drives the account and profile screens end to end under Robolectric. Each test clicks through
 * real views, answers pickers and dialogs, and then checks the outcome in two places: the server's
 * user record through call("/user/myInfo") and the local preference file. StubServer serves the
 * HTTP calls and keeps the verification codes it sends, which code() reads back through lastCode.
 * Network replies are awaited with waitUntil or waitToast. Native graphics mode gives bitmaps real
 * pixels, which the avatar colour, picture upload and QR decoding checks depend on.
 */
package com.example.administrator.fangzoushi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.fangzoushi.activity.BindingphoneActivity;
import com.example.administrator.fangzoushi.activity.GaunyuMeActivity;
import com.example.administrator.fangzoushi.activity.LoginActivity;
import com.example.administrator.fangzoushi.activity.WabActivity;
import com.example.administrator.fangzoushi.fragment.MineFragment;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account and profile jobs, from the Mine tab through the app's own screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends AppTestBase {

    private static final String PHONE = "13800138001";

    /**
     * Opens MainActivity and taps the Mine tab. With no one logged in, the tab finishes
     * MainActivity and starts the login screen instead, as the first test checks.
     */
    private static MainActivity mineTab() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine);
        return main;
    }

    /**
     * Clicks the view and returns the activity that the click started, as taken by openNext.
     */
    private static Activity next(Activity from, int id) {
        click(from, id);
        return openNext();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String sp(String key) {
        return SharedPreferenceUtil.getStringData(key);
    }

    /**
     * Reads the current user's server record, using the id saved at login.
     */
    private static JsonObject me() {
        return call("/user/myInfo", "userId", sp("id")).getAsJsonObject("data");
    }

    /** Requests a code with the screen's button and types the one the stand-in sent. */
    private static void code(Activity a, int buttonId, String phone, int codeId) {
        // The toasts are reset first, so that the wait below only sees a toast from this click,
        // and that toast marks the code request as answered.
        ShadowToast.reset();
        click(a, buttonId);
        waitUntil(() -> toast() != null);
        // lastCode gives the code the server created on the latest request for this phone.
        type(a, codeId, StubServer.lastCode(phone));
    }

    private static void waitToast(String expected) {
        waitUntil(() -> expected.equals(toast()));
    }

    /**
     * This acts on the most recently shown dialog, so it must come right after the click that
     * opened it.
     */
    private static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * The list is measured and laid out at 1080 x 1920 by hand so that its rows exist as views.
     * Without a layout pass, findViewByPosition returns null.
     */
    private static void clickRow(Activity a, int listId, int row) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.getLayoutManager().findViewByPosition(row));
    }

    /**
     * Writes a 200 x 200 single-colour PNG into the cache directory. The colour forms part of the
     * file name, so each colour gets its own file and a repeat call overwrites it.
     */
    private static Uri picture(int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + color + ".png");
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Answers the picture picker the screen has just started. */
    private static void pick(Activity a, Intent answer) {
        // Takes the intent the screen just started, checks that it is a content picker, replies
        // RESULT_OK with answer, then lets the pending work run.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, answer);
        settle();
    }

    @Test
    public void logInFromTheMineTab() {
        MainActivity main = mineTab();
        assertTrue(main.isFinishing());
        Activity login = openNext();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_phone, PHONE);
        code(login, R.id.login_code_bnt, PHONE, R.id.login_code);
        assertEquals("发送成功，并发送验证码", toast());
        // Once the code request succeeds, the TimeCount countdown disables the code button.
        assertFalse(login.findViewById(R.id.login_code_bnt).isEnabled());
        click(login, R.id.login_bnt);
        waitUntil(login::isFinishing);
        assertEquals(PHONE, me().get("phoneNo").getAsString());
        assertEquals(PHONE, sp("phone"));
        assertEquals(me().get("picUrl").getAsString(), sp("img2"));
        // After login, the two avatar keys img and img8 must hold the same value.
        assertEquals(sp("img"), sp("img8"));
        assertEquals("0", sp("clusterId"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksAndRefusals() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_code_bnt);
        assertEquals("请输入手机号", toast());
        // The second digit is 2, outside 3 to 9, so the number fails the format check.
        type(login, R.id.login_phone, "12800138001");
        click(login, R.id.login_bnt);
        assertEquals("手机号格式错误 请重新输入 ", toast());
        type(login, R.id.login_phone, PHONE);
        click(login, R.id.login_bnt);
        assertEquals("请输入验证码", toast());
        type(login, R.id.login_code, "000000");
        click(login, R.id.login_bnt);
        waitToast("请先获取验证码");
        code(login, R.id.login_code_bnt, PHONE, R.id.login_code);
        // Picks a code that is sure to differ from the real one: 000001 if the server happened to
        // send 000000.
        type(login, R.id.login_code, StubServer.lastCode(PHONE).equals("000000") ? "000001" : "000000");
        click(login, R.id.login_bnt);
        waitToast("验证码错误");
        assertFalse(login.isFinishing());
        // A refused login stores no user id.
        assertEquals("", sp("id"));
    }

    @Test
    public void thirdPartyLoginBindsAPhone() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_qq);
        assertEquals("qq", sp("type"));
        assertEquals("QQ用户", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("name"));
        Activity binding = next(login, R.id.login_wei);
        assertEquals("wei", sp("type"));
        assertTrue(binding instanceof BindingphoneActivity);
        assertTrue(binding.getIntent().getStringExtra("openid").startsWith("wei_"));
        type(binding, R.id.binding_phone, PHONE);
        code(binding, R.id.binding_code_bnt, PHONE, R.id.binding_code);
        click(binding, R.id.bingding_phone);
        waitUntil(() -> binding.isFinishing() && login.isFinishing());
        assertEquals("微信用户", me().get("nickName").getAsString());
        assertFalse(sp("img2").isEmpty());
        assertEquals(me().get("picUrl").getAsString(), sp("img2"));
    }

    @Test
    public void logOutSendsTheNextMineTabToLogin() {
        // loginAs logs in without the login screen and returns the user id.
        loginAs(PHONE);
        Activity settings = next(mineTab(), R.id.shezhi);
        click(settings, R.id.unlogin_text);
        assertTrue(settings.isFinishing());
        assertEquals("", sp("id"));
        // After logout, the Mine tab goes to login again.
        mineTab();
        assertTrue(openNext() instanceof LoginActivity);
    }

    @Test
    public void editProfileShowsOnTheMineTab() throws Exception {
        loginAs(PHONE);
        Activity edit = next(mineTab(), R.id.bianji);
        // The default name is 用户 plus the phone's last four digits: 13800138001 gives 用户8001.
        assertEquals("用户8001", text(edit, R.id.mingzi));
        assertEquals(PHONE, text(edit, R.id.shoujihao));
        type(edit, R.id.mingzi, "小明");
        type(edit, R.id.qianming, "好好学习");
        click(edit, R.id.xinbe_lin);
        // In the gender dialog, btn_choose_img selects 女, which the server stores as gender 2.
        clickInDialog(R.id.btn_choose_img);
        assertEquals("女", text(edit, R.id.xingbie));
        click(edit, R.id.touxiang);
        clickInDialog(R.id.btn_choose_img);
        pick(edit, new Intent().setData(picture(Color.RED)));
        click(edit, R.id.login_bnt);
        waitToast("修改成功");
        assertTrue(edit.isFinishing());
        JsonObject me = me();
        assertEquals(2, me.get("gender").getAsInt());
        assertTrue(me.get("picUrl").getAsString().contains("/upload/"));
        View mine = null;
        // Finds the Mine fragment's view among the tab fragments, keeping the last MineFragment
        // the loop meets.
        for (Fragment f : mineTab().getSupportFragmentManager().getFragments()) {
            mine = f instanceof MineFragment ? f.getView() : mine;
        }
        TextView name = mine.findViewById(R.id.name);
        waitUntil(() -> "小明".equals(name.getText().toString()));
        assertEquals("好好学习", ((TextView) mine.findViewById(R.id.qianming)).getText().toString());
        ImageView avatar = mine.findViewById(R.id.mine_img);
        // The avatar loads asynchronously, so the test waits for a bitmap whose pixel (32, 32) is
        // strongly red.
        waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && Color.red(((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(32, 32)) > 200);
    }

    @Test
    public void avatarSaveWaitsForTheUploadAndAFailedUploadKeepsTheOldAvatar() throws Exception {
        loginAs(PHONE);
        Activity edit = next(mineTab(), R.id.bianji);
        String old = me().get("picUrl").getAsString();
        click(edit, R.id.touxiang);
        clickInDialog(R.id.btn_choose_img);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // There is no settle here, so the upload reply has not arrived before the save below.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture(Color.RED)));
        // saved before the upload has replied
        click(edit, R.id.login_bnt);
        assertEquals("头像上传中，请稍候", toast());
        assertEquals(old, me().get("picUrl").getAsString());
        click(edit, R.id.login_bnt);
        waitToast("修改成功");
        String uploaded = me().get("picUrl").getAsString();
        assertTrue(uploaded.contains("/upload/"));

        Activity again = next(mineTab(), R.id.bianji);
        // Stopping the server makes the next upload fail.
        server.stop();
        click(again, R.id.touxiang);
        clickInDialog(R.id.btn_choose_img);
        pick(again, new Intent().setData(picture(Color.GREEN)));
        waitToast("头像上传失败");
        Field path = again.getClass().getDeclaredField("path");
        path.setAccessible(true);
        assertEquals(uploaded, path.get(again));
    }

    @Test
    public void personalQrIsSavedAsJpeg() throws Exception {
        String id = loginAs(PHONE);
        Activity qr = next(next(mineTab(), R.id.bianji), R.id.qun_erweima);
        Bitmap bm = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qunzu_img)).getDrawable()).getBitmap();
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        assertEquals("cy:" + id, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText());
        File dir = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/WeiXin");
        // The directory is checked to be absent first, so that the single file counted below comes
        // from this save.
        assertFalse(dir.exists());
        click(qr, R.id.base_right_icon);
        clickInDialog(R.id.baocun);
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        byte[] head = Files.readAllBytes(saved[0].toPath());
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{head[0], head[1]});
    }

    @Test
    public void changePhone() {
        loginAs(PHONE);
        Activity old = next(next(mineTab(), R.id.shezhi), R.id.qicnhgu);
        assertEquals(PHONE, text(old, R.id.binding_phone));
        code(old, R.id.binding_code_bnt, PHONE, R.id.binding_code);
        click(old, R.id.bingding_phone);
        waitUntil(old::isFinishing);
        Activity fresh = openNext();
        type(fresh, R.id.binding_phone, "13900139002");
        code(fresh, R.id.binding_code_bnt, "13900139002", R.id.binding_code);
        click(fresh, R.id.bingding_phone);
        waitUntil(fresh::isFinishing);
        assertEquals("13900139002", sp("phone"));
        String id = sp("id");
        assertEquals("13900139002", me().get("phoneNo").getAsString());
        assertEquals(id, loginAs("13900139002"));
        assertFalse(id.equals(loginAs(PHONE)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackWithPictures() throws Exception {
        loginAs(PHONE);
        // Checks the refusals in order: empty text, text under 15 characters (定位不准 has 4), then a
        // malformed phone. After that, three pictures from one multi-select pick are uploaded, and
        // the saved feedback must list all three.
        Activity fb = next(next(mineTab(), R.id.shezhi), R.id.zhuye_lin);
        click(fb, R.id.login_bnt);
        assertEquals("请简要描述你在使用产品过程中的问题和意见", toast());
        type(fb, R.id.opn_ed, "定位不准");
        click(fb, R.id.login_bnt);
        assertEquals(" 意见内容应不少于15字", toast());
        String content = "定位经常偏差几百米，希望能改进一下定位精度";
        type(fb, R.id.opn_ed, content);
        type(fb, R.id.phone, "1380013");
        click(fb, R.id.login_bnt);
        assertEquals("手机号格式错误 请重新输入 ", toast());
        type(fb, R.id.phone, PHONE);
        clickRow(fb, R.id.recy_chengyua, 0);
        Intent answer = new Intent();
        // A multi-select reply arrives as ClipData with one item per picture.
        answer.setClipData(ClipData.newRawUri("", picture(Color.RED)));
        answer.getClipData().addItem(new ClipData.Item(picture(Color.GREEN)));
        answer.getClipData().addItem(new ClipData.Item(picture(Color.BLUE)));
        pick(fb, answer);
        Field path = fb.getClass().getDeclaredField("path");
        path.setAccessible(true);
        // path holds the uploaded URLs separated by commas, so the test waits until there are
        // three.
        waitUntil(() -> ((String) path.get(fb)).split(",").length == 3);
        click(fb, R.id.login_bnt);
        waitUntil(fb::isFinishing);
        // Reads the server's private list of saved feedback by reflection, taking the first entry.
        Field f = StubServer.class.getDeclaredField("feedback");
        f.setAccessible(true);
        Map<String, Object> saved = ((List<Map<String, Object>>) f.get(server)).get(0);
        assertEquals(content, saved.get("content"));
        assertEquals(PHONE, saved.get("phoneNo"));
        assertEquals(3, ((List<String>) saved.get("picUrls")).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackPicturesFollowTheGrid() throws Exception {
        loginAs(PHONE);
        Activity fb = next(next(mineTab(), R.id.shezhi), R.id.zhuye_lin);
        type(fb, R.id.opn_ed, "定位经常偏差几百米，希望能改进一下定位精度");
        RecyclerView grid = fb.findViewById(R.id.recy_chengyua);
        // a cancelled picker keeps the add cell
        clickRow(fb, R.id.recy_chengyua, 0);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(fb).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(1, grid.getAdapter().getItemCount());
        // three pictures, the first removed before their uploads reply
        clickRow(fb, R.id.recy_chengyua, 0);
        Intent answer = new Intent();
        answer.setClipData(ClipData.newRawUri("", picture(Color.RED)));
        answer.getClipData().addItem(new ClipData.Item(picture(Color.GREEN)));
        answer.getClipData().addItem(new ClipData.Item(picture(Color.BLUE)));
        picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(fb).receiveResult(picker, Activity.RESULT_OK, answer);
        clickRow(fb, R.id.recy_chengyua, 0);
        settle();
        assertEquals(3, grid.getAdapter().getItemCount());
        Field path = fb.getClass().getDeclaredField("path");
        path.setAccessible(true);
        assertEquals(2, ((String) path.get(fb)).split(",").length);
        // a new pick replaces the pictures and their paths
        clickRow(fb, R.id.recy_chengyua, 2);
        pick(fb, new Intent().setData(picture(Color.BLACK)));
        settle();
        assertEquals(2, grid.getAdapter().getItemCount());
        // Dropping pictures while their uploads are running must leave nothing in the OkGo log.
        assertTrue(ShadowLog.getLogsForTag("OkGo").isEmpty());
        click(fb, R.id.login_bnt);
        waitUntil(fb::isFinishing);
        Field f = StubServer.class.getDeclaredField("feedback");
        f.setAccessible(true);
        assertEquals(1, ((List<String>) ((List<Map<String, Object>>) f.get(server)).get(0).get("picUrls")).size());
    }

    @Test
    public void faqRowOpensItsAnswer() {
        loginAs(PHONE);
        Activity faq = next(mineTab(), R.id.wenti);
        assertEquals(3, ((RecyclerView) faq.findViewById(R.id.recy_chengyua)).getAdapter().getItemCount());
        clickRow(faq, R.id.recy_chengyua, 1);
        Activity wab = openNext();
        assertTrue(wab instanceof WabActivity);
        String shown = shadowOf((WebView) wab.findViewById(R.id.wab_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.startsWith("<p>请确认设备已开机"));
    }

    @Test
    public void aboutAndThePushSwitch() {
        loginAs(PHONE);
        MainActivity main = mineTab();
        Activity settings = next(main, R.id.shezhi);
        assertTrue(next(settings, R.id.me_lin) instanceof GaunyuMeActivity);
        click(settings, R.id.tuidong);
        assertEquals("1", sp("xuan"));
        settings = next(main, R.id.shezhi);
        assertTrue(settings.findViewById(R.id.tuidong).isSelected());
        click(settings, R.id.tuidong);
        assertEquals("2", sp("xuan"));
        assertFalse(next(main, R.id.shezhi).findViewById(R.id.tuidong).isSelected());
    }

    @Test
    public void registerInviteReachesWeChatAndQq() throws Exception {
        loginAs(PHONE);
        // Stores the server's current avatar URL as img2, because the shared QQ text is expected
        // to end with it.
        SharedPreferenceUtil.SaveData("img2", me().get("picUrl").getAsString());
        MainActivity main = mineTab();
        for (int target : new int[]{R.id.weixin, R.id.weixinpeng}) {
            ShadowToast.reset();
            click(main, R.id.yingyong);
            Dialog sheet = ShadowDialog.getLatestDialog();
            clickInDialog(target);
            waitUntil(() -> "您还未安装微信客户端".equals(toast()) && !sheet.isShowing());
        }
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(qq, send);
        for (int target : new int[]{R.id.qq, R.id.qqpeng}) {
            click(main, R.id.yingyong);
            clickInDialog(target);
            Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tencent.mobileqq", shared.getPackage());
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/modelView/invite/register/" + PHONE + "\n" + sp("img2")));
        }
    }
}
