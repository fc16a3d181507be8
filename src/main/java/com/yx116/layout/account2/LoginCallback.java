/*
 * Handles the result of a login started from LoginDialog2. The two-button dialog is closed for
 * every result code. For any code other than 1, the most recently stored user's account and
 * password are read from UserDao and passed to DialogManager.showLoading.
 */
package com.yx116.layout.account2;

import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.UserDao;
import com.yx116.layout.dialog3.DialogManager;

class LoginCallback implements ActionCallBack {

    final LoginDialog2 dialog;

    LoginCallback(final LoginDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onActionResult(int code, Object object) {
        DialogManager.getInstance().dismissTwoButtons();

        if (code != 1) {
            UserDao userDao = new UserDao(dialog.mContext);
            UserInfo latestUserInfo = userDao.getLatestUser();
            String userName = latestUserInfo.getAccount();
            String userPwd = latestUserInfo.getPassword();
            // The DAO is closed right after the two reads, before any dialog is shown.
            userDao.close();

            DialogManager.getInstance().showLoading(dialog.mContext, userName, userPwd);
        }
    }

}
