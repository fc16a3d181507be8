/*
 * Receives the result of the personal-info load that UpdatePwdDialog starts in onCreate and
 * decides how that dialog asks the user to prove identity. With a bound phone it shows the
 * verification-code row; without one it shows the original-password row. Click listeners are
 * attached only here, on success; on failure the password dialog is closed.
 */
package com.yx116.layout.dialog2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.util.ToastUtils;

class BindInfoCallBack implements ActionCallBack {
    final UpdatePwdDialog dialog;

    BindInfoCallBack(UpdatePwdDialog dialog) {
        this.dialog = dialog;
    }

    public void onActionResult(int status, Object result) {
        if (status == 1) {
            // Status 1 is the only case where the result is cast, so success must carry a
            // PersonalInfo.
            PersonalInfo personalInfo = (PersonalInfo) result;
            // UpdatePwdDialog.submitPwdChange later reads this field to pick between the password
            // check and the phone-code check.
            dialog.bindPhone = personalInfo.getBindPhone();
            if (TextUtils.isEmpty(dialog.bindPhone)) {
                dialog.originalPwdLayout.setVisibility(View.VISIBLE);
                dialog.phoneCodeLayout.setVisibility(View.GONE);
                dialog.codeLine.setVisibility(View.GONE);
            } else {
                dialog.originalPwdLayout.setVisibility(View.GONE);
                dialog.phoneCodeLayout.setVisibility(View.VISIBLE);
                dialog.codeLine.setVisibility(View.VISIBLE);
            }

            // Until this runs, the back, get-code and confirm views have no listeners, so clicks
            // made while the load is pending do nothing.
            dialog.initListener();
        } else {
            // The field is cleared even though the dialog is about to be dismissed.
            dialog.bindPhone = null;
            ToastUtils.showToastWithDuration(dialog.mContext, "获取绑定信息失败， 请稍后重试", Toast.LENGTH_SHORT);
            DialogManager.getInstance().dismissUpdatePwd();
        }
    }
}
