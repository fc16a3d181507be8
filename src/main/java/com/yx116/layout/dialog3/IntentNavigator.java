/*
 * Static helpers, each of which builds an Intent for one screen, attaches its payload as extras
 * and starts that screen. Each receiving activity must read back the same extra keys: "url",
 * "user_info", "order_info", "orderInfo", "stage", "isDebug" and "html". Only the payment SDK
 * screen is started for a result.
 */
package com.yx116.layout.dialog3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.shengpay.express.smc.ExpressSmcClientActivity;
import com.shengpay.express.smc.enums.Stage;
import com.shengpay.express.smc.utils.LogUtil;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.CardPayWebActivity;
import com.yx116.layout.activity.PayCenterActivity;
import com.yx116.layout.activity.PersonalIofoEditActivity;
import com.yx116.layout.activity.WXGFWebActivity;
import com.yx116.layout.activity.YXWebGameCenterActivity;
import com.yx116.layout.bean.PayOrderInfo;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.util.LogUtils;

/**
 * Intent 导航器，用于启动 Activity
 */
public class IntentNavigator {
    public IntentNavigator() {
        // never true; keeps a reference to AntilazyLoad for fixpatch
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity. Android rejects
     * startActivity from a non-activity context unless this flag is set.
     */
    public static void startWebGameCenter(Context context, String url) {
        Intent intent = new Intent(context, YXWebGameCenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The info object travels as a Serializable in a Bundle, so its class and all its fields must
     * be serializable.
     */
    public static void startPersonalInfoEdit(Activity activity, PersonalInfo userInfo) {
        Intent intent = new Intent(activity, PersonalIofoEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", userInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same pattern as startPersonalInfoEdit, but under the key "order_info" and opening the pay
     * center.
     */
    public static void startPayCenter(Activity activity, PayOrderInfo payInfo) {
        Intent intent = new Intent(activity, PayCenterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_info", payInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the payment SDK activity with the order JSON, the PROD stage and debug off. The SDK
     * log is initialised off before launch. The result comes back to the caller's onActivityResult
     * with request code 1001, which the caller must match.
     */
    public static void startExpressSmcPay(Activity activity, String json) {
        LogUtils.logOutData("json=======" + json);
        Intent intent = new Intent();
        intent.putExtra("orderInfo", json);
        intent.putExtra("stage", Stage.PROD.toString());
        intent.putExtra("isDebug", false);
        LogUtil.initLog(false);
        intent.setClass(activity, ExpressSmcClientActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * The HTML is passed as a plain string extra under "html". startWXGFWeb uses the same key for
     * a different screen.
     */
    public static void startCardPayWeb(Activity activity, String html) {
        Intent intent = new Intent(activity, CardPayWebActivity.class);
        intent.putExtra("html", html);
        activity.startActivity(intent);
    }

    public static void startWXGFWeb(Activity activity, String html) {
        Intent intent = new Intent(activity, WXGFWebActivity.class);
        intent.putExtra("html", html);
        activity.startActivity(intent);
    }

}
