package com.yx116.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
        StubServer.start();
        Activity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        ExampleGameActivity.report("started " + game.getClass().getSimpleName());
        pump(3000);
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
