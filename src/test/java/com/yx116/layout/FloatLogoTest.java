/*
 * Drives the floating logo through a logged-in game session. The logo is removed while the game
 * activity is paused and shown again on resume. A tap opens its handle panel, which then folds
 * back by itself, and a drag moves the logo's window. tearDown resets SdkHost after each test.
 */
package com.yx116.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.yx116.SdkHost;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.layout.floatview.LogoFloatView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatLogoTest {

    @After
    public void tearDown() throws Exception {
        SdkHost.tearDown();
    }

    /**
     * Looks the panel up by resource name at runtime, because the test knows it only by the id
     * name "yl_handle_ly".
     */
    private static View panel() {
        LogoFloatView logo = SdkHost.logo();
        return logo.findViewById(logo.getResources().getIdentifier("yl_handle_ly", "id", logo.getContext().getPackageName()));
    }

    @Test
    public void logoFollowsTheGameOpensOnATapFoldsItselfAndIsDragged() throws Exception {
        SdkHost.startServer();
        Activity game = SdkHost.gameActivity();
        SdkHost.authAndLogin(game, "player20", "secret20");
        assertNotNull(SdkHost.logo());
        YX116SDK.onPause(game);
        assertNull(SdkHost.logo());
        YX116SDK.onResume(game);
        assertNotNull(SdkHost.logo());

        assertEquals(View.GONE, panel().getVisibility());
        SdkHost.drag(SdkHost.logo(), 10, 10, 0, 0);
        assertEquals(View.VISIBLE, panel().getVisibility());
        // pumpUntil runs the looper for up to 10 seconds, and the panel must fold itself within
        // that time with no further input.
        assertTrue(SdkHost.pumpUntil(() -> panel().getVisibility() == View.GONE, 10000));

        SdkHost.drag(SdkHost.logo(), 10, 10, 200, 300);
        // The drag leaves x at 200 in the window's layout params, and moving the logo keeps the
        // panel folded.
        assertEquals(200, ((WindowManager.LayoutParams) SdkHost.logo().getLayoutParams()).x);
        assertEquals(View.GONE, panel().getVisibility());
    }
}
