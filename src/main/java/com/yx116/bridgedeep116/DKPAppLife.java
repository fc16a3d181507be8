/*
 * Receives activity and application lifecycle events through IAppLife and acts on two of them:
 * onResume shows the channel's floating SDK window for the resumed activity, and onPause closes
 * it, both through the shared DKPSDK instance. Every other callback has an empty body, so
 * creation, start, stop, results, new intents, back presses, configuration changes and application
 * startup pass through with no effect here.
 */
package com.yx116.bridgedeep116;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.face.IAppLife;

/**
 * Channel lifecycle bridge; forwards the relevant callbacks to the SDK.
 */
public class DKPAppLife implements IAppLife {

    public DKPAppLife() {
        // Class reference kept for the hotfix loader; never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onResume(Activity activity) {
        // Runs on each resume, so the window comes back whenever the activity returns to the
        // foreground after onPause closed it.
        DKPSDK.getInstance().showFloatView(activity);
    }

    @Override
    public void onPause(Activity activity) {
        DKPSDK.getInstance().closeFloatView(activity);
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void appOnCreate(Application application) {

    }

    @Override
    public void appAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }
}
