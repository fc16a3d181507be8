/*
 * Starts payments on an IPay component (factory id 3) behind three guards: a two-second gap
 * between orders, a parameter check by CheckUtil, and a channel check. The caller's callback is
 * wrapped so that every outcome first clears the stored pay-in-progress flag and resets
 * lastPayTime, then is passed on. lastPayTime is static, so the gap applies across all activities.
 */
package com.yx116.gamesdk.proxy;

import android.app.Activity;
import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.component.ComponentFactory;
import com.yx116.gamesdk.face.IPay;
import com.yx116.gamesdk.model.params.YX116PayParams;
import com.yx116.gamesdk.utils.CheckUtil;
import com.yx116.gamesdk.utils.StatusHelper;
import com.yx116.gamesdk.utils.YX116ToastUtil;

public class PayProxy {

    public PayProxy() {
        // never true at runtime; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    private static PayProxy instance;
    private IPay payService; //真正干活儿的dao
    /**
     * -1 means no attempt is being timed; any other value is the System.currentTimeMillis of the
     * last accepted attempt.
     */
    private static long lastPayTime = -1;

    public static PayProxy getInstance() {

        if (instance == null) {
            instance = new PayProxy();
        }
        return instance;
    }


    public void init() {
        payService = (IPay) ComponentFactory.getInstance().initComponent(3);
    }


    public void Pay(final Activity activity, YX116PayParams payParams, final YX116PayCallBack payCallBack) {
        // A null activity or a missing component returns without calling payCallBack.
        if (payService == null || activity == null) {
            return;
        }
        if (lastPayTime != -1) {
            long diffTime = System.currentTimeMillis() - lastPayTime;
            // Example: last attempt at 10,000 ms and now 11,500 ms gives a diff of 1,500, which is
            // below 2,000, so the order is refused. At 12,000 ms the diff equals 2,000 and passes.
            if (diffTime < 2 * 1000) {
                YX116ToastUtil.showToast("2秒内只能产生一笔订单!",activity);
                if (payCallBack != null) {
                    payCallBack.onPayCancel();
                }
                return;
            }
        }
        // Set before validation, and the early return below does not reset it, so an attempt
        // rejected for bad parameters still blocks the next one for two seconds.
        lastPayTime = System.currentTimeMillis();

        String errorMsg = CheckUtil.checkPayParamsValid(payParams);
        if (!TextUtils.isEmpty(errorMsg)) {
            YX116ToastUtil.showToast(errorMsg,activity);
            if (payCallBack != null) {
                payCallBack.onPayCancel();
            }
            return;
        }


        //武力锁
        StatusHelper.getInstance(activity).saveBooleanKey(StatusHelper.PAY_INTERFACE_STATUS, true);

        YX116PayCallBack wrappedCallBack = new YX116PayCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onPaySuccess() {

                StatusHelper.getInstance(activity).saveBooleanKey(StatusHelper.PAY_INTERFACE_STATUS, false);
                // Resetting to -1 lets the next payment start at once after a result, so the
                // two-second gap only limits calls made while no result has come back.
                lastPayTime = -1;
                if (payCallBack != null) {
                    payCallBack.onPaySuccess();
                }
            }

            @Override
            public void onPayFailed() {
                StatusHelper.getInstance(activity).saveBooleanKey(StatusHelper.PAY_INTERFACE_STATUS, false);
                lastPayTime = -1;
                if (payCallBack != null) {
                    payCallBack.onPayFailed();
                }
            }

            @Override
            public void onPayCancel() {
                StatusHelper.getInstance(activity).saveBooleanKey(StatusHelper.PAY_INTERFACE_STATUS, false);
                lastPayTime = -1;
                if (payCallBack != null) {
                    payCallBack.onPayCancel();
                }
            }

            @Override
            public void onPayChecking() {
                StatusHelper.getInstance(activity).saveBooleanKey(StatusHelper.PAY_INTERFACE_STATUS,  false);
                lastPayTime = -1;
                if (payCallBack != null) {
                    payCallBack.onPayChecking();
                }
            }
        };

        if(YX116SDK.getNextChannel().equals("yx116")){
            payService.Pay(activity, payParams, wrappedCallBack);
        }else{
            // On other channels the wrapper's cancel still clears the flag and lastPayTime, then
            // the caller sees onPayCancel.
            wrappedCallBack.onPayCancel();
        }
    }


}
