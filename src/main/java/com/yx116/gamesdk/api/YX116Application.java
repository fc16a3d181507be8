/*
 * Forwards the application's lifecycle callbacks to YX116SDK: attachBaseContext, onCreate and
 * configuration changes each call the superclass first, then the matching static SDK method with
 * this application.
 */
package com.yx116.gamesdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ylwl.fixpatch.AntilazyLoad;

public class YX116Application extends Application {

    public YX116Application() {
        // Boolean.FALSE unboxes to false, so this branch never runs; it only references
        // AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		YX116SDK.appAttachBaseContext(this, base);
	}

	@Override
    public void onCreate() {
     	super.onCreate();
     	YX116SDK.appOnCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YX116SDK.onConfigurationChanged(this, newConfig);
    }
}
