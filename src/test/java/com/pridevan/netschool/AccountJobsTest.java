package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pridevan.netschool.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.StubServer;

/**
 * Log in, register, reset the password, log out, profile edits and binding, each from the
 * app's start against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StubServer server;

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
        System.clearProperty("sharesdk.wechat.unionid");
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

    /** The login screen as a logged-out user meets it: the app's start, then a gated bottom tab. */
    private static LoginExActivity loginFromTab(int tab) throws Exception {
        MainActivity main = Screens.startApp();
        Screens.tab(main, tab);
        return (LoginExActivity) Screens.follow(main);
    }

    /** The login screen, opened directly as its callers open it (no extras). */
    private static LoginExActivity loginScreen() throws Exception {
        return (LoginExActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginExActivity.class));
    }

    /** Taps a row (or button) of the Me tab and starts the screen it opens. */
    private static Activity fromMe(MainActivity main, int id) throws Exception {
        Screens.tab(main, 4);
        click(main, id);
        return Screens.follow(main);
    }

    /** Logs in on the login screen as a user does, and waits until the screen closes. */
    private static void logIn(LoginExActivity login, String phone, String pwd) {
        type(login, R.id.etUserName, phone);
        type(login, R.id.etPwd, pwd);
        click(login, R.id.btnLoginApp);
        TestServer.await(login::isFinishing);
    }

    private static void logInWithWeChat(LoginExActivity login, String unionid) {
        System.setProperty("sharesdk.wechat.unionid", unionid);
        click(login, R.id.tvWXLogin);
        TestServer.await(login::isFinishing);
    }

    /** The app's start, the Me tab's 点击登录 and a password login: then the profile screen from 个人设置. */
    private static UserActivity profileAfterLogin(String phone, String pwd) throws Exception {
        MainActivity main = Screens.startApp();
        logIn((LoginExActivity) fromMe(main, R.id.btnLogin), phone, pwd);
        return (UserActivity) fromMe(main, R.id.set_layout);
    }

    /** Changes the nickname on the profile screen as a user does, and waits until it shows. */
    private static void rename(UserActivity user, String name) {
        click(user, R.id.more_nickname_layout);
        AlertDialog nick = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nick).getView()).setText(name);
        nick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> text(user, R.id.tvnickname).equals(name));
    }

    /** Asks for a code on the register / reset panel and returns the code the server sent. */
    private String requestCode(Activity a, String phone) {
        type(a, R.id.et_phoneNumber, phone);
        click(a, R.id.btn_getCode);
        TestServer.await(() -> server.lastCode(phone) != null);
        return server.lastCode(phone);
    }

    /** A password is sent in a request's body: no address that the server received holds one. */
    private void assertNoPasswordInAddresses() {
        for (String address : server.addresses()) assertFalse(address, address.contains("pwd="));
    }

    @Test
    public void j05_logInWithPassword() throws Exception {
        LoginExActivity login = loginFromTab(1);
        logIn(login, "13800000000", "123456");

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
        assertNoPasswordInAddresses();
    }

    @Test
    public void j05_logInWithWeChat() throws Exception {
        logInWithWeChat(loginFromTab(2), "wx-union-0001");

        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Constant.bLogin);
        assertEquals(1, Constant.nLoginMode);
        assertEquals(2, Constant.USERID);
        assertEquals("13900000000", Constant.UserName);
        assertEquals("wx-union-0001", Constant.unionid);
        assertEquals("微信学员", Constant.login_name);
    }

    @Test
    public void j06_register() throws Exception {
        LoginExActivity login = (LoginExActivity) fromMe(Screens.startApp(), R.id.btnLogin);
        click(login, R.id.tvRegister);
        assertEquals("注册", text(login, R.id.tvTitle));
        String code = requestCode(login, "13700000006");
        type(login, R.id.et_code, code);
        type(login, R.id.etNewPwd, "abc123");
        click(login, R.id.btnSubmit);
        TestServer.await(login::isFinishing);

        assertTrue(Constant.bLogin);
        assertEquals("13700000006", Constant.UserName);
        assertEquals("13700000006", server.user(Constant.USERID).get("phone"));
        assertNoPasswordInAddresses();
    }

    @Test
    public void j07_resetForgottenPassword() throws Exception {
        LoginExActivity login = loginFromTab(3);
        click(login, R.id.tvForget);
        assertEquals("找回密码", text(login, R.id.tvTitle));
        String code = requestCode(login, "13600000000");
        type(login, R.id.et_code, code);
        type(login, R.id.etNewPwd, "newpass7");
        click(login, R.id.btnSubmit);
        TestServer.await(login::isFinishing);

        // Logged in with the new password, in the forgot-password login mode.
        assertTrue(Constant.bLogin);
        assertEquals(4, Constant.USERID);
        assertEquals(3, Constant.nLoginMode);
        assertEquals("newpass7", Constant.Pwd);
        assertNoPasswordInAddresses();
    }

    @Test
    public void j67_profileCardOnTheMeTab() throws Exception {
        MainActivity main = Screens.startApp();
        Screens.tab(main, 4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLogin).getVisibility());
        assertEquals("点击登录", text(main, R.id.btnLogin));
        assertEquals(View.GONE, main.findViewById(R.id.tvExit).getVisibility());

        // Logged out, a gated row opens the login screen; logging in there refreshes the card.
        logIn((LoginExActivity) fromMe(main, R.id.wddd_layout), "13800000000", "123456");

        assertEquals(View.GONE, main.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutUser).getVisibility());
        assertEquals("学员小明", text(main, R.id.tvNickname));
        assertEquals("ID:1", text(main, R.id.tvID));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvExit).getVisibility());

        // The settings icon opens the profile screen, which shows the version.
        UserActivity user = (UserActivity) fromMe(main, R.id.tvSet);
        assertEquals("系统版本号:1.0", text(user, R.id.tvVersion));
    }

    @Test
    public void j08_logOut() throws Exception {
        // A saved session, as the login screen leaves it; MainActivity reads it back at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putBoolean("blogin", true).putInt("userid", 1).putString("login_name", "学员小明")
                .putString("username", "13800000000").putString("sex", "男").putString("headimgurl", "")
                .putString("unionid", "").commit();
        MainActivity main = Screens.startApp();
        Screens.tab(main, 4);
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
    public void j68_changeNicknameAndGender() throws Exception {
        UserActivity user = profileAfterLogin("13500000000", "123456");
        assertEquals("资料学员", text(user, R.id.tvnickname));

        // A name with " & " in it is stored whole.
        rename(user, "Tom & Jerry");
        assertEquals("Tom & Jerry", server.user(5).get("nickname"));

        rename(user, "新的昵称");
        assertEquals("新的昵称", Constant.login_name);
        assertEquals("新的昵称", server.user(5).get("nickname"));

        click(user, R.id.more_sex_layout);
        AlertDialog sex = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sex).clickOnItem(1);
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> text(user, R.id.tvxb).equals("女"));
        assertEquals("女", server.user(5).get("sex"));

        // The next start, from the saved login, shows the new name on the Me tab.
        MainActivity again = Screens.startApp();
        Screens.tab(again, 4);
        assertEquals("新的昵称", text(again, R.id.tvNickname));
    }

    @Test
    public void j68_aGenderTappedThenCancelledIsNotSent() throws Exception {
        UserActivity user = profileAfterLogin("13500000000", "123456");
        click(user, R.id.more_sex_layout);
        AlertDialog sex = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sex).clickOnItem(1);
        sex.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Opened again, the dialog marks 男, and 确定 keeps it.
        click(user, R.id.more_sex_layout);
        sex = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, sex.getListView().getCheckedItemPosition());
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("男", text(user, R.id.tvxb));
        assertEquals("男", server.user(5).get("sex"));
    }

    @Test
    public void j69_changeAvatar() throws Exception {
        UserActivity user = profileAfterLogin("13500000000", "123456");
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
        TestServer.await(() -> Constant.headimgurl.contains("upload/"));
        assertEquals(Constant.headimgurl, user.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("headimgurl", ""));

        // A later nickname change keeps the new avatar, on the server and on the screen (Fresco's
        // controller names the address it shows).
        rename(user, "换头像后");
        assertTrue(server.user(5).get("figureurl").contains("upload/"));
        String shown = ((SimpleDraweeView) user.findViewById(R.id.imtx)).getController().toString();
        assertTrue(shown, shown.contains("uri=file://" + png.getAbsolutePath() + ","));
    }

    @Test
    public void j70_bindPhoneNumber() throws Exception {
        MainActivity main = Screens.startApp();
        logInWithWeChat((LoginExActivity) fromMe(main, R.id.btnLogin), "wx-union-0006");
        UserActivity user = (UserActivity) fromMe(main, R.id.set_layout);
        assertEquals(View.VISIBLE, user.findViewById(R.id.bdsjh_layout).getVisibility());
        assertEquals("未绑定", text(user, R.id.tvbdsjh));
        click(user, R.id.bdsjh_layout);
        BindPhoneActivity bind = (BindPhoneActivity) Screens.follow(user);

        // A number that already has an account (user 4) is refused; the WeChat account stays as it was.
        type(bind, R.id.et_code, requestCode(bind, "13600000000"));
        click(bind, R.id.btnBindPhone);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("绑定手机号异常:该手机号已注册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(bind.isFinishing());
        assertEquals("", Constant.UserName);
        assertEquals("wx-union-0006", server.user(6).get("unionid"));
        assertEquals("", server.user(4).get("unionid"));
        click(bind, R.id.imback);
        click(user, R.id.bdsjh_layout);
        bind = (BindPhoneActivity) Screens.follow(user);

        String code = requestCode(bind, "13700000070");
        type(bind, R.id.et_code, code);
        click(bind, R.id.btnBindPhone);
        TestServer.await(bind::isFinishing);

        assertEquals("13700000070", Constant.UserName);
        assertEquals("13700000070", server.user(6).get("phone"));
        assertEquals("已绑定", text(user, R.id.tvbdsjh));
        assertEquals("手机号绑定成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Told once: the profile opened again shows no tip.
        click(user, R.id.imback);
        ShadowAlertDialog.reset();
        fromMe(main, R.id.set_layout);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void j71_bindWeChat() throws Exception {
        // A saved login, as the app finds it after a restart: it holds no password then.
        UserActivity user = (UserActivity) fromMe(Screens.startAsUser5(), R.id.set_layout);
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
    public void wrongPasswordIsRefusedWithItsMessage() throws Exception {
        LoginExActivity login = loginScreen();
        type(login, R.id.etUserName, "13800000000");
        type(login, R.id.etPwd, "wrong-pwd");
        click(login, R.id.btnLoginApp);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("登录失败:用户名或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(Constant.bLogin);
        assertFalse(login.isFinishing());
    }

    @Test
    public void missingOrWrongCodeIsRefused() throws Exception {
        LoginExActivity login = loginScreen();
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
    public void phoneNumberFormatIsCheckedBeforeAnyRequest() throws Exception {
        LoginExActivity login = loginScreen();
        click(login, R.id.tvRegister);
        type(login, R.id.et_phoneNumber, "2380000");
        click(login, R.id.btn_getCode);

        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_getCode).isEnabled());
        assertNull(server.lastCode("2380000"));
    }
}
