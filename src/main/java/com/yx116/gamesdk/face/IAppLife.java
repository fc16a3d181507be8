/*
 * Callbacks through which a component follows the host activity's lifecycle, back presses, and the
 * application's create, attach-base-context and configuration-change events.
 */
package com.yx116.gamesdk.face;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IAppLife {
    /**
     * activity生命周期
     */
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * Receives the request code, result code and data as delivered to the activity.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);

    void onBackPressed();

    /**
     * application生命周期
     */
    void appOnCreate(Application application);

    void appAttachBaseContext(Application application, Context base);

    void onConfigurationChanged(Application application, Configuration newConfig);
}
