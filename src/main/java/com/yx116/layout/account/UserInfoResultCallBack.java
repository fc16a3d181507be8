/*
 * Handles the first step of PersonalInfoController's chain: copies the user-info fields, including
 * the password, into the controller's PersonalInfo and starts the balance request; a failure ends
 * the chain with code 2 and null.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.callback.function.ActionCallBack;

class UserInfoResultCallBack implements ActionCallBack {
    final PersonalInfoController owner;

    UserInfoResultCallBack(PersonalInfoController controller) {
        owner = controller;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int errcode, Object result) {

        if (errcode == 1) {
            PersonalInfo mInfo = (PersonalInfo) result;
            // Username and the verified flag are not copied; the username stays as
            // loadPersonalInfo set it.
            owner.mPersonalInfo.setBindPhone(mInfo.getBindPhone());
            owner.mPersonalInfo.setIntegral(mInfo.getIntegral());
            owner.mPersonalInfo.setExperience(mInfo.getExperience());
            owner.mPersonalInfo.setVipLevle(mInfo.getVipLevle());
            owner.mPersonalInfo.setNextLevlePoints(mInfo.getNextLevlePoints());
            owner.mPersonalInfo.setRankImage(mInfo.getRankImage());
            owner.mPersonalInfo.setPassword(mInfo.getPassword());
            owner.mPersonalInfo.setiName(mInfo.getiName());
            owner.mPersonalInfo.setIdcard(mInfo.getIdcard());
            // The previous balance request is cancelled before the field is replaced; the new one
            // reports to LbBalanceCallBack.
            if (owner.lbInfoLoader != null) {
                owner.lbInfoLoader.cancelTask();
            }
            owner.lbInfoLoader = new LbBalanceRequester(owner.mContext);
            owner.lbInfoLoader.requestLbBalance(owner.userInfo.getUserName(), owner.getLBInfoCallBack);
        } else {
            if (owner.callback != null) {
                owner.callback.onActionResult(2, null);
            }
        }
    }
}
