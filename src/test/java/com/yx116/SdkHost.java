package com.yx116;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.model.params.YX116UserInfo;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.stubserver.StubServer;

import java.util.HashMap;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** What the tests share: the stand-in server, the game's activity, and running the main looper. */
public final class SdkHost {

    private SdkHost() {
    }

    /** Starts the stand-in of the SDK's servers (once per JVM) with empty state. */
    public static void startServer() {
        StubServer.start();
        // Start runs once per JVM, so reset clears accounts and state left by earlier tests.
        StubServer.reset();
        // Code that checks Environment.getExternalStorageState sees it as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Logs out and closes the SDK's dialogs at the end of a test: the user and the dialog slots are
     * static and outlive it, and a dialog left in a slot would close the next test's dialog of that
     * kind when it goes.
     */
    public static void tearDown() throws Exception {
        // A supplier that is never true just runs the looper for the whole time.
        pumpUntil(() -> false, 1500); // the requests that follow a login
        YX116SDK.logoutAccount();
        DialogManager.getInstance().dismissUserList();
        DialogManager.getInstance().dismissCountdown();
        pumpUntil(() -> false, 700);
    }

    public static Activity gameActivity() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the main looper (background tasks and timers run on their own threads meanwhile) and
     * opens each activity the SDK starts, until done is true or the time is up.
     */
    public static boolean pumpUntil(BooleanSupplier done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // idle runs only what is queued now. Work posted later from other threads arrives in
            // later passes, hence the loop and the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // built only once. Intents without a component are skipped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
            // Checked after each pass of the looper. On timeout this returns false, which tearDown
            // ignores.
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The view with this id name in the newest showing dialog, or null. */
    public static View view(String idName) {
        android.app.Dialog dialog = dialog(idName);
        return dialog == null ? null : find(dialog.getWindow().getDecorView(), idName);
    }

    /** The newest showing dialog that holds a view with this id name, or null. */
    public static android.app.Dialog dialog(String idName) {
        // Dismissed dialogs stay in the shown list, hence the newest-first walk and the isShowing
        // check.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            android.app.Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), idName) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The view with this id name under root, or null. */
    public static View find(View root, String idName) {
        return root.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName()));
    }

    public static void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
    }

    public static void click(String idName) {
        view(idName).performClick();
    }

    /** Runs YX116SDK.auth from the game and waits for its result ("auth;" on success). */
    public static void auth(Activity game, StringBuilder result) throws Exception {
        YX116SDK.auth(game, new HashMap<String, String>(), new YX116InitCallBack() {
            @Override
            public void onAuthSuccess() {
                result.append("auth;");
            }

            @Override
            public void onAuthFailed() {
                result.append("authFailed;");
            }
        });
        // "authFailed;" also contains "auth", so this returns on either outcome; callers must read
        // result to tell which.
        pumpUntil(() -> result.indexOf("auth") >= 0, 15000);
    }

    /** Calls YX116SDK.login; the game's callback appends "success:<user>", "failed" or "canceled". */
    public static void login(Activity game, StringBuilder result) {
        YX116SDK.login(game, loginCallBack(result));
    }

    /** Writes the login's outcome into result. */
    public static YX116LoginCallBack loginCallBack(StringBuilder result) {
        return new YX116LoginCallBack() {
            @Override
            public void onLoginSuccess(YX116UserInfo userInfo) {
                result.append("success:" + userInfo.getUserName());
            }

            @Override
            public void onLoginFailed() {
                result.append("failed");
            }

            @Override
            public void onLoginCanceled() {
                result.append("canceled");
            }
        };
    }

    /** Auth, then login through the login form with an account the stand-in holds. */
    public static void authAndLogin(Activity game, String account, String password) throws Exception {
        StringBuilder result = new StringBuilder();
        StubServer.addAccount(account, password, null);
        auth(game, result);
        login(game, result);
        pumpUntil(() -> view("loginaccount") != null, 5000);
        type("loginaccount", account);
        type("loginpassword", password);
        click("login");
        if (!pumpUntil(() -> result.indexOf("success") >= 0, 15000)) {
            throw new AssertionError("login did not succeed: " + result);
        }
        pumpUntil(() -> false, 1500); // the requests that follow a login

    }

    /** Makes System.exit throw SecurityException (refuse true) or work again: the SDK's exit and crash paths end the process. */
    public static void refuseExit(boolean refuse) {
        // Every other permission check is allowed, so only exit is refused; null removes the
        // manager and lets exit work again.
        System.setSecurityManager(!refuse ? null : new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkPermission(java.security.Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
    }

    /** The view with this id name in the overlay WindowOverlayManager holds in field ("floatView", "messageView"). */
    public static View overlay(String field, String idName) {
        // Reads the private field by reflection. A null idName returns the root itself.
        View root = (View) org.robolectric.util.ReflectionHelpers.getField(
                com.yx116.layout.dialog3.WindowOverlayManager.getInstance(), field);
        return root == null || idName == null ? root : root.findViewById(RuntimeEnvironment.getApplication()
                .getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Scrolls the list in the PullToRefreshLayout with this id name to its end and pulls it up (load more). */
    public static void pullUp(String idName) {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // idleFor moves the looper clock ahead, so delayed tasks due within that time run.
        looper.idleFor(java.time.Duration.ofSeconds(2));
        android.view.ViewGroup layout = (android.view.ViewGroup) view(idName);
        // The list is expected to be the second child; any other view there fails the cast.
        android.widget.ListView list = (android.widget.ListView) layout.getChildAt(1);
        list.setSelection(list.getCount() - 1);
        looper.idleFor(java.time.Duration.ofSeconds(1));
        long t = android.os.SystemClock.uptimeMillis();
        // Actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP. y goes from 600 to 100,
        // an upward pull of 500 px at x 100, all with event time t.
        for (int[] e : new int[][] {{0, 600}, {2, 100}, {1, 100}}) { // down, move, up
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /** Opens the account centre from the logo and waits until it shows the user's info. */
    public static void openAccountCentre(String user) throws Exception {
        overlay("floatView", "yl_btn_user_cener").performClick();
        if (!pumpUntil(() -> view("tv_float_username") != null
                && user.equals(((TextView) view("tv_float_username")).getText().toString()), 15000)) {
            throw new AssertionError("the account centre did not load");
        }
    }

    /** The floating logo the SDK shows over the game, or null. */
    public static com.yx116.layout.floatview.LogoFloatView logo() {
        Object wm = RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        // Returns the first LogoFloatView among the views added to Robolectric's window manager.
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            if (v instanceof com.yx116.layout.floatview.LogoFloatView) {
                return (com.yx116.layout.floatview.LogoFloatView) v;
            }
        }
        return null;
    }

    /** A finger on the logo: down at (x, y), moved by (dx, dy), then up. */
    public static void drag(View logo, float x, float y, float dx, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // The events are 20 ms apart in event time; with dx and dy 0 this is a tap.
        logo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        logo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        logo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Taps the logo, which opens its panel, and clicks the panel's button with this id name. */
    public static void logoButton(String idName) {
        View logo = logo();
        drag(logo, 10, 10, 0, 0);
        // The id is looked up in the package of the logo's own context.
        logo.findViewById(logo.getResources().getIdentifier(idName, "id", logo.getContext().getPackageName())).performClick();
    }

    /** Scrolls the list with this id name to its top and pulls its PullToRefreshLayout down (refresh). */
    public static void pullDown(String listIdName) {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(java.time.Duration.ofSeconds(2));
        android.widget.ListView list = (android.widget.ListView) view(listIdName);
        list.setSelection(0);
        looper.idleFor(java.time.Duration.ofSeconds(1));
        long t = android.os.SystemClock.uptimeMillis();
        // y goes from 100 to 700, a downward pull of 600 px, sent to the list's parent.
        for (int[] e : new int[][] {{0, 100}, {2, 700}, {1, 700}}) { // down, move, up
            ((View) list.getParent()).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /** What the stand-in prints while job runs: a line "[stubserver] POST https://host/path {form} -> answer" per request. */
    public static String stubLog(java.util.concurrent.Callable<?> job) throws Exception {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream copy = new java.io.ByteArrayOutputStream();
        // Every byte goes both to the real output and to the copy. The stream flushes
        // automatically and encodes as UTF-8, matching the decode below.
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                copy.write(b);
            }
        }, true, "UTF-8"));
        try {
            job.call();
        } finally {
            // System.out is restored even if job throws. The exception then propagates and the
            // copy is not returned.
            System.setOut(out);
        }
        return copy.toString("UTF-8");
    }
}
