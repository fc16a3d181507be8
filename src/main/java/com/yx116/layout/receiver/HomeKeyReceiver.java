/*
 * Singleton broadcast receiver that clears every view held by WindowOverlayManager when a
 * close-system-dialogs broadcast reports the Home key or the recent-apps key. It unregisters
 * itself once the app process is gone or YX116SYGame is not initialized.
 */
package com.yx116.layout.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.util.DeviceUtils;
import com.yx116.layout.main.YX116SYGame;

/**
 * 监听 Home键 广播
 */
public class HomeKeyReceiver extends BroadcastReceiver {
	
	/**
	 * Shared single instance; it is set to null after unregistering, so the next getInstance call
	 * builds a fresh receiver.
	 */
	private static HomeKeyReceiver instance = null;
    String homeKeyValue;
    String recentAppsValue;
    String reasonKey;
    
    public static HomeKeyReceiver getInstance() {
        if (null == instance) {
            instance = new HomeKeyReceiver();
        }
        return instance;
    }
    public static HomeKeyReceiver peekInstance() {
        return instance;
    }
    
    private HomeKeyReceiver() {
        if (Boolean.FALSE) System.out.println(AntilazyLoad.class);
    	reasonKey = "reason";
        homeKeyValue = "homekey";
        recentAppsValue = "recentapps";
    }
    public void onReceive(Context context, Intent intent) {
    	// Because && binds tighter than ||, this branch runs when YX116SYGame is not initialized,
    	// or when an instance exists and the package's process is no longer running.
    	if (instance != null && !DeviceUtils.isProcessRunning(context, context.getPackageName()) || !YX116SYGame.isInited()) {
    		context.getApplicationContext().unregisterReceiver(instance);
    		instance = null;
            return;
        }
        //如果接收到关闭系统弹窗广播，则来判断是否按下了Home键
        if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            // The reason extra may be absent; TextUtils.equals accepts null, so a missing reason
            // matches neither key and nothing is removed.
            String reason = intent.getStringExtra(reasonKey);
            //如果当前是按下Home键
            if (TextUtils.equals(reason, homeKeyValue)) {
            	WindowOverlayManager.getInstance().removeAllViews();
            }
            // Android多任务键
            else if (TextUtils.equals(reason, recentAppsValue)) {
            	WindowOverlayManager.getInstance().removeAllViews();
            }
        }
    }
}
