/*
 * Handles the personal-info request result for AccountCenterDialog. The progress dialog is
 * dismissed first in every case. Code 1 stores the PersonalInfo payload on the owner and binds it
 * to the views. Any other code shows a retry toast and closes the account center through
 * DialogManager.
 */
package com.yx116.layout.dialog2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.util.ToastUtils;

class PersonalInfoCallBack implements ActionCallBack {
    final AccountCenterDialog owner;
    PersonalInfoCallBack(AccountCenterDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object obj) {
        DialogManager.getInstance().dismissProgress();
        if(resultCode == 1){
            //请求成功
            owner.mPersonalInfo = (PersonalInfo)obj;
            owner.bindPersonalInfo(owner.mPersonalInfo);

        }else{
            //请求失败
            ToastUtils.showToast("数据加载失败，请重试", owner.mContext);
            DialogManager.getInstance().dismissAccountCenter();
        }
    }
}
