/*
 * Singleton that owns at most one in-flight loader of each kind: voucher list, notice and user
 * info. Starting a load cancels and drops any earlier loader of the same kind, so only the newest
 * one is held. Each cancel method stops its loader and nulls the field, so calling it again or
 * with nothing running does nothing. The voucher list and notice loads read the user name from
 * LoginManager.getUserInfo(), which must not return null when they are called.
 */
package com.yx116.layout.dialog3;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.NoticeLoader;
import com.yx116.layout.account.UserInfoLoader;
import com.yx116.layout.account.VoucherListLoader;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;

public class VoucherController {
    private static VoucherController instance;

    private VoucherListLoader mGetVoucherListControl;
    private NoticeLoader voucherHistoryControl;
    private UserInfoLoader accountInfoControl;

    public static VoucherController getInstance() {
        if (instance == null) {
            instance = new VoucherController();
        }
        return instance;
    }

    private VoucherController() {
        // never true; keeps a reference to AntilazyLoad for fixpatch
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Passes an empty string and the current user's name to the loader, with a null callback.
     * payType, money and actionCallBack are not passed on.
     */
    public void loadVoucherList(Context context, String payType, String money, ActionCallBack actionCallBack) {
        if (mGetVoucherListControl != null) {
            cancelVoucherList();
        }
        mGetVoucherListControl = new VoucherListLoader(context);
        mGetVoucherListControl.loadVouchers("", LoginManager.getUserInfo().getUserName(), null);
    }

    public void cancelVoucherList() {
        if (mGetVoucherListControl != null) {
            // Cancel comes before nulling the field, so the running task is stopped rather than
            // just forgotten.
            mGetVoucherListControl.cancelLoad();
            mGetVoucherListControl = null;
        }
    }


    /**
     * voucherId and actionCallBack go unused; a NoticeLoader call for the current user is issued
     * with a null callback.
     */
    public void loadVoucherHistory(Context context, String voucherId, ActionCallBack actionCallBack) {
        if (voucherHistoryControl != null) {
            cancelVoucherHistory();
        }
        voucherHistoryControl = new NoticeLoader(context);
        voucherHistoryControl.loadNotice(LoginManager.getUserInfo().getUserName(), null);
    }

    public void cancelVoucherHistory() {
        if (voucherHistoryControl != null) {
            voucherHistoryControl.cancelTask();
            voucherHistoryControl = null;
        }
    }

    /**
     * Unlike the other two loads, this uses the given userInfo and does not read LoginManager. The
     * result goes to a null callback.
     */
    public void loadAccountInfo(Context context, UserInfo userInfo) {
        if (accountInfoControl != null) {
            cancelAccountInfo();
        }
        accountInfoControl = new UserInfoLoader(context);
        accountInfoControl.loadUserInfo(userInfo, null);
    }

    /**
     * Same cancel-then-null pattern as cancelVoucherList, using cancelTask.
     */
    public void cancelAccountInfo() {
        if (accountInfoControl != null) {
            accountInfoControl.cancelTask();
            accountInfoControl = null;
        }
    }

}
