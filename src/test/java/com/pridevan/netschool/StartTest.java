/*
 * Robolectric tests that run the app's start-up against the stub server. setUp gets that server
 * from TestServer and sets Constant's static login fields back to logged out, so no test sees an
 * earlier test's session. Each test starts the launcher through Screens and then follows it into
 * the next screen, or builds that screen from the intent the splash started. TestServer.await
 * spins the main looper until network callbacks arrive. The two update tests change the version
 * the server offers and put back version 1, "1.0", in finally, so the server stops offering the
 * update even when an assertion fails.
 */
package com.pridevan.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.pridevan.bean.ResGetGoodsFromCart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

/**
 * The start (J01-J04). launcherLeadsToMainActivity is also the README's start command: it launches the
 * manifest's launcher activity against the replacement server, follows it into MainActivity, prints
 * each screen's texts and writes its PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * The shared stub server; only the update tests write to it, through setLatestVersion.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // TestServer.get restarts the server with its seed state and drops the default EventBus
        // whenever Robolectric has made a new Application, so each test starts from the seed data.
        server = TestServer.get();
        // Constant's login fields are static and survive between tests, so logged out with USERID
        // -1 is the baseline every test starts from.
        Constant.bLogin = false;
        Constant.USERID = -1;
    }

    @Test
    public void launcherLeadsToMainActivity() throws Exception {
        Activity splash = Screens.launch();
        Screens.show(splash, "01-splash");
        // File.length() is 0 for a missing file, so this fails both when the splash writes nothing
        // and when it writes an empty file.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "aliyun/encryptedApp.dat").length() > 0);
        Activity main = Screens.follow(splash);
        List<String> texts = Screens.show(main, "02-main");
        assertEquals(MainActivity.class, main.getClass());
        // Checks that the splash finishes itself when it hands over, so Back from MainActivity
        // cannot return to it.
        assertTrue(splash.isFinishing());
        assertTrue(texts.contains("微课程"));
    }

    @Test
    public void recreatedMainActivityKeepsOneHomeTab() throws Exception {
        Activity splash = Screens.launch();
        // A one-element array lets the lambda keep what it reads: getNextStartedActivity removes
        // the intent it returns, so the first non-null value must be stored.
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Building MainActivity from the captured intent gives an ActivityController, whose
        // recreate() runs the destroy-and-restore cycle of a configuration change.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        Screens.idle();
        // Turned or restored, the screen still shows one home tab.
        main.recreate();
        Screens.idle();
        // Counting OneFragment instances catches a second copy added on top of the one the
        // fragment manager restores.
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OneFragment).count());
    }

    @Test
    public void newerVersionOpensTheUpdateAndDownloadsTheApk() throws Exception {
        // Version code 2 is above the 1 restored in finally, so the splash offers an update; false
        // makes it optional, unlike the forced test below.
        server.setLatestVersion(2, "1.1", false);
        try {
            Activity splash = Screens.launch();
            // The dialog appears only after the version request answers, so the looper is idled
            // until it exists.
            TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1"));
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("新版本大小：12.5M\n"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Activity main = Screens.follow(splash);
            assertEquals(MainActivity.class, main.getClass());
            final File apk = new File(Environment.getExternalStorageDirectory(), "AppUpdate");
            // The download counts as done once AppUpdate holds a file whose name does not end in
            // .tmp; list() is null until the folder exists, hence the null check before indexing.
            TestServer.await(() -> apk.list() != null && apk.list().length > 0 && !apk.list()[0].endsWith(".tmp"));
        } finally {
            server.setLatestVersion(1, "1.0", false);
        }
    }

    @Test
    public void forcedUpdateLeavesTheAppOnItsButton() throws Exception {
        server.setLatestVersion(2, "1.1", true);
        try {
            Activity splash = Screens.launch();
            TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the work the click posted before the test checks that the splash finished and
            // started nothing else.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.setLatestVersion(1, "1.0", false);
        }
    }

    @Test
    public void savedSessionIsRestoredWithItsCart() throws Exception {
        final int user = 2;
        Activity host = Screens.launch();
        final boolean[] added = new boolean[1];
        AppHttpRequest.getResAddItemtoShopCar(host, new ResultCallback<ResAddGoodsToCart>() {
            @Override
            public void onResponse(ResAddGoodsToCart response) {
                // A result of 0 marks the add as accepted.
                added[0] = response.getResult() == 0;
            }
        }, user, 11, 2);
        TestServer.await(() -> added[0]);
        final ResGetGoodsFromCart[] cart = new ResGetGoodsFromCart[1];
        // Reads the cart back to learn how many lines the server holds, which is the size
        // MainActivity's list must reach.
        AppHttpRequest.getResGetGoodsFromCart(host, new ResultCallback<ResGetGoodsFromCart>() {
            @Override
            public void onResponse(ResGetGoodsFromCart response) {
                cart[0] = response;
            }
        }, user);
        TestServer.await(() -> cart[0] != null);
        // The saved login is put in place before following the host, so the next screen starts
        // with it.
        Screens.savedSession(user, "13900000000", "老王");

        final Activity main = Screens.follow(host);
        assertTrue(Constant.bLogin);
        assertEquals(user, Constant.USERID);
        assertEquals("老王", Constant.login_name);
        // The cart loads asynchronously after the session is restored, so the test waits for the
        // sizes to match rather than checking at once.
        TestServer.await(() -> shopList(main).size() == cart[0].getGoodslist().size());
        // Equality alone would pass if both sizes were zero.
        assertTrue(shopList(main).size() > 0);
    }

    @Test
    public void tabsNeedALoginAndBackTwiceLeaves() throws Exception {
        MainActivity main = Screens.startApp();
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);

        // Tab 2 while logged out must start LoginExActivity instead and leave the bar on tab 0.
        Screens.tab(main, 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginExActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, bar.getCurrentSelectedPosition());

        // Setting the static fields directly stands for a signed-in user without going through the
        // login screen.
        Constant.bLogin = true;
        Constant.USERID = 1;
        Screens.tab(main, 1);
        assertTrue(shown(main) instanceof LiveFragment);
        Screens.tab(main, 4);
        assertTrue(shown(main) instanceof MeFragment);

        // The first Back only shows the toast; the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出系统", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first visible fragment, or null; the tab checks rely on only the selected tab's
     * fragment being visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<GoodsInfo> shopList(Activity main) {
        try {
            // mShoplist is private, so it is read by reflection; if the field is renamed,
            // getDeclaredField throws, and that surfaces as an AssertionError failing the test.
            Field f = MainActivity.class.getDeclaredField("mShoplist");
            f.setAccessible(true);
            return (List<GoodsInfo>) f.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
