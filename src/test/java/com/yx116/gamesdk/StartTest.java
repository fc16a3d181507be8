/*
 * Robolectric tests of SDK start-up under the test application. With an empty extra map, init must
 * yield the channel, product id, key, version and screen settings from the bundled config. A "Pid"
 * entry in the extra map must replace the id in both the SDK and the game config. The component
 * factory must turn the codes 1 to 6 into the six bridge classes. Channel data read from the APK
 * must fall back to "0" when the manifest key is gone.
 */
package com.yx116.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.yx116.bridgedeep116.DKPAppLife;
import com.yx116.bridgedeep116.DKPAuth;
import com.yx116.bridgedeep116.DKPGetInfo;
import com.yx116.bridgedeep116.DKPLogin;
import com.yx116.bridgedeep116.DKPOther;
import com.yx116.bridgedeep116.DKPPay;
import com.yx116.gamesdk.api.YX116Application;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.component.ComponentFactory;
import com.yx116.gamesdk.component.SdkManager;
import com.yx116.gamesdk.config.GameConfig;
import com.yx116.gamesdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndConfigComesFromAssets() {
        // The runner must create the SDK's own application class, so its start-up work has already
        // run before any test body.
        assertTrue(RuntimeEnvironment.getApplication() instanceof YX116Application);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // An empty extra map supplies no overrides, so every value asserted below has to come from
        // the bundled config.
        SdkManager.getInstance().init(activity, new HashMap<String, String>());

        assertEquals("yx116", YX116SDK.getNextChannel());
        assertEquals("1001", YX116SDK.getPId());
        assertEquals("yx116demoappkey0", YX116SDK.getPKey());
        assertEquals("1.0", YX116SDK.getAppVersion());
        assertEquals(1, YX116SDK.getScreenType());
        assertTrue(YX116SDK.getFullScreen());
    }

    @Test
    public void theGamesOwnPidIsTheOneTheUpdateChecksSend() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        HashMap<String, String> extra = new HashMap<String, String>();
        // The key is the exact string "Pid". Another spelling would not override anything, and
        // both assertions below would then see the asset id.
        extra.put("Pid", "2002");
        SdkManager.getInstance().init(activity, extra);
        try {
            assertEquals("2002", YX116SDK.getPId());
            // The game-config id must carry the same override as the SDK getter, so both places
            // hold 2002 after this init.
            assertEquals("2002", GameConfig.gameId);
        } finally {
            // Re-initialising with an empty map in finally puts the asset id back even when an
            // assertion fails. Later tests reading the same singleton then do not see 2002.
            SdkManager.getInstance().init(activity, new HashMap<String, String>());
        }
    }

    @Test
    public void applicationLoadsTheSixBridgeComponentsByName() {
        // Each code from 1 to 6 must produce its own bridge class, so a wrong mapping in the
        // factory fails the assertion for that one code.
        assertTrue(ComponentFactory.getInstance().initComponent(1) instanceof DKPAuth);
        assertTrue(ComponentFactory.getInstance().initComponent(2) instanceof DKPLogin);
        assertTrue(ComponentFactory.getInstance().initComponent(3) instanceof DKPPay);
        assertTrue(ComponentFactory.getInstance().initComponent(4) instanceof DKPGetInfo);
        assertTrue(ComponentFactory.getInstance().initComponent(5) instanceof DKPAppLife);
        assertTrue(ComponentFactory.getInstance().initComponent(6) instanceof DKPOther);
    }

    @Test
    public void aMissingChannelKeyInTheManifestGivesZeroes() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Drops the "other" entry from the package info that the shadow package manager returns
        // for this package, so the lookup below finds no channel key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("other");

        Map<String, String> channel = Utils.getChannelFromApk(app);

        // All three fields come back as the string "0" rather than null when the key is absent.
        assertEquals("0", channel.get("introduction"));
        assertEquals("0", channel.get("sourceid"));
        assertEquals("0", channel.get("other"));
    }
}
