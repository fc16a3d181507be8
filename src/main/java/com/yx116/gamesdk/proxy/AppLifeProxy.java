/*
 * Forwards Activity and Application lifecycle events to an IAppLife component that
 * ComponentFactory creates for id 5, held by a lazily created singleton. init must run before any
 * event is forwarded, since each method returns silently while the component is null. Events that
 * arrive before init are dropped, not queued. All arguments are passed on unchanged.
 */
package com.yx116.gamesdk.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.component.ComponentFactory;
import com.yx116.gamesdk.face.IAppLife;

public class AppLifeProxy {

    /**
     * Created on the first getInstance call without any locking, so there is one instance only
     * when calls come from a single thread.
     */
    private static AppLifeProxy instance;
    private IAppLife appLife; //真正干活儿的dao

    public AppLifeProxy() {
        // never true at runtime; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static AppLifeProxy getInstance() {

        if (instance == null) {
            instance = new AppLifeProxy();
        }
        return instance;
    }

    /**
     * 初始化SDK实例对象
     */
    public void init() {
        // Calling init again replaces the component with whatever the factory returns for id 5 at
        // that time; a null result turns every forwarding method into a no-op.
        appLife = (IAppLife) ComponentFactory.getInstance().initComponent(5);
    }

    public void onCreate(Activity activity) {
        if (appLife == null) {
            return;
        }
        appLife.onCreate(activity);
    }

    public void onResume(Activity activity) {
        if (appLife == null) {
            return;
        }
        appLife.onResume(activity);
    }

    public void onPause(Activity activity) {
        if (appLife == null) {
            return;
        }
        appLife.onPause(activity);
    }

    public void onStop(Activity activity) {
        if (appLife == null) {
            return;
        }
        appLife.onStop(activity);
    }

    public void onRestart(Activity activity) {
        if (appLife == null) {
            return;
        }
        appLife.onRestart(activity);
    }

    public void onStart(Activity activity) {
        if (appLife == null) {
            return;
        }
        appLife.onStart(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (appLife == null) {
            return;
        }
        appLife.onNewIntent(activity, intent);
    }

    /**
     * requestCode, resultCode and data reach the component unchanged; nothing here filters
     * requests.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (appLife == null) {
            return;
        }
        appLife.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onDestroy(Activity activity) {
        if (appLife == null) {
            return;
        }
        appLife.onDestroy(activity);
    }

    /**
     * Unlike the other Activity events, no Activity is passed, so the component must already know
     * which screen is active.
     */
    public void onBackPressed() {
        if (appLife == null) {
            return;
        }
        appLife.onBackPressed();
    }

    public void appOnCreate(Application app) {
        if (appLife == null) {
            return;
        }
        appLife.appOnCreate(app);
    }

    /**
     * Android calls attachBaseContext before Application.onCreate, so init must already have run
     * by then for this event to reach the component.
     */
    public void appAttachBaseContext(Application app, Context base) {
        if (appLife == null) {
            return;
        }
        appLife.appAttachBaseContext(app, base);
    }

    public void onConfigurationChanged(Application app, Configuration newConfig) {
        if (appLife == null) {
            return;
        }
        appLife.onConfigurationChanged(app, newConfig);
    }


}
