/*
 * Handles the last step of PersonalInfoController's chain: stores the voucher list and hands the
 * finished PersonalInfo to the caller with code 1, or reports code 2 with null.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;

import java.util.ArrayList;

class VoucherListCallBack implements ActionCallBack {
    final PersonalInfoController owner;

    VoucherListCallBack(PersonalInfoController controller) {
        owner = controller;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int errcode, Object result) {

        if (errcode == 1) {
            // A null result stores a null list; a non-null result that is not an ArrayList throws
            // ClassCastException.
            ArrayList mList = result == null ? null : (ArrayList) result;
            owner.mPersonalInfo.setVoucherList(mList);

            if (owner.callback != null) {
                owner.callback.onActionResult(1, owner.mPersonalInfo);
            }
        } else {
            if (owner.callback != null) {
                owner.callback.onActionResult(2, null);
            }
        }

    }
}
