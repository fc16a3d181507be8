package com.yx116.layout.dialog2;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.VerifyCodeRequester;
import com.yx116.layout.util.Validator;

/**
 * Confirm button of the phone stage: checks the typed phone number and asks for an SMS code to
 * it. A wrong number shows the error line instead.
 */
class SendSmsClickListener implements View.OnClickListener {
    final BindSafetyDialog dialog;

    SendSmsClickListener(BindSafetyDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onClick(View view) {
        // Trimmed so leading or trailing spaces do not fail the phone check.
        String phone = dialog.securityInput.getText().toString().trim();
        if (!Validator.isPhoneNumber(phone)) {
            dialog.phoneErrorText.setVisibility(View.VISIBLE);
            return;
        }
        dialog.phoneErrorText.setVisibility(View.GONE);
        dialog.phoneNumber = phone;
        // The resend countdown runs from now; LoadingAnimCallback stops it if the request fails.
        dialog.getCodeButton.startRun();
        // A request still pending from an earlier tap is cancelled before a new one replaces it in
        // codeTask.
        if (dialog.codeTask != null) {
            dialog.codeTask.cancelTask();
        }
        dialog.codeTask = new VerifyCodeRequester(dialog.mContext);
        dialog.codeTask.requestVerifyCode(phone, dialog.codeCallBack);
    }
}
