/*
 * Holds the SDK's process-wide state in one lazily created instance. init stores the activity,
 * starts the component factory and the six proxies, and loads the SDK config. It then overlays the
 * game's extra parameters on that config and copies the package name, game id and decrypted key
 * into GameConfig. The getters read the same config object, reloading it through ComponentFactory
 * with a null context if init has not set it, and fall back to fixed defaults when a key is
 * missing or cannot be parsed. Channel values come separately from the APK and are cached in three
 * fields.
 */
package com.yx116.gamesdk.component;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.config.GameConfig;
import com.yx116.gamesdk.model.SDKConfigData;
import com.yx116.gamesdk.model.params.YX116ScreenType;
import com.yx116.gamesdk.proxy.AppLifeProxy;
import com.yx116.gamesdk.proxy.AuthProxy;
import com.yx116.gamesdk.proxy.GetInfoProxy;
import com.yx116.gamesdk.proxy.LoginProxy;
import com.yx116.gamesdk.proxy.OtherProxy;
import com.yx116.gamesdk.proxy.PayProxy;
import com.yx116.gamesdk.update.AesCrypto;
import com.yx116.gamesdk.utils.LogUtil;
import com.yx116.gamesdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: sdk管理入口
 */
public class SdkManager {

    private static SdkManager instance;
    /**
     * Shared by init and the config getters; a getter fills it on demand when init has not run.
     */
    private SDKConfigData configData;//应用配置文件
    private Activity activity;
    private Context mContext;
    /**
     * Bound to the main looper in the constructor, so runOnMainThread posts through it unless the
     * public field has been set to null.
     */
    public Handler mHandler;
    /**
     * Cache of the three channel values read from the APK; whichever of the three getters reloads
     * it overwrites all three at once.
     */
    private String introduction;
    private String sourceId;
    private String other;

    private SdkManager() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only refers to
        // AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static SdkManager getInstance() {
        // Created on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    /**
     * 初始化
     * @param activity activity
     * @param extra    游戏参数
     */
    public void init(Activity activity, HashMap<String, String> extra) {
        this.activity = activity;
        // The channel getters read the APK through this application context; until init sets it
        // they return "0" without reading anything.
        this.mContext = activity.getApplicationContext();
        try {
            // 初始化组件工厂
            ComponentFactory.getInstance().init(activity);
            // 初始代理
            AuthProxy.getInstance().init();
            LoginProxy.getInstance().init();
            PayProxy.getInstance().init();
            GetInfoProxy.getInstance().init();
            AppLifeProxy.getInstance().init();
            OtherProxy.getInstance().init();

            // 读取应用配置文件
            configData = ComponentFactory.getInstance().getSDKConfigData(activity);
            // The extras must be merged before applyConfig reads Pid and PKey, so a Pid or PKey
            // passed in extra wins over the file value; e.g. extra Pid "100" ends up as
            // GameConfig.gameId "100".
            applyParams(extra);
            applyConfig(activity, configData);
        } catch (Exception e) {
            LogUtil.e("YX116SDKManager.init: " + e.getMessage());
            e.printStackTrace();
        }
    }

    //设置运行环境与SDK配置
    private void applyConfig(Context context, SDKConfigData config) {
        // Set before the null check, so the package name is recorded even without a config; a null
        // context stores the literal text "null".
        GameConfig.PACKAGE_NAME = context != null ? context.getPackageName() : "null";
        if (config == null) {
            return;
        }
        GameConfig.gameId = config.getString("Pid");
        try {
            // PKey is held Base64-encoded and encrypted; a failed decrypt leaves appKey empty
            // instead of aborting init.
            GameConfig.appKey = AesCrypto.decryptBase64(config.getString("PKey"));
        } catch (Exception e) {
            e.printStackTrace();
            GameConfig.appKey = "";
        }
    }

    //应用自定义参数
    private void applyParams(HashMap<String, String> extra) {
        // Null or empty extras leave the loaded config as it is; otherwise each of the eleven
        // recognised keys present in extra replaces the config value, and any other keys are
        // ignored.
        if (extra == null || extra.size() == 0) {
            return;
        }
        //游戏名称
        if (extra.containsKey("GameName")) {
            configData.remove("GameName");
            configData.put("GameName", extra.get("GameName"));
        }
        //游戏ID
        if (extra.containsKey("GameId")) {
            configData.remove("GameId");
            configData.put("GameId", extra.get("GameId"));
        }
        //游戏扩展参数
        if (extra.containsKey("Param")) {
            configData.remove("Param");
            configData.put("Param", extra.get("Param"));
        }
        //全屏开关
        if (extra.containsKey("FullScreen")) {
            configData.remove("FullScreen");
            configData.put("FullScreen", extra.get("FullScreen"));
        }
        //账号切换开关
        if (extra.containsKey("Switch")) {
            configData.remove("Switch");
            configData.put("Switch", extra.get("Switch"));
        }
        //屏幕方向
        if (extra.containsKey("ScreenType")) {
            configData.remove("ScreenType");
            configData.put("ScreenType", extra.get("ScreenType"));
        }
        //游戏VERSION
        if (extra.containsKey("AppVersion")) {
            configData.remove("AppVersion");
            configData.put("AppVersion", extra.get("AppVersion"));
        }
        if (extra.containsKey("Pid")) {
            configData.remove("Pid");
            configData.put("Pid", extra.get("Pid"));
        }
        //游戏Appkey
        if (extra.containsKey("PKey")) {
            configData.remove("PKey");
            configData.put("PKey", extra.get("PKey"));
        }
        //游戏深渠道
        if (extra.containsKey("DeepChannel")) {
            configData.remove("DeepChannel");
            configData.put("DeepChannel", extra.get("DeepChannel"));
        }
        //游戏渠道Key
        if (extra.containsKey("ChannelKey")) {
            configData.remove("ChannelKey");
            configData.put("ChannelKey", extra.get("ChannelKey"));
        }
    }

    //---------  各属性获取方法   --------

    /**
     * 获取Activity
     */
    public Activity getActivity() {
        return activity;
    }


    /**
     * Activity中交给主线程执行
     *
     * @param action runable
     */
    public void runOnMainThread(Runnable action) {
        if (mHandler != null) {
            // post always queues the action, so it runs on a later loop pass even when the caller
            // is already on the main thread; the activity path is used only when mHandler is null.
            mHandler.post(action);
        } else if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    /**
     * 获取深渠道
     *
     * @return 深渠道
     */
    public String getDeepChannel() {
        // Reloads the config with a null context if init has not stored one; a missing key yields
        // an empty string, the same pattern as the other string getters.
        if (configData == null) {
            configData = ComponentFactory.getInstance().getSDKConfigData(null);
        }
        if ((configData == null) || (!configData.contains("DeepChannel"))) {
            return "";
        }
        return configData.getString("DeepChannel");

    }

    /**
     * 获取渠道Key
     *
     * @return 渠道Key
     */
    public String getNextChannel() {
        if (configData == null) {
            configData = ComponentFactory.getInstance().getSDKConfigData(null);
        }
        if ((configData == null) || (!configData.contains("ChannelKey"))) {
            return "";
        }
        return configData.getString("ChannelKey");

    }

    public String getIntroduction() {
        if (mContext == null) {
            return "0";
        }
        // The APK is read again only while this value is empty; an empty or absent entry is
        // reported as "0".
        if (TextUtils.isEmpty(introduction)) {
            Map<String, String> channelMap = Utils.getChannelFromApk(mContext);
            introduction = channelMap.get("introduction");
            sourceId = channelMap.get("sourceid");
            other = channelMap.get("other");
        }
        return TextUtils.isEmpty(introduction) ? "0" : introduction;
    }

    public String getSourceId() {
        if (mContext == null) {
            return "0";
        }
        // Same reload rule as getIntroduction, keyed on sourceId being empty.
        if (TextUtils.isEmpty(sourceId)) {
            Map<String, String> channelMap = Utils.getChannelFromApk(mContext);
            introduction = channelMap.get("introduction");
            sourceId = channelMap.get("sourceid");
            other = channelMap.get("other");
        }
        return TextUtils.isEmpty(sourceId) ? "0" : sourceId;
    }

    public String getOther() {
        if (mContext == null) {
            return "0";
        }
        // Same reload rule, keyed on other being empty.
        if (TextUtils.isEmpty(other)) {
            Map<String, String> channelMap = Utils.getChannelFromApk(mContext);
            introduction = channelMap.get("introduction");
            sourceId = channelMap.get("sourceid");
            other = channelMap.get("other");
        }
        return TextUtils.isEmpty(other) ? "0" : other;
    }

    /**
     * 获取游戏名称
     *
     * @return 游戏名称
     */
    public String getGameName() {
        if (configData == null) {
            configData = ComponentFactory.getInstance().getSDKConfigData(null);
        }
        if ((configData == null) || (!configData.contains("GameName"))) {
            return "";
        }
        return configData.getString("GameName");
    }


    public String getPid() {
        if (configData == null) {
            configData = ComponentFactory.getInstance().getSDKConfigData(null);
        }
        if ((configData == null) || (!configData.contains("Pid"))) {
            return "";
        }
        return configData.getString("Pid");
    }

    public String getPKey() {
        if (configData == null) {
            configData = ComponentFactory.getInstance().getSDKConfigData(null);
        }
        if ((configData == null) || (!configData.contains("PKey"))) {
            return "";
        }
        try {
            // Decrypted on every call rather than cached; a decrypt failure falls through to the
            // empty string.
            return AesCrypto.decryptBase64(configData.getString("PKey"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取游戏版本
     *
     * @return 游戏版本
     */
    public String getAppVersion() {
        if (configData == null) {
            configData = ComponentFactory.getInstance().getSDKConfigData(null);
        }
        if ((configData == null) || (!configData.contains("AppVersion"))) {
            return "";
        }
        return configData.getString("AppVersion");
    }

    /**
     * 获取屏幕方向
     *
     * @return 屏幕方向
     */
    public int getScreenType() {
        try {
            if (configData == null) {
                configData = ComponentFactory.getInstance().getSDKConfigData(null);
            }
            if ((configData == null) || (!configData.contains("ScreenType"))) {
                return YX116ScreenType.SCREEN_LAND;
            }
            // The stored text must be an integer; e.g. "abc" throws NumberFormatException and the
            // catch returns SCREEN_LAND, the same as a missing key.
            return Integer.parseInt(configData.getString("ScreenType"));
        } catch (Exception e) {
            return YX116ScreenType.SCREEN_LAND;
        }
    }

    /**
     * 是否全屏
     *
     * @return 全屏开关
     */
    public boolean getFullScreen() {
        try {
            if (configData == null) {
                configData = ComponentFactory.getInstance().getSDKConfigData(null);
            }
            if ((configData == null) || (!configData.contains("FullScreen"))) {
                return true;
            }
            // parseBoolean is true only for "true" in any case, so a stored "1" or "yes" turns
            // full screen off, while a missing key turns it on.
            return Boolean.parseBoolean(configData.getString("FullScreen"));
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 账号切换开关
     *
     * @return 账号切换开关
     */
    public boolean getAccountSwitch() {
        try {
            if (configData == null) {
                configData = ComponentFactory.getInstance().getSDKConfigData(null);
            }
            if ((configData == null) || (!configData.contains("Switch"))) {
                return true;
            }
            // Same rule as getFullScreen: a missing key means enabled, and any text other than
            // "true" means disabled.
            return Boolean.parseBoolean(configData.getString("Switch"));
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 获取游戏扩展参数
     *
     * @return 游戏扩展参数
     */
    public String getParam() {
        if (configData == null) {
            configData = ComponentFactory.getInstance().getSDKConfigData(null);
        }
        if ((configData == null) || (!configData.contains("Param"))) {
            return "";
        }
        return configData.getString("Param");

    }
}
