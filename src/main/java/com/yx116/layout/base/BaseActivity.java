/*
 * Common base for the app's activities: on creation each one registers with ActivityRegistry,
 * clears the views held by WindowOverlayManager, drops its title bar and fixes its orientation
 * from UrlConstants. On destruction it asks the registry to finish and remove it by the name it
 * got back at registration.
 */
package com.yx116.layout.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.ScreenType;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.layout.dialog3.ActivityRegistry;
import com.yx116.layout.dialog3.WindowOverlayManager;

public abstract  class  BaseActivity extends Activity {
	
	public String activityCurrentName;

    public BaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The registry returns a name, which is kept so onDestroy removes the same entry.
       this.activityCurrentName = ActivityRegistry.getInstance().registerActivity(this.getClass().getName(), this);

        WindowOverlayManager.getInstance().removeAllViews();
        // Window features must be requested before any setContentView, so subclasses set their
        // content only after calling super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(UrlConstants.debugEnabled)
		{ 
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
        // Any value other than SCREEN_LAND gives portrait.
        if (UrlConstants.screenOrientation == ScreenType.SCREEN_LAND) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().finishAndRemove(this.activityCurrentName);
    }
}
