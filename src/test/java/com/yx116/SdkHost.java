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
        StubServer.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    public static Activity gameActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the main looper (background tasks and timers run on their own threads meanwhile) and
     * opens each activity the SDK starts, until done is true or the time is up.
     */
    public static boolean pumpUntil(BooleanSupplier done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The view with this id name in the newest showing dialog, or null. */
    public static View view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            android.app.Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewById(id) != null) {
                return dialog.getWindow().getDecorView().findViewById(id);
            }
        }
        return null;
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
        pumpUntil(() -> result.indexOf("auth") >= 0, 15000);
    }

    /** Calls YX116SDK.login; the game's callback appends "success:<user>", "failed" or "canceled". */
    public static void login(Activity game, StringBuilder result) {
        YX116SDK.login(game, new YX116LoginCallBack() {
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
        });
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
    }

    /** The floating logo the SDK shows over the game, or null. */
    public static com.yx116.layout.floatview.LogoFloatView logo() {
        Object wm = RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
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
        logo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        logo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        logo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Taps the logo, which opens its panel, and clicks the panel's button with this id name. */
    public static void logoButton(String idName) {
        View logo = logo();
        drag(logo, 10, 10, 0, 0);
        logo.findViewById(logo.getResources().getIdentifier(idName, "id", logo.getContext().getPackageName())).performClick();
    }

    /** Closes what DialogManager and the overlay hold, so their static slots don't reach the next test. */
    public static void closeDialogs() {
        com.yx116.layout.dialog3.DialogManager.getInstance().dismissAll();
        com.yx116.layout.dialog3.WindowOverlayManager.getInstance().removeAllViews();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
