/*
 * Handles the username-recovery result. On action 1 it closes the phone dialog through
 * dismissBusy, then shows the single username as a hint, or shows a selectable list with the first
 * entry marked selected.
 */
package com.yx116.layout.account2;

import com.yx116.layout.bean.UserName;
import com.yx116.layout.bean.response.UserNameListResponse;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;

import java.util.ArrayList;

/**
 * 找回密码回调
 */
class FindPwdUserNameCallback implements ActionCallBack {
    final FindPwdByPhoneDialog findPwdDialog;

    FindPwdUserNameCallback(FindPwdByPhoneDialog findPwdDialog) {
        this.findPwdDialog = findPwdDialog;
    }

    @Override
    public void onActionResult(int action, Object result) {

        // The progress dialog opened in next() is closed for every result; results other than 1 do
        // nothing more.
        DialogManager.getInstance().dismissProgress();

        if (action == 1) {

            UserNameListResponse response = (UserNameListResponse) result;
            ArrayList<UserName> userNames = response.getUserData();
            // A null list returns here with the phone dialog still open.
            if (userNames == null) {
                return;
            }

            // 只有一个用户名，直接显示在界面上
            if (userNames.size() == 1) {
                DialogManager.getInstance().dismissBusy();
                DialogManager.getInstance().showHint(findPwdDialog.mContext, userNames.get(0).getUsername());

            } else {
                // 多个用户名，显示用户名列表
                for (int i = 0; i < userNames.size(); i++) {
                    // 默认选中第一个
                    if (i == 0) {
                        // Selection flags are strings, "1" for the first entry and "0" for the
                        // rest, so three names become 1, 0, 0; an empty list also takes this
                        // branch and shows an empty list.
                        userNames.get(i).setIsSelect("1");
                    } else {
                        userNames.get(i).setIsSelect("0");
                    }
                }

                DialogManager.getInstance().dismissBusy();
                DialogManager.getInstance().showUserList(findPwdDialog.mContext, userNames);
            }
        }
    }

}
