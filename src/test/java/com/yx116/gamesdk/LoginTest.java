package com.yx116.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yx116.SdkHost;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final StringBuilder result = new StringBuilder();
    private Activity game;

    @Before
    public void setUp() throws Exception {
        SdkHost.startServer();
        game = SdkHost.gameActivity();
        SdkHost.auth(game, result);
    }

    @Test
    public void loginWithTheFormReachesTheGame() throws Exception {
        StubServer.addAccount("player03", "secret789", null);
        SdkHost.login(game, result);
        SdkHost.pumpUntil(() -> SdkHost.view("loginaccount") != null, 5000);
        SdkHost.type("loginaccount", "player03");
        SdkHost.type("loginpassword", "secret789");
        SdkHost.click("login");
        assertTrue(SdkHost.pumpUntil(() -> result.toString().contains("success"), 15000));
        assertEquals("auth;success:player03", result.toString());
        assertTrue(YX116SDK.isLogin());
        assertEquals("player03", YX116SDK.getUserName());
    }
}
