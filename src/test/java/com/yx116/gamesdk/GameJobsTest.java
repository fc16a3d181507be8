/*
 * Exercises the SDK calls a game makes once logged in: the role report, the session getters, the
 * exit dialog, the floating views and the activity lifecycle forwarding. setUp starts StubServer
 * and logs player12 into a fresh game activity, so every test begins with a session. The floating
 * views are found by scanning the views Robolectric's shadow window manager holds. Lifecycle
 * forwarding is checked by swapping AppLifeProxy's delegate, through reflection, for a recording
 * proxy. tearDown pauses the game before SdkHost.tearDown so that no float is left in the window
 * manager.
 */
package com.yx116.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import com.yx116.SdkHost;
import com.yx116.bridgedeep116.DKPAppLife;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.component.LoadingFloatManager;
import com.yx116.gamesdk.face.IAppLife;
import com.yx116.gamesdk.proxy.AppLifeProxy;
import com.yx116.gamesdk.view.floatview.UploadLoadingFloat;
import com.yx116.layout.floatview.LogoFloatView;
import com.yx116.stubserver.StubServer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The game's calls after login: role report, getters, exit, lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /**
     * The game activity shared by setUp, each test and tearDown.
     */
    private Activity game;

    @Before
    public void setUp() throws Exception {
        SdkHost.startServer();
        game = SdkHost.gameActivity();
        // Logging in here gives every test a username and token for the getters and the role
        // report.
        SdkHost.authAndLogin(game, "player12", "secret12");
    }

    /** The floats belong to this test's window manager: the game leaves before the next test. */
    @After
    public void tearDown() throws Exception {
        // Pausing removes the floats, as the lifecycle test shows, so they do not outlive this
        // test's window manager.
        YX116SDK.onPause(game);
        SdkHost.tearDown();
    }

    @Test
    public void roleReachesTheServerAndGettersReportTheSession() throws Exception {
        // YX116SDK's javadoc: username, roleid, rolename, servername, levelName and the role's level
        YX116SDK.setUserGameRole(game, "player12", "10001", "Hero", "S7 Dragon", "7", 30);
        // The role report is sent asynchronously, so the test polls StubServer until the first
        // report arrives.
        assertTrue(SdkHost.pumpUntil(() -> !StubServer.roleReports().isEmpty(), 15000));
        Map<String, String> role = StubServer.roleReports().get(0);
        assertEquals("player12", role.get("username"));
        assertEquals("10001", role.get("roleid"));
        assertEquals("Hero", role.get("rolename"));
        // The server name and level name arrive under the keys serverName and serverNum, and the
        // int level 30 arrives as the string "30".
        assertEquals("S7 Dragon", role.get("serverName"));
        assertEquals("7", role.get("serverNum"));
        assertEquals("30", role.get("level"));

        assertEquals("player12", YX116SDK.getUserName());
        // The token must be exactly 32 lowercase hexadecimal characters.
        assertTrue(YX116SDK.getToken().matches("[0-9a-f]{32}"));
        assertEquals("1001", YX116SDK.getGameId());
        assertEquals("yx116 demo", YX116SDK.getGameName());
        assertEquals("yx116", YX116SDK.getDeepChannel());
        assertEquals("1.0", YX116SDK.getSDKVersion());
        assertEquals("1.1", YX116SDK.getUSDKVersion());
    }

    @Test
    public void exitDialogShowsItsAdvertBackKeepsTheGameAndConfirmEndsTheSdk() throws Exception {
        // Registers an advert whose link the exit dialog is expected to open when its image is
        // clicked.
        StubServer.addAdvert("0", "http://cloud-storage.example/exit.png", "http://m.portal.example/exit-ad");
        StringBuilder exits = new StringBuilder();
        YX116SDK.exit(game, () -> exits.append("exit;"));
        // The click is retried on each poll because the advert image may not be in place yet; each
        // pass clicks, then checks whether an activity was started with the advert link as its
        // data.
        assertTrue(SdkHost.pumpUntil(() -> {
            SdkHost.click("img_advert");
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return open != null && "http://m.portal.example/exit-ad".equals(open.getDataString());
        }, 10000));

        // Back closes the dialog without calling the exit callback, and the login stays in place.
        ShadowDialog.getLatestDialog().onBackPressed();
        SdkHost.pumpUntil(() -> false, 200);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", exits.toString());
        assertTrue(YX116SDK.isLogin());

        YX116SDK.exit(game, () -> exits.append("exit;"));
        SdkHost.pumpUntil(() -> SdkHost.view("btn_exit") != null, 5000);
        // With exit refused, the SDK's exit call throws SecurityException, so the test can still
        // check the state afterwards.
        SdkHost.refuseExit(true);
        try {
            SdkHost.click("btn_exit");
        } catch (SecurityException expected) {
            // System.exit(0) after the game was told
        } finally {
            SdkHost.refuseExit(false);
        }
        // The callback ran once before the exit, the login was cleared, and Robolectric recorded
        // the process as killed.
        assertEquals("exit;", exits.toString());
        assertFalse(YX116SDK.isLogin());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void pauseRemovesTheFloatsResumeShowsThemAndTheOtherCallsReachDkpAppLife() throws Exception {
        // The logo float is already shown after login; showLoading adds the loading overlay, so
        // both views are expected in the window manager.
        LoadingFloatManager.getInstance().showLoading(game, "加载中...");
        assertTrue(floating(LogoFloatView.class) && floating(UploadLoadingFloat.class));
        YX116SDK.onPause(game);
        assertFalse(floating(LogoFloatView.class) || floating(UploadLoadingFloat.class));
        YX116SDK.onResume(game);
        assertTrue(floating(LogoFloatView.class) && floating(UploadLoadingFloat.class));
        LoadingFloatManager.getInstance().dismissLoading();

        // The private appLife field is read through reflection so the real DKPAppLife can be
        // wrapped by a proxy that records each method name and then delegates, which keeps
        // behaviour unchanged.
        Field field = AppLifeProxy.class.getDeclaredField("appLife");
        field.setAccessible(true);
        IAppLife dkp = (IAppLife) field.get(AppLifeProxy.getInstance());
        assertTrue(dkp instanceof DKPAppLife);
        List<String> calls = new ArrayList<>();
        field.set(AppLifeProxy.getInstance(), Proxy.newProxyInstance(IAppLife.class.getClassLoader(),
                new Class<?>[] {IAppLife.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    // args is null for methods with no parameters, such as onBackPressed, and
                    // Method.invoke accepts null for those.
                    return method.invoke(dkp, args);
                }));
        try {
            YX116SDK.onCreate(game);
            YX116SDK.onStart(game);
            YX116SDK.onRestart(game);
            YX116SDK.onNewIntent(game, new Intent());
            YX116SDK.onActivityResult(game, 1, Activity.RESULT_OK, null);
            YX116SDK.onBackPressed();
            YX116SDK.onStop(game);
            YX116SDK.onDestroy(game);
            YX116SDK.onConfigurationChanged(RuntimeEnvironment.getApplication(), new Configuration());
        } finally {
            // The real delegate is put back in finally, so later tests see DKPAppLife even if one
            // of the calls throws.
            field.set(AppLifeProxy.getInstance(), dkp);
        }
        // onPause and onResume are absent from the list because they ran before the recording
        // proxy was installed.
        assertEquals("[onCreate, onStart, onRestart, onNewIntent, onActivityResult, onBackPressed, onStop, "
                + "onDestroy, onConfigurationChanged]", calls.toString());
    }

    @Test
    public void aLoadingOverlayThatIsGoneIsNotKept() throws Exception {
        // A second showLoading replaces the first overlay; after dismissLoading nothing should
        // still reference the first view, so its weak reference must clear.
        LoadingFloatManager.getInstance().showLoading(game, "加载中...");
        WeakReference<View> first = new WeakReference<>(floatView(UploadLoadingFloat.class));
        LoadingFloatManager.getInstance().showLoading(game, "加载中...");
        LoadingFloatManager.getInstance().dismissLoading();
        assertTrue(SdkHost.pumpUntil(() -> {
            // GC is requested on every poll because a single request may not collect the view.
            System.gc();
            return first.get() == null;
        }, 3000));
    }

    /**
     * True when a view of the given type is currently attached to the window manager.
     */
    private static boolean floating(Class<? extends View> type) {
        return floatView(type) != null;
    }

    /**
     * Returns the first view of the given type among those the shadow window manager holds, or
     * null when there is none.
     */
    private static View floatView(Class<? extends View> type) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (type.isInstance(v)) {
                return v;
            }
        }
        return null;
    }
}
