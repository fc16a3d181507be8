/*
 * Drives YX116SDK.auth from a game activity against StubServer and checks which auth callback
 * fires. With the server's default answers, auth is expected to succeed and leave the SDK holding
 * the game's app id and key. When the server offers an app update, the forced update dialog is
 * expected to stop auth before any callback. Each test starts the server in setUp and reads
 * callbacks from the shared result buffer.
 */
package com.yx116.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yx116.SdkHost;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.view.dialog.UpdataDialog;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.stubserver.StubServer;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Callback names are appended here; an empty buffer means no callback has fired yet, which is
     * what the tests poll on.
     */
    private final StringBuilder result = new StringBuilder();

    @Before
    public void setUp() {
        SdkHost.startServer();
    }

    private void auth() {
        // The empty map gives auth no extra parameters.
        YX116SDK.auth(SdkHost.gameActivity(), new HashMap<String, String>(), new YX116InitCallBack() {
            @Override
            public void onAuthSuccess() {
                result.append("success");
            }

            @Override
            public void onAuthFailed() {
                result.append("failed");
            }
        });
    }

    @Test
    public void authPassesTheUpdateChecksAndReachesTheChannel() throws Exception {
        auth();
        // Auth completes asynchronously, so the test pumps for up to 15 seconds until some
        // callback has written to result.
        assertTrue(SdkHost.pumpUntil(() -> result.length() > 0, 15000));
        assertEquals("success", result.toString());
        assertTrue(YX116SDK.isAuth());
        // the channel keeps the game's settings for its own requests
        assertEquals(YX116SDK.getPId(), UrlConstants.appId);
        assertEquals(YX116SDK.getPKey(), UrlConstants.appKey);
    }

    @Test
    public void anAppUpdateStopsAuthAtTheForcedUpdateDialog() throws Exception {
        // The update is registered before auth starts, so the update check made during auth finds
        // it.
        StubServer.setAppUpdate("2.0", "new version", new byte[] {1, 2, 3});
        auth();
        assertTrue(SdkHost.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog, 15000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The condition never holds, so this lets half a second pass; a callback arriving late
        // would still be caught by the next assertion.
        SdkHost.pumpUntil(() -> false, 500);
        assertFalse(result.length() > 0);
    }
}
