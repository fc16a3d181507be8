/*
 * Signs the user out from the account center. It cancels pending voucher requests, clears both the
 * current and the cached user info, finishes the registered activities, dismisses every dialog and
 * removes window overlays. Only after all of that is the registered logout callback, if any, told
 * through onLogout, so the host sees a state that has already been cleared.
 */
package com.yx116.layout.dialog2;

import android.view.View;

import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.ActivityRegistry;
import com.yx116.layout.dialog3.CallbackRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.VoucherController;
import com.yx116.layout.dialog3.WindowOverlayManager;

public class LogoutClickListener implements View.OnClickListener {
    final AccountCenterDialog dialog;
    public LogoutClickListener(AccountCenterDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        VoucherController.getInstance().cancelVoucherList();
        VoucherController.getInstance().cancelVoucherHistory();
        // The cast only selects the setUserInfo overload that takes a UserInfo.
        LoginManager.setUserInfo((UserInfo) null);
        LoginManager.setCachedUserInfo(null);
        ActivityRegistry.getInstance().finishAll();
        DialogManager.getInstance().dismissAll();
        WindowOverlayManager.getInstance().removeAllViews();
        // With no callback registered, the logout just clears local state and closes everything.
        if (CallbackRegistry.getInstance().getLogoutAccountCallBack() != null) {
            CallbackRegistry.getInstance().getLogoutAccountCallBack().onLogout();
        }
    }
}
