/*
 * Handles the balance step of PersonalInfoController's chain. It stores the fetched coin balance,
 * or 0 when the request failed, and then always starts the personal-info load, so a balance
 * failure does not end the chain.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.LBBalanceResponse;
import com.yx116.layout.callback.function.ActionCallBack;

class LbBalanceCallBack implements ActionCallBack {
    final PersonalInfoController owner;

    LbBalanceCallBack(PersonalInfoController controller) {
        owner = controller;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int errcode, Object result) {

        if (errcode == 1) {
            LBBalanceResponse mResult = (LBBalanceResponse) result;
            owner.mPersonalInfo.setLbBalance(mResult.getCoin());
        } else {
            owner.mPersonalInfo.setLbBalance(0);
        }

        // The previous personal-info load is cancelled before it is replaced; the new load reports
        // to AddressInfoCallBack through the controller's field.
        if (owner.addressInfoLoader != null) {
            owner.addressInfoLoader.cancelLoad();
        }
        owner.addressInfoLoader = new PersonalInfoLoader(owner.mContext);
        owner.addressInfoLoader.loadPersonalInfo(owner.userInfo.getUserName(), owner.addressInfoCallBack);
    }

}
