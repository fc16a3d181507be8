/*
 * Adapts the game-facing SDK calls to the channel library: each method takes the game's parameters
 * and callbacks, calls the matching static YX116SYGame method, and turns the channel's callbacks
 * and data objects back into the game SDK's types. One lazily created instance is shared by all
 * the bridge classes, and it keeps no state of its own, since login state, user info and
 * initialization are all read from the channel. auth hands the channel the configuration read from
 * YX116SDK, and pay checks the order against the logged-in user's name.
 */
package com.yx116.bridgedeep116;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.gamesdk.model.params.YX116UserInfo;
import com.yx116.layout.bean.PayOrderInfo;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.AuthCallBack;
import com.yx116.layout.callback.ExitCallBack;
import com.yx116.layout.callback.LoginCallBack;
import com.yx116.layout.callback.PayCallBack;
import com.yx116.layout.callback.RegisterCallBack;
import com.yx116.layout.main.YX116SYGame;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the SDK calls to the channel implementation.
 */
public class DKPSDK {


    /**
     * Set on the first getInstance call. The constructor is public, so separate instances are
     * possible, but they behave the same because every method delegates to static channel calls.
     */
    private static DKPSDK instance;

    public DKPSDK() {
        // Class reference kept for the hotfix loader; never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static DKPSDK getInstance() {
        if (instance == null) {
            instance = new DKPSDK();
        }
        return instance;
    }

    /**
     * Collects the SDK configuration and authenticates with the channel.
     */
    public void auth(Context context, final YX116InitCallBack authCallBack) {
        // Every value is text: the first three getters are joined with + "" so that a returned 1
        // goes in as "1", and the rest are put in as returned.
        Map<String, String> params = new HashMap<String, String>();
        params.put("Screentype", YX116SDK.getScreenType() + "");
        params.put("FullScreen", YX116SDK.getFullScreen() + "");
        params.put("Switch", YX116SDK.getAccountSwitch() + "");
        params.put("Pid", YX116SDK.getPId());
        params.put("PKey", YX116SDK.getPKey());
        params.put("Introduction", YX116SDK.getIntroduction());
        params.put("SourceId", YX116SDK.getSourceId());
        params.put("Other", YX116SDK.getOther());
        // This is the only entry that needs the context, which is passed on to
        // YX116SDK.getFixResDir.
        params.put("ResApkPath", YX116SDK.getFixResDir(context));
        params.put("DeepChannel", YX116SDK.getDeepChannel());

        // Both outcomes are passed through unchanged when the channel calls them. authCallBack is
        // called without a null check, so it must be non-null.
        YX116SYGame.auth(context, params, new AuthCallBack() {
            @Override
            public void onAuthSuccess() {
                authCallBack.onAuthSuccess();
            }

            @Override
            public void onAuthFailed() {
                authCallBack.onAuthFailed();
            }
        });
    }


    /**
     * Sends both the channel's login and its in-flow registration to the game's login callback, so
     * a new account that registers is reported as a successful login.
     */
    public void login(Activity act, final YX116LoginCallBack loginCallBack) {

        YX116SYGame.login(act, new LoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // Copies eight fields into a new YX116UserInfo. A field added to either type must
                // also be copied here and in the three matching blocks below.
                YX116UserInfo newUserInfo = new YX116UserInfo();
                newUserInfo.setUserId(userInfo.getUserId());
                newUserInfo.setUserName(userInfo.getUserName());
                newUserInfo.setToken(userInfo.getToken());
                newUserInfo.setAccount(userInfo.getAccount());
                newUserInfo.setGameId(userInfo.getGameId());
                newUserInfo.setGameName(userInfo.getGameName());
                newUserInfo.setGameToken(userInfo.getGameToken());
                newUserInfo.setTele(userInfo.getTele());
                loginCallBack.onLoginSuccess(newUserInfo);
            }

            @Override
            public void onLoginFail() {
                loginCallBack.onLoginFailed();
            }

            @Override
            public void onLoginCancel() {
                loginCallBack.onLoginCanceled();
            }
        }, new RegisterCallBack() {
            @Override
            public void onRegisterSuccess(UserInfo userInfo) {
                // Registration yields the same UserInfo as login, so it is converted the same way
                // and reported through onLoginSuccess.
                YX116UserInfo newUserInfo = new YX116UserInfo();
                newUserInfo.setUserId(userInfo.getUserId());
                newUserInfo.setUserName(userInfo.getUserName());
                newUserInfo.setToken(userInfo.getToken());
                newUserInfo.setAccount(userInfo.getAccount());
                newUserInfo.setGameId(userInfo.getGameId());
                newUserInfo.setGameName(userInfo.getGameName());
                newUserInfo.setGameToken(userInfo.getGameToken());
                newUserInfo.setTele(userInfo.getTele());
                loginCallBack.onLoginSuccess(newUserInfo);
            }

            @Override
            public void onRegisterFail() {

            }
        });

    }

    /**
     * Makes the same channel call with the same conversions as login, so the two entry points give
     * the same results.
     */
    public void loginDefault(Activity act, final YX116LoginCallBack loginCallBack) {
        YX116SYGame.login(act, new LoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                YX116UserInfo newUserInfo = new YX116UserInfo();
                newUserInfo.setUserId(userInfo.getUserId());
                newUserInfo.setUserName(userInfo.getUserName());
                newUserInfo.setToken(userInfo.getToken());
                newUserInfo.setAccount(userInfo.getAccount());
                newUserInfo.setGameId(userInfo.getGameId());
                newUserInfo.setGameName(userInfo.getGameName());
                newUserInfo.setGameToken(userInfo.getGameToken());
                newUserInfo.setTele(userInfo.getTele());
                loginCallBack.onLoginSuccess(newUserInfo);
            }

            @Override
            public void onLoginFail() {
                loginCallBack.onLoginFailed();
            }

            @Override
            public void onLoginCancel() {
                loginCallBack.onLoginCanceled();
            }
        }, new RegisterCallBack() {
            @Override
            public void onRegisterSuccess(UserInfo userInfo) {
                YX116UserInfo newUserInfo = new YX116UserInfo();
                newUserInfo.setUserId(userInfo.getUserId());
                newUserInfo.setUserName(userInfo.getUserName());
                newUserInfo.setToken(userInfo.getToken());
                newUserInfo.setAccount(userInfo.getAccount());
                newUserInfo.setGameId(userInfo.getGameId());
                newUserInfo.setGameName(userInfo.getGameName());
                newUserInfo.setGameToken(userInfo.getGameToken());
                newUserInfo.setTele(userInfo.getTele());
                loginCallBack.onLoginSuccess(newUserInfo);
            }

            @Override
            public void onRegisterFail() {

            }
        });
    }

    /**
     * Proceeds only when the order's username equals the name from getUserName, which reads the
     * channel's current user info. The comparison calls equals on payParams.getUsername(), so both
     * payParams and that username must be non-null.
     */
    public void pay(Activity act, YX116PayParams payParams, final YX116PayCallBack payCallBack) {
        if (payParams.getUsername().equals(getUserName())) {
            // Maps the game's order fields onto the channel's PayOrderInfo: role name becomes
            // player name, order id becomes order, and game server id becomes server number.
            PayOrderInfo payOrderInfo = new PayOrderInfo();
            payOrderInfo.setUserName(payParams.getUsername());
            payOrderInfo.setAmount(payParams.getAmount());
            payOrderInfo.setOrder(payParams.getOrderid());
            payOrderInfo.setPlayerName(payParams.getRolename());
            payOrderInfo.setProductName(payParams.getProductname());
            payOrderInfo.setServerNum(payParams.getGameServerId());
            payOrderInfo.setServerName(payParams.getGameServerName());
            payOrderInfo.setExtra(payParams.getExtra());
            // Each of the four channel outcomes goes to the game callback of the same name. On
            // this path payCallBack is called without a null check, so it must be non-null.
            YX116SYGame.pay(act, payOrderInfo, new PayCallBack() {
                @Override
                public void onPaySuccess() {
                    payCallBack.onPaySuccess();
                }

                @Override
                public void onPayFailed() {
                    payCallBack.onPayFailed();
                }

                @Override
                public void onPayCancel() {
                    payCallBack.onPayCancel();
                }

                @Override
                public void onPayChecking() {
                    payCallBack.onPayChecking();
                }
            });
        } else {
            // On a name mismatch the user sees a short toast asking them to leave the game and log
            // in again, and the game is told the payment was cancelled, not failed.
            Toast.makeText(act, "用户信息不正确，请退出游戏重新登录!(username)", Toast.LENGTH_SHORT).show();
            if (payCallBack != null) {
                payCallBack.onPayCancel();
            }
        }
    }

    /**
     * 注销接口
     */
    public void logoutAccount() {
        YX116SYGame.logoutAccount();
    }

    /**
     * The game's listener is stored in YX116CallBackManager, while the channel gets
     * DeepCallBackManager's fixed adapter. That adapter looks up the game listener each time an
     * event arrives, so calling this again only replaces the stored listener.
     */
    public void registerLogoutCallBack(YX116LogoutCallBack logoutCallBack) {
        YX116CallBackManager.getInstance().setGameLogoutCallBack(logoutCallBack);
        YX116SYGame.registerLogoutCallBack(DeepCallBackManager.getInstance().getLogoutAccountCallBack());
    }

    public void showFloatView(Activity act) {
        YX116SYGame.showSdkFloatWindow(act);
    }

    public void closeFloatView(Activity act) {
        YX116SYGame.closeSdkFloatWindow(act);
    }

    public void setUserGameRole(Context mContext, String userName, String roleId, String roleName, String serverName, String levelName, int level) {
        // The channel takes levelName and serverName before the role; level 30 is sent as
        // "30".
        YX116SYGame.submitUserGameRole(mContext, userName, levelName, serverName, roleId, roleName, level + "");
    }

    /**
     * mYX116ExitCallBack is captured by the anonymous ExitCallBack, so it is final, and the
     * channel's onExit is relayed to it.
     */
    public void exit(final Context mContext, final YX116ExitCallBack mYX116ExitCallBack) {
        YX116SYGame.exit(mContext, new ExitCallBack() {
            @Override
            public void onExit() {
                mYX116ExitCallBack.onExit();
            }
        });
    }

    public boolean isLogin() {
        return YX116SYGame.isLogin();
    }

    public boolean isAuthed() {
        return YX116SYGame.isInited();
    }

    /**
     * 获取游戏ID
     * @return
     */
    public String getGameId(){
        // Each getter below reads the channel's current user info afresh and returns an empty
        // string when there is none. Nothing is cached here, so the results follow logins and
        // logouts.
        UserInfo mUserInfo = YX116SYGame.getUserInfo();

        if(mUserInfo==null){
            return "";
        }else {
            return mUserInfo.getGameId();
        }
    }

    /**
     * 获取游戏token
     * @return
     */
    public String getToken(){
        UserInfo mUserInfo = YX116SYGame.getUserInfo();
        if(mUserInfo==null){
            return "";
        }else {
            return mUserInfo.getToken();
        }
    }

    /**
     * 获取用户名称
     * @return
     */
    public String getUserName(){
        UserInfo mUserInfo = YX116SYGame.getUserInfo();
        if(mUserInfo==null){
            return "";
        }else {
            return mUserInfo.getUserName();
        }
    }

    /**
     * 获取用户ID
     * @return
     */
    public String getUserId(){
        UserInfo mUserInfo = YX116SYGame.getUserInfo();
        if(mUserInfo==null){
            return "";
        }else {
            return mUserInfo.getUserId();
        }
    }

    public String getSDKVersion(){
        return YX116SYGame.getSDKVersion();
    }

    public String getFixSDKVersion(){
        return YX116SYGame.getFixSDKVersion();
    }

}
