/*
 * Handles the personal-info step of the chain PersonalInfoController starts. On success it copies
 * the loaded fields into the controller's shared PersonalInfo and starts the voucher load, whose
 * result goes to the controller's voucher callback. On failure it ends the chain by reporting code
 * 2 with null to the controller's caller.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.callback.function.ActionCallBack;

class AddressInfoCallBack implements ActionCallBack {
    final PersonalInfoController owner;

    AddressInfoCallBack(PersonalInfoController controller) {
        owner = controller;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int errcode, Object result) {

        // Code 1 means the loader delivered a PersonalInfo; any other code stops the chain here.
        if (errcode == 1) {
            PersonalInfo mInfo = (PersonalInfo) result;
            owner.mPersonalInfo.setImageUrl(mInfo.getImageUrl());
            owner.mPersonalInfo.setUserIName(mInfo.getUserIName());
            owner.mPersonalInfo.setCityiId(mInfo.getCityiId());
            owner.mPersonalInfo.setAddress(mInfo.getAddress());
            owner.mPersonalInfo.setBirthday(mInfo.getBirthday());
            owner.mPersonalInfo.setPhone(mInfo.getPhone());
            owner.mPersonalInfo.setRealName(mInfo.getRealName());
            owner.mPersonalInfo.setProvince(mInfo.getProvince());
            owner.mPersonalInfo.setCity(mInfo.getCity());
            owner.mPersonalInfo.setZone(mInfo.getZone());
            owner.mPersonalInfo.setEmail(mInfo.getEmail());

            // An earlier voucher load is cancelled before the field is replaced, so a superseded
            // load is not simply dropped while still running.
            if (owner.mGetVoucherListControl != null) {
                owner.mGetVoucherListControl.cancelLoad();
            }
            owner.mGetVoucherListControl = new VoucherListLoader(owner.mContext);
            owner.mGetVoucherListControl.loadVouchers("", owner.userInfo.getUserName(), owner.getVoucherCallBack);

        } else {
            if (owner.callback != null) {
                owner.callback.onActionResult(2, null);
            }
        }

    }
}
