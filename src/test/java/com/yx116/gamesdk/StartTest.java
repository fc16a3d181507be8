package com.yx116.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yx116.gamesdk.api.YX116Application;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.component.SdkManager;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndConfigComesFromAssets() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YX116Application);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        SdkManager.getInstance().init2(activity, new HashMap<String, String>());

        assertEquals("yx116", YX116SDK.getNextChannel());
        assertEquals("1001", YX116SDK.getPId());
        assertEquals("yx116demoappkey0", YX116SDK.getPKey());
        assertEquals("1.0", YX116SDK.getAppVersion());
        assertEquals(1, YX116SDK.getScreenType());
        assertTrue(YX116SDK.getFullScreen());
    }
}
