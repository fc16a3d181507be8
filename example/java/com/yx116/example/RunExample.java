package com.yx116.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.yx116.SdkHost;
import com.yx116.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the example game on Robolectric, with YX116Application from the manifest, and prints
 * what the SDK reports to the game. The stand-in of the SDK's servers (stubs/server) starts first.
 * Started by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        SdkHost.startServer(); // and mounts the external storage, where the SDK keeps its files
        StubServer.addAccount("player01", "secret01", null);
        Activity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        ExampleGameActivity.report("started " + game.getClass().getSimpleName());
        pump(3000);
        // the player signs in on the SDK's login form; the game then sets its role
        SdkHost.pumpUntil(() -> SdkHost.view("loginaccount") != null, 15000);
        SdkHost.type("loginaccount", "player01");
        SdkHost.type("loginpassword", "secret01");
        SdkHost.click("login");
        SdkHost.pumpUntil(() -> !StubServer.roleReports().isEmpty(), 15000);
        // last, the player leaves: back key, then "exit" on the SDK's exit dialog, which ends the
        // process (refused here, so the run can finish)
        game.onBackPressed();
        SdkHost.pumpUntil(() -> SdkHost.view("btn_exit") != null, 15000);
        SdkHost.refuseExit(true);
        try {
            SdkHost.click("btn_exit");
        } catch (SecurityException e) {
            ExampleGameActivity.report("the SDK ends the process: " + e.getMessage());
        } finally {
            SdkHost.refuseExit(false);
        }
    }

    /** Runs the main looper for a while and opens each screen the SDK starts. */
    static void pump(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ExampleGameActivity.report("SDK shows " + next.getComponent().getShortClassName());
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
            Thread.sleep(20);
        }
    }
}
