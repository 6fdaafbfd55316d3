package com.pridevan.netschool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as a user does under Robolectric, and shows what a screen shows (texts, PNG). */
public final class Screens {

    private Screens() {
    }

    /** The manifest's launcher activity, started with the permissions it asks for granted by the user. */
    public static Activity launch() throws Exception {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // a device gives every app a native library folder; Fresco's SoLoader reads it
        app.getApplicationInfo().nativeLibraryDir = new File(app.getApplicationInfo().dataDir, "lib").getPath();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Class<?> launcher = Class.forName(found.get(0).activityInfo.name);
        return start(main.setClassName(app, launcher.getName()));
    }

    /** A saved login, as LoginExActivity leaves it: the "userinfo" keys MainActivity restores at start. */
    public static void savedSession(int userId, String phone, String name) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putBoolean("blogin", true).putInt("userid", userId).putString("username", phone)
                .putString("login_name", name).commit();
    }

    /** The app started with seeded user 1's (学员小明) saved session, as MainActivity restores it. */
    public static MainActivity startAsUser1() throws Exception {
        savedSession(1, "13800000000", "学员小明");
        return startApp();
    }

    /** The app started with seeded user 5's (资料学员) saved session. */
    public static MainActivity startAsUser5() throws Exception {
        savedSession(5, "13500000000", "资料学员");
        return startApp();
    }

    /** Starts the app from its launcher and follows it into MainActivity. */
    public static MainActivity startApp() throws Exception {
        return (MainActivity) follow(launch());
    }

    /** Taps the bottom bar's tab with this index, as a user does. */
    public static void tab(MainActivity main, int index) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.bottom_navigation_bar)
                .findViewById(R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds, creates and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the activity to start another one, then starts that one. */
    public static Activity follow(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /** The texts of the visible TextViews (buttons included), in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the screens' own worker threads (ExamAdapter renders each question's HTML on one) post their
     * last results while this test's app is still alive, so that none lands in the next test.
     */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Taps a view as a user does. */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's texts and writes a PNG of it under target/screens. */
    public static List<String> show(Activity activity, String name) throws IOException {
        List<String> texts = texts(activity);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return texts;
    }
}
