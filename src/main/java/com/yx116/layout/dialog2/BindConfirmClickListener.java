/*
 * Handles a confirm click by trimming the typed code and passing it to Validator.checkVerifyCode.
 * A non-empty error string is shown as a short toast and nothing else happens. Otherwise a
 * progress dialog appears and a new PhoneBinder is stored on the dialog. Its bindPhone call takes
 * the dialog's userName, phoneNumber, the code and the dialog's securityCallBack, which receives
 * the result.
 */
package com.yx116.layout.dialog2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.PhoneBinder;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;

/**
 * Confirm button of the code stage: checks the typed SMS code and binds the phone to the account.
 */
class BindConfirmClickListener implements View.OnClickListener {
    final BindSafetyDialog dialog;

    BindConfirmClickListener(BindSafetyDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onClick(View view) {
        // Trimmed so surrounding spaces typed or pasted with the code are not counted by the
        // validator.
        String code = dialog.securityInput.getText().toString().trim();
        String error = Validator.checkVerifyCode(code);
        // A null or empty message means the code passed; any text is the reason it failed.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToastWithDuration(dialog.mContext, error, Toast.LENGTH_SHORT);
            return;
        }
        // Shown before the request starts so it covers the wait; this listener never dismisses it.
        DialogManager.getInstance().showProgress(dialog.mContext, "正在绑定...");
        // Each valid click makes a fresh binder and replaces the one the dialog held.
        dialog.securityTask = new PhoneBinder(dialog.mContext);
        dialog.securityTask.bindPhone(dialog.userName, dialog.phoneNumber, code, dialog.securityCallBack);
    }
}
