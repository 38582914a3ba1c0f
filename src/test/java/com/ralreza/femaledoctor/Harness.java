package com.ralreza.femaledoctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.activitys.SplashActivity;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.Utils;
import com.ralreza.femaledoctor.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared test support: the stand-in server, a logged-in user, and driving screens on the main looper. */
@RunWith(AppRunner.class)
public abstract class Harness {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.shared();
    }

    /** Screens of one test stay registered on EventBus.getDefault(); a new bus for each test keeps
     *  them from receiving the next test's events. */
    @After
    public void newEventBus() throws Exception {
        java.lang.reflect.Field f = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds; fails after 30 s (a loaded machine is slow). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper for the given time (for screens that wait on a timer or a reply). */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the activity that {@code from} starts next, and starts it (Robolectric does not follow intents). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!expected.getName().equals(intent[0].getComponent().getClassName())) {
            throw new AssertionError("started " + intent[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(expected, intent[0]);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with exactly this text. */
    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Puts {@code count} small image files in the device's Pictures folder, then answers the image
     *  picker that {@code screen} just opened by picking them all and confirming. Returns the paths. */
    public static java.util.List<String> pickImages(Activity screen, int count) throws Exception {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, "pick" + i + ".png"))) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        org.robolectric.android.controller.ActivityController<com.yuyh.library.imgsel.ui.ISListActivity> picker =
                Robolectric.buildActivity(com.yuyh.library.imgsel.ui.ISListActivity.class, request.intent).setup();
        View content = picker.get().findViewById(android.R.id.content);
        android.widget.GridView grid = (android.widget.GridView) content.findViewWithTag("images");
        for (int i = 0; i < count; i++) {
            grid.performItemClick(null, i, i);
        }
        if (!picker.get().isFinishing()) {
            content.findViewWithTag("confirm").performClick();
        }
        Intent result = shadowOf(picker.get()).getResultIntent();
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker.get()).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();
        return result.getStringArrayListExtra("result");
    }

    /** Starts the launcher (SplashActivity) and returns the screen it leads to: LoginActivity, or
     *  MainActivity when a login is stored. */
    public static Activity launch() {
        SplashActivity splash = start(SplashActivity.class);
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(splash).getNextStartedActivity()) != null);
        try {
            return start(Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class), intent[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A new user, logged in as the login screen stores it, and the app launched: MainActivity. */
    public MainActivity launchLoggedIn() {
        loginAs(newPhone());
        return (MainActivity) launch();
    }

    /** Taps a bottom tab of MainActivity (R.id.rb_home, rb_shopping, rb_mine) and returns the fragment it shows. */
    public static Fragment tab(MainActivity main, int tabId) {
        click(main, tabId);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        throw new AssertionError("the tab shows no fragment yet");
    }

    /** From the launcher (stored login) to MainActivity's Mine tab, then the screen its entry opens. */
    public static <T extends Activity> T fromMine(int entryId, Class<T> cls) {
        return fromMine((MainActivity) launch(), entryId, cls);
    }

    /** MainActivity's Mine tab, then the screen its entry (an id of MineFragment) opens. */
    public static <T extends Activity> T fromMine(MainActivity main, int entryId, Class<T> cls) {
        tab(main, R.id.rb_mine);
        click(main, entryId);
        return next(main, cls);
    }

    /** Registers a user on the stand-in server and stores the login the way the login screen does
     *  (prefs "userId" and "userBean" from user/login). Returns the userId. */
    public int loginAs(String tel) {
        server.user().createUser(tel, "123456");
        String body = ApiUtils.getUserApi().login(tel, Utils.md5("123456"), "android", "0").blockingFirst().toString();
        UserBean bean = new Gson().fromJson(body, UserBean.class);
        LocalSharedPreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "userId", bean.getData().getUserId());
        LocalSharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), "userBean", new Gson().toJson(bean));
        return bean.getData().getUserId();
    }

    private static int phones = 0;

    /** A phone number no earlier test used (the server keeps its users for the whole run). */
    public static synchronized String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
    }
}
