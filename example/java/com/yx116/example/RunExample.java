package com.yx116.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.yx116.SdkHost;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the example game on Robolectric, with YX116Application from the manifest, and prints
 * what the SDK reports to the game. The stand-in of the SDK's servers (stubs/server) starts first.
 * The player's part (typing and tapping in the SDK's screens) is played here.
 * Started by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    /**
     * Stays null until pump opens the first SDK screen; view() falls back to it.
     */
    private static Activity screen; // the SDK screen opened last

    @Test
    public void run() throws Exception {
        SdkHost.startServer(); // and mounts the external storage: the SDK's files are this run's own
        StubServer.addAccount("player01", "secret123", null); // the player's account, with 100 coins (牛币)
        StubServer.setCoins("player01", 100, 0);
        Activity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        ExampleGameActivity.report("started " + game.getClass().getSimpleName());

        // the player signs in on the SDK's login form
        pump(() -> view("loginaccount") != null);
        // Set before the login click, so the sign-in's answer names the game from the config.
        StubServer.setGameName(YX116SDK.getPId(), YX116SDK.getGameName()); // the config's game, for the sign-in's answer
        ((TextView) view("loginaccount")).setText("player01");
        ((TextView) view("loginpassword")).setText("secret123");
        view("login").performClick();

        // and pays with coins in the SDK's pay centre
        pump(() -> view("recharge_grid") != null && ((AdapterView<?>) view("recharge_grid")).getCount() > 0);
        ExampleGameActivity.report("pay centre: " + ((TextView) view("recharge_game")).getText());
        ((AdapterView<?>) view("recharge_grid")).performItemClick(null, 0, 0);
        // The pay button is tapped only once the balance text is filled.
        pump(() -> ((TextView) view("lb_balance")).length() > 0);
        view("recharge_pay").performClick();
        // All four pay outcomes report a line starting with "pay:", so any outcome ends the wait.
        pump(() -> ExampleGameActivity.lastReport.startsWith("pay:"));

        // last, the player leaves: back key, then "exit" on the SDK's exit dialog, which ends the
        // process (refused here, so the run can finish)
        game.onBackPressed();
        pump(() -> view("btn_exit") != null);
        // Refusal is on only around the click and is turned off again in finally.
        SdkHost.refuseExit(true);
        try {
            view("btn_exit").performClick();
        } catch (SecurityException e) {
            ExampleGameActivity.report("the SDK ends the process: " + e.getMessage());
        } finally {
            SdkHost.refuseExit(false);
        }
    }

    /** Runs the main looper (at most 15 s) until done, and opens each screen the SDK starts. */
    static void pump(BooleanSupplier done) throws Exception {
        // The deadline is 15000 ms. On timeout pump returns without any error, so the next step
        // works on whatever state is there.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each started intent is returned only once, so each SDK screen is built only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ExampleGameActivity.report("SDK shows " + next.getComponent().getShortClassName());
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // The 20 ms pause gives background requests time to finish between idles.
            Thread.sleep(20);
        }
    }

    /** The view with this id name in the newest showing dialog, else in the SDK screen opened last. */
    static View view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        // The newest dialog is searched first, so a dialog over the screen wins; hidden dialogs
        // are skipped.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewById(id) != null) {
                return dialog.getWindow().getDecorView().findViewById(id);
            }
        }
        // Returns null when no screen is open yet or the id is not found.
        return screen == null ? null : screen.findViewById(id);
    }
}
