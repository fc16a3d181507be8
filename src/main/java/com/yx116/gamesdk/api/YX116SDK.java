/*
 * Provides the static entry points a game calls into this SDK and hands nearly every call to a
 * singleton proxy (AuthProxy, LoginProxy, PayProxy, GetInfoProxy, AppLifeProxy, OtherProxy) or to
 * SdkManager. The shared static DEBUG keeps its false default, and this class gives the proxies
 * their init call, only once appAttachBaseContext has run. That method also reads the Debug
 * switch, sets up ComponentFactory and may install a stored patch file, and appOnCreate then
 * chooses crash handling from DEBUG. Game calls are gated in order: login refuses without a
 * completed auth, and pay refuses without a login whose user name matches the order. Optional
 * switches come from the assets file yx116_setting.ini, which is read again on every call that
 * needs it.
 */
package com.yx116.gamesdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ylwl.fixcore.DroidFix;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.base.CrashHandler;
import com.yx116.gamesdk.component.ComponentFactory;
import com.yx116.gamesdk.component.InitCallbackManager;
import com.yx116.gamesdk.component.LoadingFloatManager;
import com.yx116.gamesdk.component.SdkManager;
import com.yx116.gamesdk.config.GameConfig;
import com.yx116.gamesdk.proxy.AppLifeProxy;
import com.yx116.gamesdk.proxy.AuthProxy;
import com.yx116.gamesdk.proxy.GetInfoProxy;
import com.yx116.gamesdk.proxy.LoginProxy;
import com.yx116.gamesdk.proxy.OtherProxy;
import com.yx116.gamesdk.proxy.PayProxy;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.SDKConfigData;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.gamesdk.utils.LogUtil;
import com.yx116.gamesdk.utils.StatusHelper;
import com.yx116.gamesdk.utils.YX116FixSharedPreferences;
import com.yx116.gamesdk.view.activity.YX116InitActivity;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * SDK接口类
 *
 */
public class YX116SDK {

    private static final String TAG = "YX116SDK";

    /**
     * Boolean.FALSE unboxes to false, so the print never runs. The constructor does nothing at run
     * time, but its code still refers to the AntilazyLoad class.
     */
    public YX116SDK() {
        if(Boolean.FALSE){
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * The value starts false because parseBoolean("false") is false. Only initDebugStatus changes
     * it, and every method here checks it before its verbose logging and main-thread warnings.
     */
    private static boolean DEBUG = Boolean.parseBoolean("false");

    /**
     * 打印sdk集成信息
     */
    private static void printSDKInfo(){
        // 判断是否为DEBUG模式
        if( !isAuth() || !DEBUG )
            return;

        // The log block is reached only when auth has already succeeded and DEBUG is true. When
        // called at the end of auth, it prints only if AuthProxy reports authed at that moment.
        Log.i(TAG, "========================SDK 版信息===========================");
        Log.i(TAG, "                当前聚合接入版本:"+ YX116SDK.getSuperSDKVersion());
        Log.i(TAG, "                当前聚合fix版本:"+ YX116SDK.getUSuperSDKVersion());
        Log.i(TAG, "                当前渠道接入版本:"+ YX116SDK.getSDKVersion());
        Log.i(TAG, "                当前渠道fix版本:"+ YX116SDK.getUSDKVersion());
        Log.i(TAG, "                当前渠道:"+ YX116SDK.getDeepChannel());
        Log.i(TAG, "                当前聚合值:"+ YX116SDK.getNextChannel());
        Log.i(TAG, "                当前pid:"+ YX116SDK.getPId());
        Log.i(TAG, "                当前pkey:"+ YX116SDK.getPKey());
        Log.i(TAG, "                当前游戏版本:"+ YX116SDK.getAppVersion());
        Log.i(TAG, "                当前是否全屏:"+ YX116SDK.getFullScreen());
        Log.i(TAG, "                当前是否支持切换账号:"+ YX116SDK.getAccountSwitch());
        Log.i(TAG, "============================================================");
    }

    /**
     * 初始化SDK 状态
     * @param context
     */
    private static void initDebugStatus(Context context) {

        // The Debug key is read from the SDK config data that ComponentFactory provides. The error
        // message below names assets/yx116_config.info as that data's source.
        SDKConfigData data = ComponentFactory.getInstance().getSDKConfigData(context);

        // 判断配置的DEBUG( log 状态 )
        if(data != null && data.contains("Debug")){
            String debug = data.getString("Debug");
            // A blank value such as "  " leaves DEBUG at its current value, which is false at
            // startup. parseBoolean returns true only for "true" in any letter case, so "TRUE"
            // enables logging and "yes" or "1" disables it.
            if(TextUtils.isEmpty(debug.trim())){
                Log.d(TAG, "-------------警告：yx116_.info文件中Debug值为空，Debug状态设置不成功, Debug状态关闭 -------------");
            }else{
                DEBUG = Boolean.parseBoolean(debug);
                Log.i(TAG, "-------------Debug状态设置成功, Debug状态为: "+DEBUG+" -------------");
            }
        }else{
            // When the data is null or has no Debug key, DEBUG is not touched and stays false
            // unless set earlier.
            Log.e(TAG, "-------------警告：Debug状态无法设置, Debug状态关闭.请检查assets目录下yx116_config.info文件是否存在 和 文件内容格式是否为标准json -------------");
        }
    }

    /**
     * SDK初始化的接口
     *
     * @param mActivity
     * @param configData
     * @param mYX116InitCallBack
     */
    public static void auth(Activity mActivity, HashMap<String, String> configData, YX116InitCallBack mYX116InitCallBack) {

        if (DEBUG) {
            Log.i(TAG, "-------------auth-------------star---------");
            Log.i(TAG, "-------------auth-------------activity:" + mActivity);
            Log.i(TAG, "-------------auth-------------configData:" + configData);
            Log.i(TAG, "-------------auth-------------YX116InitCallBack:" + mYX116InitCallBack);

            // This check runs only in debug mode and only logs. A null component 5 means the
            // module file could not be used, and auth goes on anyway.
            if(ComponentFactory.getInstance().initComponent(5) == null){
                Log.e(TAG, "警告：-------------auth-------------assets/yx116_module.info 文件不存在或格式非json， 请检查后重试");
            }

            // 判断当前线程是否为主线程
            if(Thread.currentThread() != Looper.getMainLooper().getThread()){
                Log.e(TAG, "警告：-------------auth-------------请在主线程中调用yx116SDK.auth接口");
            }
        }

        // The pay-interface status flag is cleared before each auth. login clears the same flag
        // again before it starts.
        StatusHelper.getInstance(mActivity).saveBooleanKey(StatusHelper.PAY_INTERFACE_STATUS,false);

        // SdkManager receives the game's configData before the init callback is stored and before
        // either auth path starts. The channel and key getters further down read from SdkManager.
        SdkManager.getInstance().init(mActivity,configData);

        // 保存初始化回调外部实现类
        InitCallbackManager.getInstance().setGameInitCallBack(mYX116InitCallBack);

        // The default is true, so the guide activity is shown unless the settings file sets
        // isGuide to something other than "true". A missing file, or a missing key (p.get returns
        // null, so toString throws), is caught and logged, and the default stays in place.
        boolean isArouse = true;
        try {
            Properties p = new Properties();
            InputStream in = mActivity.getResources().getAssets().open("yx116_setting.ini");
            p.load(in);
            in.close();
            isArouse = Boolean.parseBoolean(p.get("isGuide").toString());
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }

        if(isArouse) {
            // FLAG_ACTIVITY_NEW_TASK starts YX116InitActivity in its own task. In this branch
            // AuthProxy.auth is not called from here, while the else branch calls it directly with
            // the same callback.
            Intent intent = new Intent(mActivity, YX116InitActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }else{
            // 执行初始化流程
            AuthProxy.getInstance().auth(mActivity,mYX116InitCallBack);
        }

        printSDKInfo();

    }

    /**
     * Login登录接口
     *
     * @param mActivity
     * @param mLoginCallBack
     */
    public static void login(Activity mActivity, YX116LoginCallBack mLoginCallBack) {

        if (DEBUG) {
            Log.i(TAG, "-------------login-------------star");
            Log.i(TAG, "-------------login-------------activity:" + mActivity);
            Log.i(TAG, "-------------login-------------loginCallBack:" + mLoginCallBack);

            // 判断当前线程是否为主线程
            if(Thread.currentThread() != Looper.getMainLooper().getThread()){
                Log.e(TAG, "警告：-------------login-------------请在主线程中调用yx116SDK.login接口");
            }

        }

        // Unlike isGuide, this switch defaults to false, so the duplicate-login guard applies only
        // when the settings file sets isCheckLogin to "true". Read errors are logged and leave it
        // off.
        boolean isCheckLogin = false;
        try {
            Properties p = new Properties();
            InputStream in = mActivity.getResources().getAssets().open("yx116_setting.ini");
            p.load(in);
            in.close();
            isCheckLogin = Boolean.parseBoolean(p.get("isCheckLogin").toString());
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }

        // 判断是否初始化成功
        if(!YX116SDK.isAuth()){
            if(DEBUG){
                Log.e(TAG, "警告-------------init未成功，请先调用init接口，取消login接口的调用");
            }
            Toast.makeText(mActivity, "116-请先初始化SDK，取消登录操作", Toast.LENGTH_LONG).show();
            return ;
        }

        if(DEBUG && isCheckLogin){
            Log.i(TAG, "-------------login-------------需要验证是否处于登录");
        }
        // 判断是否登录成功
        if(isCheckLogin && YX116SDK.isLogin()){
            if(DEBUG){
                Log.i(TAG, "-------------login-------------当前处于登录状态，取消login接口的调用");
            }
            Toast.makeText(mActivity, "116-当前处于登录状态,请勿重复登录", Toast.LENGTH_LONG).show();
            return ;
        }

        // The pay-interface flag is reset before every login that gets past the guards, in the
        // same way auth resets it.
        StatusHelper.getInstance(mActivity).saveBooleanKey(StatusHelper.PAY_INTERFACE_STATUS, false);

        // 执行登录流程
        LoginProxy.getInstance().Login(mActivity, mLoginCallBack);

    }

    /**
     * 默认登录接口
     *
     * @param mActivity
     * @param mLoginCallBack
     */
    public static void loginDefault(Activity mActivity, YX116LoginCallBack mLoginCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------loginDefault-------------");
        }
        // This call goes straight to LoginProxy.LoginDefault, without the auth check, the
        // isCheckLogin guard or the pay-flag reset that login performs.
        LoginProxy.getInstance().LoginDefault(mActivity, mLoginCallBack);
    }

    /**
     * 支付接口
     *
     * @param mActivity
     * @param mPayParams
     * @param mPayCallback
     */
    public static void pay(Activity mActivity, YX116PayParams mPayParams, YX116PayCallBack mPayCallback) {
        if (DEBUG) {
            Log.i(TAG, "-------------pay-------------star");
            // 判断当前线程是否为主线程
            if(Thread.currentThread() != Looper.getMainLooper().getThread()){
                Log.e(TAG, "警告：-------------pay-------------请在主线程中调用yx116SDK.pay接口");
            }
        }

        // 判断是否处于登录状态
        if(!YX116SDK.isLogin()){
            if(DEBUG && mPayParams != null){
                Log.e(TAG, "警告：-------------pay-------------未处于登录状态，请先登录");
            }
            Toast.makeText(mActivity, "116-请先登录", Toast.LENGTH_LONG).show();
            return ;
        }
        // 判断支付参数是否为null
        if(mPayParams == null){
            if(DEBUG){
                Log.e(TAG, "警告：-------------pay-------------YX116PayParams:null 支付参数对象 null");
            }
            Toast.makeText(mActivity, "116-支付参数不得为空", Toast.LENGTH_LONG).show();
            return ;
        }

        if (DEBUG) {
            Log.i(TAG, "-------------pay-------------Extra:" + mPayParams.getExtra());
            Log.i(TAG, "-------------pay-------------Gamename:" + mPayParams.getGamename());
            Log.i(TAG, "-------------pay-------------GameServerId:" + mPayParams.getGameServerId());
            Log.i(TAG, "-------------pay-------------GameServerName:" + mPayParams.getGameServerName());
            Log.i(TAG, "-------------pay-------------Orderid:" + mPayParams.getOrderid());
            Log.i(TAG, "-------------pay-------------OrderTime:" + mPayParams.getOrderTime());
            Log.i(TAG, "-------------pay-------------ProductDesc:" + mPayParams.getProductDesc());
            Log.i(TAG, "-------------pay-------------Productname:" + mPayParams.getProductname());
            Log.i(TAG, "-------------pay-------------Rolename:" + mPayParams.getRolename());
            Log.i(TAG, "-------------pay-------------Rolenid:" + mPayParams.getRolenid());
            Log.i(TAG, "-------------pay-------------Userid:" + mPayParams.getUserid());
            Log.i(TAG, "-------------pay-------------Username:" + mPayParams.getUsername());
            Log.i(TAG, "-------------pay-------------Amount:" + mPayParams.getAmount());
        }

        // 验证支付账号是否为 当前登录的 用户名
        if(!TextUtils.equals(mPayParams.getUsername(), YX116SDK.getUserName())){
            if(DEBUG){
                Log.e(TAG, "警告：-------------pay-------------UserNameError 用户名错误，请检查 YX116LogoutCallBack 的 onSwitch、onLogoutSuccess、onLogoutFail回调 是否正确接入");
            }
            Toast.makeText(mActivity, "116-支付用户名错误，请联系客服", Toast.LENGTH_LONG).show();
            return ;
        }

        // 执行支付流程
        PayProxy.getInstance().Pay(mActivity, mPayParams, mPayCallback);

    }

    /**
     * 游戏服务接口（必须要传输角色等级）
     *
     * @param mContext
     * @param username 用户名
     * @param roleid
     * @param rolename
     * @param servername
     * @param levelName
     * @param level    为角色的等级
     */
    public static void setUserGameRole(Context mContext, String username, String roleid,
                                       String rolename, String servername, String levelName, int level) {

        if (DEBUG) {
            Log.i(TAG, "-------------setUserGameRole-------------star");
            Log.i(TAG, "-------------setUserGameRole-------------context:" + mContext);
            Log.i(TAG, "-------------setUserGameRole-------------userName:" + username);
            Log.i(TAG, "-------------setUserGameRole-------------serviceid:" + roleid);
            Log.i(TAG, "-------------setUserGameRole-------------serviceName:" + rolename);
            Log.i(TAG, "-------------setUserGameRole-------------rolename:" + servername);
            Log.i(TAG, "-------------setUserGameRole-------------roleId:" + levelName);
            Log.i(TAG, "-------------setUserGameRole-------------roleLevel:" + level);
        }

        // Not being logged in gives only a debug warning here. The role data is forwarded to
        // GetInfoProxy in every case.
        if(!isLogin() && DEBUG){
            Log.e(TAG, "警告：-------------setUserGameRole-------------未处于登录状态，请先登录");
        }

        GetInfoProxy.getInstance().setUserGameRole(mContext, username, roleid, rolename, servername, levelName, level);

    }

    /**
     * 判断是否已经登录成功
     *
     * @return
     */
    public static boolean isLogin() {
        if (DEBUG) {
            Log.i(TAG, "-------------isLogin-------------");
        }
        // Each call logs in debug mode, and login, pay and setUserGameRole call this internally,
        // so one game call can produce several of these log lines.
        return LoginProxy.getInstance().isLogin();
    }

    /**
     * 判读是否已经验证成功
     *
     * @return
     */
    public static boolean isAuth(){
        if (DEBUG) {
            Log.i(TAG, "-------------isAuth-------------");
        }

        // The authed state is read from AuthProxy, which auth (directly or through
        // YX116InitActivity) is expected to drive. printSDKInfo and login both rely on this value.
        return AuthProxy.getInstance().isAuthed();
    }

    /**
     * LogoutAccount注销接口(账号注销)
     */
    public static void logoutAccount() {

        if (DEBUG) {
            Log.i(TAG, "-------------logoutAccount-------------");

            // 判断当前线程是否为主线程
            if(Thread.currentThread() != Looper.getMainLooper().getThread()){
                Log.e(TAG, "警告：-------------logoutAccount-------------请在主线程中调用yx116SDK.logoutAccount接口");
            }
        }

        // Logout is passed straight to LoginProxy with no login check. Results reach the game
        // through the callback given to registerLogoutCallBack.
        LoginProxy.getInstance().logoutAccount();
    }

    /**
     * LogoutAccount注册注销回调
     */
    public static void registerLogoutCallBack(YX116LogoutCallBack logoutCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------registerLogoutCallBack-------------logoutCallBack:" + logoutCallBack);
        }
        // The callback is stored in LoginProxy. The pay error message points to its onSwitch and
        // logout callbacks as the place to keep the logged-in user name in step with the game.
        LoginProxy.getInstance().registerLogoutCallBack(logoutCallBack);
    }

    /**
     * 游戏生命周期接口
     *
     * @param mActivity
     */
    public static void onCreate(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onCreate-------------mActivity:" + mActivity);
        }
        // Like the other lifecycle hooks below, this call only logs and forwards to AppLifeProxy
        // with the same Activity.
        AppLifeProxy.getInstance().onCreate(mActivity);
    }

    /**
     * onResume生命周期接口
     *
     * @param mActivity
     */
    public static void onResume(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onResume-------------mActivity:" + mActivity);
        }
        // 加载时还原加载框
        LoadingFloatManager.getInstance().restoreLoading(mActivity);

        AppLifeProxy.getInstance().onResume(mActivity);
    }

    /**
     * onPause生命周期接口
     *
     * @param mActivity
     */
    public static void onPause(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onPause-------------mActivity:" + mActivity);
        }
        // 加载时移除所有的loading
        LoadingFloatManager.getInstance().removeAllFloats();

        AppLifeProxy.getInstance().onPause(mActivity);
    }

    /**
     * onStop生命周期接口
     *
     * @param mActivity
     */
    public static void onStop(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onStop-------------mActivity:" + mActivity);
        }
        AppLifeProxy.getInstance().onStop(mActivity);
    }

    /**
     * onRestart生命周期接口
     *
     * @param mActivity
     */
    public static void onRestart(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onRestart-------------mActivity:" + mActivity);
        }
        AppLifeProxy.getInstance().onRestart(mActivity);
    }

    /**
     * onStart生命周期接口
     *
     * @param mActivity
     */
    public static void onStart(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onStart-------------mActivity:" + mActivity);
        }
        AppLifeProxy.getInstance().onStart(mActivity);
    }

    /**
     * onNewIntent生命周期接口
     *
     * @param mActivity
     * @param mIntent
     */
    public static void onNewIntent(Activity mActivity, Intent mIntent) {

        if (DEBUG) {
            Log.i(TAG, "-------------onNewIntent-------------mActivity:" + mActivity + "intent:" + mIntent);
        }
        // The Activity and the new Intent are forwarded unchanged.
        AppLifeProxy.getInstance().onNewIntent(mActivity, mIntent);

    }

    /**
     * 游戏生命周期接口
     *
     * @param activity
     * @param requestCode
     * @param resultCode ：这三个参数一定要在 activity 下的 OnActivityResult内直接调用
     * @param data
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        if (DEBUG) {
            Log.i(TAG, "-------------onActivityResult-------------mActivity:" + activity);
        }
        // The request code, result code and data are passed to the proxy exactly as received, so
        // the game must forward the values from its own onActivityResult.
        AppLifeProxy.getInstance().onActivityResult(activity, requestCode, resultCode, data);

    }

    /**
     * 游戏生命周期接口
     *
     * @param mActivity
     */
    public static void onDestroy(Activity mActivity) {

        if (DEBUG) {
            Log.i(TAG, "-------------onDestroy-------------mActivity:" + mActivity);
        }
        AppLifeProxy.getInstance().onDestroy(mActivity);
    }

    /**
     * 游戏生命周期接口
     */
    public static void onBackPressed() {

        if (DEBUG) {
            Log.i(TAG, "-------------onBackPressed -------------");
        }
        // No Activity is passed, so any handling depends on state that AppLifeProxy already holds.
        AppLifeProxy.getInstance().onBackPressed();
    }

    /**
     * 退出接口
     *
     * @param mContext           上下文
     * @param mYX116ExitCallBack 退出回调
     */
    public static void exit(Context mContext, YX116ExitCallBack mYX116ExitCallBack) {

        if (DEBUG) {
            Log.i(TAG, "-------------exit -------------mContext:" + mContext + "------------mYDExitCallBack:" +
                mYX116ExitCallBack);

            // 判断当前线程是否为主线程
            if(Thread.currentThread() != Looper.getMainLooper().getThread()){
                Log.e(TAG, "警告：-------------exit-------------请在主线程中调用YDMergeSDK.exit接口");
            }
        }

        // The exit flow, including whether the callback fires, is decided entirely by OtherProxy.
        OtherProxy.getInstance().exit(mContext, mYX116ExitCallBack);
    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    public static String getUserName() {
        if (DEBUG) {
            Log.i(TAG, "-------------getUserName -------------");
        }
        // pay compares the order's user name with this value, so it must reflect the account
        // currently logged in.
        return OtherProxy.getInstance().getUserName();
    }

    /**
     * 获取渠道的游戏Id
     *
     * @return
     */
    public static String getGameId() {
        if (DEBUG) {
            Log.i(TAG, "-------------getGameId -------------");
        }
        // Like getToken below, this only logs and delegates to OtherProxy.
        return OtherProxy.getInstance().getGameId();
    }

    public static String getToken() {
        if (DEBUG) {
            Log.i(TAG, "-------------getToken -------------");
        }
        return OtherProxy.getInstance().getToken();
    }

    /**
     * 获取当前渠道
     * @return
     */
    public static String getDeepChannel(){
        if(DEBUG){
            Log.i(TAG, "-------------getDeepChannel -------------");
        }
        // This getter and the ones after it read values that SdkManager holds after auth passed it
        // the configData.
        return SdkManager.getInstance().getDeepChannel();
    }

    /**
     * 获取当前聚合的Key
     * @return
     */
    public static String getNextChannel(){
        if(DEBUG){
            Log.i(TAG, "-------------getNextChannel -------------");
        }
        return SdkManager.getInstance().getNextChannel();
    }

    /**
     * 获取当前游戏名称
     * @return
     */
    public static String getGameName(){
        if(DEBUG){
            Log.i(TAG, "-------------getGameName -------------");
        }
        return SdkManager.getInstance().getGameName();
    }

    /**
     * 获取当前 pid
     * @return
     */
    public static String getPId(){
        if(DEBUG){
            Log.i(TAG, "-------------getPId -------------");
        }
        return SdkManager.getInstance().getPid();
    }

    /**
     * 获取当前 pkey
     * @return
     */
    public static String getPKey(){
        if(DEBUG){
            Log.i(TAG, "-------------getPKey -------------");
        }
        return SdkManager.getInstance().getPKey();
    }

    /**
     * 获取app 版本号
     * @return
     */
    public static String getAppVersion(){
        if(DEBUG){
            Log.i(TAG, "-------------getAppVersion -------------");
        }
        return SdkManager.getInstance().getAppVersion();
    }

    /**
     * 获取当前屏幕方向
     * @return
     */
    public static int getScreenType(){
        if(DEBUG){
            Log.i(TAG, "-------------getScreenType -------------");
        }
        // The screen type is returned as SdkManager's raw int, with no mapping here.
        return SdkManager.getInstance().getScreenType();
    }

    /**
     * 获取当前是否全屏
     * @return
     */
    public static boolean getFullScreen(){
        if(DEBUG){
            Log.i(TAG, "-------------getFullScreen -------------");
        }
        return SdkManager.getInstance().getFullScreen();
    }

    /**
     * 获取当前渠道是否支持切换账号
     * @return
     */
    public static boolean getAccountSwitch(){
        if(DEBUG){
            Log.i(TAG, "-------------getAccountSwitch -------------");
        }
        return SdkManager.getInstance().getAccountSwitch();
    }

    /**
     * 获取Introduction
     * @return
     */
    public static String getIntroduction(){
        if(DEBUG){
            Log.i(TAG, "-------------getIntroduction -------------");
        }
        return  SdkManager.getInstance().getIntroduction();
    }

    /**
     * 获取source id
     * @return
     */
    public static String getSourceId(){
        if(DEBUG){
            Log.i(TAG, "-------------getSourceId -------------");
        }
        return  SdkManager.getInstance().getSourceId();
    }

    /**
     * 获取other
     * @return
     */
    public static String getOther(){
        if(DEBUG){
            Log.i(TAG, "-------------getOther -------------");
        }
        return  SdkManager.getInstance().getOther();
    }

    /**
     * 获取参数
     * @return
     */
    public static String getParam(){
        if(DEBUG){
            Log.i(TAG, "-------------getParam -------------");
        }
        return  SdkManager.getInstance().getParam();
    }


    /**
     * fix聚合版本号
     *
     * @return fix聚合版本号
     */
    public static String getUSuperSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getUSuperSDKVersion -------------");
        }
        // A fixed value, with the same result as getSuperSDKVersion. Only the channel versions
        // come from OtherProxy.
        return "1.0";
    }

    /**
     * fix渠道版本号
     *
     * @return fix渠道版本号
     */
    public static String getUSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getUSDKVersion -------------");
        }
        // The fix version for the channel comes from OtherProxy, unlike the fixed aggregate value
        // above.
        return OtherProxy.getInstance().getFixSDKVersion();

    }

    /**
     * 聚合版本号
     *
     * @return 聚合版本号
     */
    public static String getSuperSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getSuperSDKVersion -------------");
        }
        return "1.0";
    }

    /**
     * 渠道版本号
     *
     * @return 渠道版本号
     */
    public static String getSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getSDKVersion -------------");
        }
        return OtherProxy.getInstance().getSDKVersion();
    }

    /**
     * 在主线程中执行
     *
     * @param runnable Runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        if (DEBUG) {
            Log.i(TAG, "-------------runOnMainThread -------------");
        }
        // Scheduling is left to SdkManager, and nothing here checks which thread the caller is on.
        SdkManager.getInstance().runOnMainThread(runnable);
    }

    /**
     * appAttachBaseContext
     *
     * @param application
     * @param context
     */
    public static void appAttachBaseContext(Application application, Context context) {

        // 判断配置的DEBUG
        initDebugStatus(application);

        // Logging waits until initDebugStatus has run, because DEBUG is still at its false default
        // before that call.
        if (DEBUG) {
            Log.i(TAG, "-------------appAttachBaseContext -------------application:" + application + "-----------context:" + context);
        }
        // 初始化组件工厂类
        ComponentFactory.getInstance().init(context);

        // 初始化各代理
        AuthProxy.getInstance().init();
        // The proxies get their init call only after ComponentFactory has been given the context.
        LoginProxy.getInstance().init();
        PayProxy.getInstance().init();
        GetInfoProxy.getInstance().init();
        AppLifeProxy.getInstance().init();
        OtherProxy.getInstance().init();

        // 判断是否开启热更新
        boolean isFix = true;
        try {
            Properties p = new Properties();
            InputStream in = context.getResources().getAssets().open("yx116_setting.ini");
            p.load(in);
            in.close();
            isFix = Boolean.parseBoolean(p.get("HotFix").toString());
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }

        if(isFix) {
            DroidFix.init(context);

            // Example: on a launch where the stored patch_version_build is anything other than
            // "1", the value is set to "1" and the four patch keys are cleared, so no patch is
            // installed on that launch. Later launches see "1" and take the else branch.
            if (!YX116FixSharedPreferences.getInstance(context).loadKey("patch_version_build").equals("1")) {
                // 更新补丁 版本号
                YX116FixSharedPreferences.getInstance(context.getApplicationContext()).saveKey("patch_version_build", "1");
                YX116FixSharedPreferences.getInstance(context).removeKey("patch_path_now");
                YX116FixSharedPreferences.getInstance(context).removeKey("patch_path_updata_status");
                YX116FixSharedPreferences.getInstance(context).removeKey("patch_version_super_updata");
                YX116FixSharedPreferences.getInstance(context).removeKey("patch_version_sdk_updata");
            } else {
                // 更新补丁 版本号
                YX116FixSharedPreferences.getInstance(context.getApplicationContext()).saveKey("patch_version_build", "1");

                // 存在本地
                String patchPath = YX116FixSharedPreferences.getInstance(context).loadKey("patch_path_now");
                // The patch file is the stored directory joined with GameConfig.fixPatchApkName.
                // Example: "/data/p" becomes "/data/p" + separator + that name. It is installed
                // only when that file exists.
                patchPath += File.separator + GameConfig.fixPatchApkName;
                File patchFile = new File(patchPath);
                if (!TextUtils.isEmpty(patchPath) && patchFile.exists()) {
                    DroidFix.installPatch(context, patchFile);
                }

            }
        }
        // 游戏生命周期接口
        AppLifeProxy.getInstance().appAttachBaseContext(application, context);

    }

    /**
     * appOnCreate
     *
     * @param mApplication
     */
    public static void appOnCreate(Application mApplication) {
        if (DEBUG) {
            Log.i(TAG, "-------------appOnCreate -------------mApplication:" + mApplication);
        }
        // 判断是否为DEBUG模式
        if (!DEBUG) {
            CrashHandler.getInstance().init(mApplication.getApplicationContext());
        }

        AppLifeProxy.getInstance().appOnCreate(mApplication);
    }

    /**
     * onConfigurationChanged
     *
     * @param mApplication
     * @param mConfiguration
     */
    public static void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {
        // 判断是否为DEBUG模式
        if (DEBUG) {
            Log.i(TAG, "-------------onConfigurationChanged -------------mApplication:" + mApplication + "----------mConfiguration:" + mConfiguration);
        }
        AppLifeProxy.getInstance().onConfigurationChanged(mApplication, mConfiguration);
    }

    /**
     * 返回Address
     *
     * @param context context
     * @return 地址 ，
     */
    public static String getFixPatchDir(Context context) {
        if (DEBUG) {
            Log.i(TAG, "-------------getFixPatchDir -------------");
        }
        // 从SP中取出数据
        String patchPath = YX116FixSharedPreferences.getInstance(context).loadKey("patch_path_now");
        // TextUtils.isEmpty treats both null and "" as empty, and either gives null. Otherwise the
        // result is the stored directory plus separator plus GameConfig.fixPatchApkName, and
        // whether that file exists is not checked here.
        return TextUtils.isEmpty(patchPath) ? null : patchPath + File.separator + GameConfig.fixPatchApkName;


    }

    /**
     * 返回地址
     *
     * @param context
     * @return 返回补丁包 Address ，如果是空 或者热更失败 有问题 都返回null
     */
    public static String getFixResDir(Context context) {
        if (DEBUG) {
            Log.i(TAG, "-------------getFixResDir -------------");
        }
        try {
            String dir;
            int status;
            dir = YX116FixSharedPreferences.getInstance(context).loadKey("patch_path_now");
            if (TextUtils.isEmpty(dir)) {
                if (DEBUG) {
                    Log.i("热更log：", "返回空address");
                }
                return null;
            }
            // The status must parse as an int. A non-numeric or missing value throws, and the
            // catch below turns that into null.
            status = Integer.parseInt(YX116FixSharedPreferences.getInstance(context).loadKey("patch_path_updata_status"));

            if (DEBUG) {
                Log.i("热更log：", "dir : " + dir);
                Log.i("热更log：", "status : " + status);
                Log.i("热更log：", "TextUtils.isEmpty(dir) : " + TextUtils.isEmpty(dir));
                Log.i("热更log：", "new File(dir + File.separator + YX116Constants.YL_RES_NAME).exists() : " + !new File(dir + File.separator + GameConfig.resApkName).exists());
                Log.i("热更log：", "status != YX116ResponseConstants.STATUS_FIX_UPDATA_ALL : " + (status != 3));
            }
            // Both conditions must hold: the resource file GameConfig.resApkName exists in the
            // patch directory, and the status equals 3. Example: the file is present but the
            // status is 2, so the result is null.
            if (new File(dir + File.separator + GameConfig.resApkName).exists() && status == 3) {
                String resPath = dir + File.separator + GameConfig.resApkName;

                if (DEBUG) {
                    Log.i("热更log：", "resPath : " + resPath);
                }
                return resPath;
            } else {
                if (DEBUG) {
                    Log.i("热更log：", "返回空地址");
                }
                return null;
            }
        } catch (Exception e) {
            // Any failure while reading or parsing is printed and reported as null, the same
            // result as a missing directory or file.
            e.printStackTrace();
            return null;
        }
    }

}
