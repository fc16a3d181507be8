/*
 * Starts hot-resource and app-version update checks through one shared instance, keeping at most
 * one HotUpdater and one AppUpdater alive. Each check call first calls cancelTask on the previous
 * updater of the same kind. It then builds a new one bound to the given Context and hands the
 * callback and version strings straight to it. A hot check never cancels an app check, and an app
 * check never cancels a hot check.
 */
package com.yx116.gamesdk.component;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116ActionCallBack;
import com.yx116.gamesdk.update.AppUpdater;
import com.yx116.gamesdk.update.HotUpdater;

/**
 * @todo:管理热更新与版本更新检查
 */
public class ActionManager {

    /*******更新（联网获取）******/
    private HotUpdater hotUpdater;// 资源热更新
    private AppUpdater appUpdater; // 版本更新

    /*--------------------------------单例--------------------------------*/
    private static ActionManager instance;

    /**
     * 获取 ActionManager 单例
     */
    public static ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /*--------------------------------更新--------------------------------*/

    /**
     * 检查资源热更新，先取消上一次的检查
     */
    public void checkHotUpdate(Context act, YX116ActionCallBack mCallBack, String superver, String sdkver, String usuperver, String usdkver, String deepchannel) {
        if (hotUpdater != null) {
            hotUpdater.cancelTask();
        }
        // A new updater is built on every call, so a cancelled one is never reused; the field
        // always points to the most recent check.
        hotUpdater = new HotUpdater(act);
        hotUpdater.checkHotUpdate(mCallBack, superver, sdkver, usuperver, usdkver, deepchannel);
    }


    /**
     * 检查版本更新，先取消上一次的检查
     */
    public void checkAppUpdate(Context act, YX116ActionCallBack mCallBack, String version, String channel) {
        if (appUpdater != null) {
            appUpdater.cancelTask();
        }
        appUpdater = new AppUpdater(act);
        appUpdater.checkUpdate(mCallBack, version, channel);
    }





    private ActionManager() {
    }


}
