package com.yx116.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yx116.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the example game on Robolectric, with YX116Application from the manifest, and prints
 * what the SDK reports to the game. The stand-in of the SDK's servers (stubs/server) starts first,
 * holding the player's account; the player's part (lines starting with [player]) fills in the
 * SDK's login form. Started by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        StubServer.start();
        StubServer.addAccount("player01", "secret123", null);
        Activity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        ExampleGameActivity.report("started " + game.getClass().getSimpleName());
        pump(6000);
        System.out.println("[player] logs in as player01");
        ((TextView) shown("loginaccount")).setText("player01");
        ((TextView) shown("loginpassword")).setText("secret123");
        shown("login").performClick();
        pump(4000);
    }

    /** The view with this id name in the SDK's showing dialogs. */
    static View shown(String idName) {
        int id = game().getResources().getIdentifier(idName, "id", game().getPackageName());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        throw new IllegalStateException("no " + idName + " on screen");
    }

    static android.app.Application game() {
        return RuntimeEnvironment.getApplication();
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
