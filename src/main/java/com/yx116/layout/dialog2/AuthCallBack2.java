/*
 * Routes the outcome of a real-name lookup for a MessageDialog to the next step. On success, it
 * reads the PersonalInfo verified flag together with the owner's realNameRequired flag. When both
 * hold, it reports code 1 to the owner's resultCallBack. Otherwise it clears the overlay and the
 * message dialog, then opens either the real-name display (showRealName) or, for an unverified
 * user when real name is required, the auth dialog that receives the same resultCallBack. On
 * failure it shows a toast, and it reports code 3 only when real name is required.
 */
package com.yx116.layout.dialog2;

import android.text.TextUtils;
import android.widget.Toast;

import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.util.ToastUtils;

/**
 * Handles the result of the real-name lookup for a MessageDialog: 1 means the info was loaded, 2
 * means the lookup failed, and any other code is ignored.
 */
class AuthCallBack2 implements ActionCallBack {
     /**
      * The dialog whose context, realNameRequired flag and resultCallBack drive every branch
      * below.
      */
     final MessageDialog owner;

     AuthCallBack2( MessageDialog owner) {
         this.owner = owner;
     }

    @Override
    public void onActionResult(int result, Object obj) {
        if (result == 1) {
            // Assumes obj is a PersonalInfo whenever result is 1; any other type throws
            // ClassCastException here.
            PersonalInfo userInfo = (PersonalInfo) obj;
            if (userInfo.isIdVerified()) { // 支付方式为实名跳过认证直接支付
                // Verified and required: control goes straight back with code 1, and the open
                // dialogs are left as they are.
                if (owner.realNameRequired) {
                    owner.resultCallBack.onActionResult(1, null);
                } else {
                    // The overlay and message dialog are cleared before the next dialog opens. The
                    // fourth argument is true when either the ID card or the name is empty; for
                    // example, a name with an empty ID card gives true.
                    WindowOverlayManager.getInstance().removeAllViews();
                    DialogManager.getInstance().dismissMessage();
                    DialogManager.getInstance().showRealName(
                            owner.mContext,
                            null,
                            1,
                            (TextUtils.isEmpty(userInfo.getIdcard()) || TextUtils.isEmpty(userInfo.getiName())),
                            userInfo.getiName(),
                            userInfo.getIdcard(),
                            LoginManager.getUserInfo().getUserName()
                    );
                }
            } else { // 需要实名认证
                // Unverified and required: the auth dialog gets owner.resultCallBack, so its
                // outcome reaches the same caller that started this lookup.
                if (owner.realNameRequired) {
                    WindowOverlayManager.getInstance().removeAllViews();
                    DialogManager.getInstance().dismissMessage();
                    DialogManager.getInstance().showRealNameAuth(
                            owner.mContext, true, owner.resultCallBack, userInfo.getUsername()
                    );
                } else {
                    WindowOverlayManager.getInstance().removeAllViews();
                    DialogManager.getInstance().dismissMessage();
                    // Unverified and not required: the real-name dialog opens with no name or ID
                    // card and false for the flag.
                    DialogManager.getInstance().showRealName(
                            owner.mContext,
                            null,
                            1,
                            false,
                            null, null,
                            LoginManager.getUserInfo().getUserName()
                    );
                }
            }
        } else if  (result == 2) {
            // On failure the loading dialog is closed and the overlay is refreshed, the same
            // cleanup MessageDialog.onCancel does.
            DialogManager.getInstance().dismissMessage();
            WindowOverlayManager.getInstance().refreshOverlay(owner.mContext);
            // Only the required path calls resultCallBack (code 3); otherwise the user sees a
            // toast and no callback fires.
            if (owner.realNameRequired) {
                ToastUtils.showToastWithDuration(owner.mContext, "支付过程异常（获取实名认证信息失败）， 请稍后重试", Toast.LENGTH_SHORT);
                owner.resultCallBack.onActionResult(3, null);
            } else {
                ToastUtils.showToastWithDuration(owner.mContext, "获取实名认证信息失败， 请稍后重试", Toast.LENGTH_SHORT);
            }
        }
    }
}
