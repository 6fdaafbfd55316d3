package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.pridevan.bean.ResBindWX;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Issue 5: log in, register, reset the password, profile edits and binding, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.get();
        // Process-wide login state, as a fresh start of the app has it.
        Constant.bLogin = false;
        Constant.USERID = -1;
        Constant.UserName = "";
        Constant.login_name = "";
        Constant.headimgurl = "";
        Constant.Sex = "";
        Constant.unionid = "";
        Constant.Pwd = "";
        Constant.nLoginMode = 0;
        EventBus.getDefault().removeAllStickyEvents();
        // OneFragment initialises Fresco when the app starts; the profile screens' SimpleDraweeViews need it.
        // SoLoader's test mode: Robolectric's application has no native library folder.
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        System.clearProperty("sharesdk.wechat.unionid");
    }

    @After
    public void tearDown() {
        // Destroyed screens leave the EventBus, as they do when the user leaves them.
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) {
                started.get(i).pause().stop().destroy();
            }
        }
        idle();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    private <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Starts the activity the given one started, with the intent it used. */
    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    /** Starts the app from its launcher screen (the user grants the permissions) and opens the Me tab. */
    private MainActivity openMeTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = start(SplashActivity.class);
        TestServer.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = follow(splash, MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs in through the login screen as a user does, and waits until the screen closes. */
    private LoginExActivity logIn(String phone, String pwd) {
        LoginExActivity login = start(LoginExActivity.class);
        type(login, R.id.etUserName, phone);
        type(login, R.id.etPwd, pwd);
        click(login, R.id.btnLoginApp);
        TestServer.await(() -> login.isFinishing());
        return login;
    }

    private LoginExActivity logInWithWeChat(String unionid) {
        System.setProperty("sharesdk.wechat.unionid", unionid);
        LoginExActivity login = start(LoginExActivity.class);
        click(login, R.id.tvWXLogin);
        TestServer.await(() -> login.isFinishing());
        return login;
    }

    /** Asks for a code on the register / reset panel and returns the code the server sent. */
    private String requestCode(Activity a, String phone) {
        type(a, R.id.et_phoneNumber, phone);
        click(a, R.id.btn_getCode);
        TestServer.await(() -> server.lastCode(phone) != null);
        return server.lastCode(phone);
    }

    @Test
    public void j05_logInWithPassword() {
        LoginExActivity login = logIn("13800000000", "123456");

        assertTrue(Constant.bLogin);
        assertEquals(1, Constant.USERID);
        assertEquals("13800000000", Constant.UserName);
        assertEquals("学员小明", Constant.login_name);
        assertEquals("男", Constant.Sex);
        assertEquals(0, Constant.nLoginMode);
        SharedPreferences sp = login.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        assertTrue(sp.getBoolean("blogin", false));
        assertEquals(1, sp.getInt("userid", 0));
        assertEquals("学员小明", sp.getString("login_name", ""));
        assertEquals("13800000000", sp.getString("username", ""));
        assertEquals(Boolean.TRUE, EventBus.getDefault().getStickyEvent(Boolean.class));
    }

    @Test
    public void j05_logInWithWeChat() {
        logInWithWeChat("wx-union-0001");

        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Constant.bLogin);
        assertEquals(1, Constant.nLoginMode);
        assertEquals(2, Constant.USERID);
        assertEquals("13900000000", Constant.UserName);
        assertEquals("wx-union-0001", Constant.unionid);
        assertEquals("微信学员", Constant.login_name);
    }

    @Test
    public void j06_register() {
        LoginExActivity login = start(LoginExActivity.class);
        click(login, R.id.tvRegister);
        assertEquals("注册", text(login, R.id.tvTitle));
        String code = requestCode(login, "13700000006");
        type(login, R.id.et_code, code);
        type(login, R.id.etNewPwd, "abc123");
        click(login, R.id.btnSubmit);
        TestServer.await(() -> login.isFinishing());

        assertTrue(Constant.bLogin);
        assertEquals("13700000006", Constant.UserName);
        assertEquals("13700000006", server.user(Constant.USERID).get("phone"));
    }

    @Test
    public void j07_resetForgottenPassword() {
        LoginExActivity login = start(LoginExActivity.class);
        click(login, R.id.tvForget);
        assertEquals("找回密码", text(login, R.id.tvTitle));
        String code = requestCode(login, "13600000000");
        type(login, R.id.et_code, code);
        type(login, R.id.etNewPwd, "newpass7");
        click(login, R.id.btnSubmit);
        TestServer.await(() -> login.isFinishing());

        // Logged in with the new password, in the forgot-password login mode.
        assertTrue(Constant.bLogin);
        assertEquals(4, Constant.USERID);
        assertEquals(3, Constant.nLoginMode);
        assertEquals("newpass7", Constant.Pwd);
    }

    @Test
    public void j67_profileCardOnTheMeTab() {
        MainActivity main = openMeTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLogin).getVisibility());
        assertEquals("点击登录", text(main, R.id.btnLogin));
        assertEquals(View.GONE, main.findViewById(R.id.tvExit).getVisibility());

        // Logged out, a gated row opens the login screen; logging in there refreshes the card.
        click(main, R.id.wddd_layout);
        LoginExActivity login = follow(main, LoginExActivity.class);
        type(login, R.id.etUserName, "13800000000");
        type(login, R.id.etPwd, "123456");
        click(login, R.id.btnLoginApp);
        TestServer.await(() -> login.isFinishing());

        assertEquals(View.GONE, main.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutUser).getVisibility());
        assertEquals("学员小明", text(main, R.id.tvNickname));
        assertEquals("ID:1", text(main, R.id.tvID));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvExit).getVisibility());

        // The settings icon opens the profile screen, which shows the version.
        click(main, R.id.tvSet);
        UserActivity user = follow(main, UserActivity.class);
        assertEquals("系统版本号:1.0", text(user, R.id.tvVersion));
    }

    @Test
    public void j08_logOut() {
        // A saved session, as the login screen leaves it; MainActivity reads it back at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putBoolean("blogin", true).putInt("userid", 1).putString("login_name", "学员小明")
                .putString("username", "13800000000").putString("sex", "男").putString("headimgurl", "")
                .putString("unionid", "").commit();
        MainActivity main = openMeTab();
        assertEquals("学员小明", text(main, R.id.tvNickname));

        click(main, R.id.tvExit);

        assertFalse(Constant.bLogin);
        assertEquals(-1, Constant.USERID);
        assertEquals("", Constant.login_name);
        assertEquals("", Constant.UserName);
        SharedPreferences sp = main.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        assertFalse(sp.getBoolean("blogin", true));
        assertEquals(-1, sp.getInt("userid", 0));
        assertEquals("", sp.getString("login_name", "x"));
        assertEquals("点击登录", text(main, R.id.btnLogin));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvExit).getVisibility());
    }

    @Test
    public void j68_changeNicknameAndGender() {
        logIn("13500000000", "123456");
        UserActivity user = start(UserActivity.class);
        assertEquals("资料学员", text(user, R.id.tvnickname));

        click(user, R.id.more_nickname_layout);
        AlertDialog nick = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nick).getView()).setText("新的昵称");
        nick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> text(user, R.id.tvnickname).equals("新的昵称"));
        assertEquals("新的昵称", Constant.login_name);
        assertEquals("新的昵称", server.user(5).get("nickname"));

        click(user, R.id.more_sex_layout);
        AlertDialog sex = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sex).clickOnItem(1);
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> text(user, R.id.tvxb).equals("女"));
        assertEquals("女", server.user(5).get("sex"));
    }

    @Test
    public void j69_changeAvatar() throws Exception {
        logIn("13500000000", "123456");
        UserActivity user = start(UserActivity.class);
        click(user, R.id.more_item_yhtx_layout);
        Intent picker = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals("com.donkingliang.imageselector.ImageSelectorActivity", picker.getComponent().getClassName());

        // The picker hands back the path of the chosen picture.
        File png = new File(user.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getAbsolutePath());
        shadowOf(user).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        TestServer.await(() -> server.user(5).get("figureurl").contains("upload/"));
    }

    @Test
    public void j70_bindPhoneNumber() {
        logInWithWeChat("wx-union-0006");
        UserActivity user = start(UserActivity.class);
        assertEquals(View.VISIBLE, user.findViewById(R.id.bdsjh_layout).getVisibility());
        assertEquals("未绑定", text(user, R.id.tvbdsjh));
        click(user, R.id.bdsjh_layout);
        Intent next = shadowOf(user).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());

        BindPhoneActivity bind = start(BindPhoneActivity.class, next);
        String code = requestCode(bind, "13700000070");
        type(bind, R.id.et_code, code);
        click(bind, R.id.btnBindPhone);
        TestServer.await(() -> bind.isFinishing());

        assertEquals("13700000070", Constant.UserName);
        assertEquals("13700000070", server.user(6).get("phone"));
        assertEquals("已绑定", text(user, R.id.tvbdsjh));
        assertNotNull(EventBus.getDefault().getStickyEvent(ResBindWX.class));
        assertEquals("手机号绑定成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void j71_bindWeChat() {
        logIn("13500000000", "123456");
        UserActivity user = start(UserActivity.class);
        assertEquals(View.VISIBLE, user.findViewById(R.id.bdwx_layout).getVisibility());
        assertEquals("未绑定", text(user, R.id.tvbdwx));

        System.setProperty("sharesdk.wechat.unionid", "wx-union-0071");
        click(user, R.id.bdwx_layout);
        TestServer.await(() -> text(user, R.id.tvbdwx).equals("已绑定"));
        assertEquals("wx-union-0071", Constant.unionid);
        assertEquals("wx-union-0071", server.user(5).get("unionid"));
        assertEquals("手机号与微信已绑定", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // ---- rules and error paths ----

    @Test
    public void wrongPasswordIsRefusedWithItsMessage() {
        LoginExActivity login = start(LoginExActivity.class);
        type(login, R.id.etUserName, "13800000000");
        type(login, R.id.etPwd, "wrong-pwd");
        click(login, R.id.btnLoginApp);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("登录失败:用户名或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(Constant.bLogin);
        assertFalse(login.isFinishing());
    }

    @Test
    public void missingOrWrongCodeIsRefused() {
        LoginExActivity login = start(LoginExActivity.class);
        click(login, R.id.tvRegister);
        String code = requestCode(login, "13700000099");
        type(login, R.id.etNewPwd, "abc123");

        // No code typed: checked on the screen.
        click(login, R.id.btnSubmit);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // A code that is not the one sent: refused by the server.
        type(login, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        click(login, R.id.btnSubmit);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("注册失败:验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(Constant.bLogin);
    }

    @Test
    public void phoneNumberFormatIsCheckedBeforeAnyRequest() {
        LoginExActivity login = start(LoginExActivity.class);
        click(login, R.id.tvRegister);
        type(login, R.id.et_phoneNumber, "2380000");
        click(login, R.id.btn_getCode);

        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_getCode).isEnabled());
        assertNull(server.lastCode("2380000"));
    }
}
