/*
 * Builds one PersonalInfo by running four requests in a fixed order: user info, balance, personal
 * info, then vouchers. Each step's callback, created once in the constructor, writes into
 * mPersonalInfo and starts the next loader, storing it in a package field so cancelTasks can reach
 * it. Only the voucher step reports success to the caller; a failed user-info, personal-info or
 * voucher step reports code 2 with null, while a failed balance just stores 0.
 */
package com.yx116.layout.account;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.function.ActionCallBack;

public class PersonalInfoController extends BaseControl {
    private UserInfoLoader userInfoLoader;
    PersonalInfo mPersonalInfo;
    UserInfo userInfo;
    LbBalanceRequester lbInfoLoader;
    VoucherListLoader mGetVoucherListControl;
    ActionCallBack callback;
    PersonalInfoLoader addressInfoLoader;
    private ActionCallBack userInfoCallBack;
    ActionCallBack getLBInfoCallBack;
    ActionCallBack addressInfoCallBack;
    ActionCallBack getVoucherCallBack;

    public PersonalInfoController(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // The step callbacks hold this controller and read its package fields, which is why those
        // fields are not private.
        userInfoCallBack = new UserInfoResultCallBack(this);
        getLBInfoCallBack = new LbBalanceCallBack(this);
        addressInfoCallBack = new AddressInfoCallBack(this);
        getVoucherCallBack = new VoucherListCallBack(this);
    }

    public void loadPersonalInfo(UserInfo userInfo, ActionCallBack callback) {
        this.userInfo = userInfo;
        this.callback = callback;
        // A fresh PersonalInfo per call keeps values from an earlier load from carrying over; the
        // username set here is the one the chain keeps, since the user-info step does not copy it.
        mPersonalInfo = new PersonalInfo();
        mPersonalInfo.setUsername(String.valueOf(this.userInfo.getUserName()));
        if (userInfoLoader != null) {
            userInfoLoader.cancelTask();
        }
        userInfoLoader = new UserInfoLoader(mContext);
        userInfoLoader.loadUserInfo(this.userInfo, userInfoCallBack);
    }

    /**
     * Cancels whichever stage loaders exist; the step callbacks stay, so a later loadPersonalInfo
     * reuses them.
     */
    public void cancelTasks() {
        if (userInfoLoader != null) {
            userInfoLoader.cancelTask();
        }
        if (lbInfoLoader != null) {
            lbInfoLoader.cancelTask();
        }
        if (addressInfoLoader != null) {
            addressInfoLoader.cancelLoad();
        }
        if (mGetVoucherListControl != null) {
            mGetVoucherListControl.cancelLoad();
        }
    }


}
