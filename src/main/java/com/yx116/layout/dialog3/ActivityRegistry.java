/*
 * Keeps one process-wide map from string keys to open activities, so that activities can be looked
 * up or finished later. registerActivity returns the key it used, and getActivity and
 * finishAndRemove need that exact key. finishAll finishes every entry that is still running and
 * then empties the map.
 */
package com.yx116.layout.dialog3;

import android.app.Activity;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.YXWebGameCenterActivity;

import java.util.HashMap;

public class ActivityRegistry {
    private static ActivityRegistry instance = null;
    private HashMap<String, Activity> activities;
    private int webGameCounter = 0;

    private ActivityRegistry() {
        // never true; keeps a reference to AntilazyLoad for fixpatch
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        activities = null;
        activities = new HashMap<>();
    }

    public static synchronized ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    public String registerActivity(String clsName, Activity instance) {
        // web game center pages may be open several times, so each gets its own key
        if (instance instanceof YXWebGameCenterActivity) {
            // The counter is never reset, not even by finishAll. The first web game center
            // registered as "X" is stored as "X_1", the second as "X_2", and so on.
            webGameCounter++;
            clsName += ("_" + webGameCounter);
        }
        // Another activity under the same key replaces the earlier entry without finishing it.
        activities.put(clsName, instance);
        return clsName;
    }

    public Activity getActivity(String clsName) {
        return activities.get(clsName);
    }

    public void finishAll() {
        for (String key : activities.keySet()) {
            finishIfRunning(activities.get(key));
        }
        activities.clear();
    }

    public void finishAndRemove(String clsName) {
        finishIfRunning(activities.remove(clsName));
    }

    /**
     * Skips a null (an unknown or already removed key) and skips activities already finishing, so
     * finish is not called twice.
     */
    private final void finishIfRunning(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

}
