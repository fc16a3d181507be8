/*
 * Cancel listener for the account center dialog: when it is cancelled, the progress dialog is
 * closed first and then the account center is dismissed through DialogManager, so a progress
 * dialog does not outlive the account center.
 */
package com.yx116.layout.dialog2;

import android.content.DialogInterface;

import com.yx116.layout.dialog3.DialogManager;

class SafetyCancelListener implements DialogInterface.OnCancelListener {
    final AccountCenterDialog dialog;

    SafetyCancelListener(AccountCenterDialog dialog) {
        this.dialog = dialog;
    }

    public void onCancel(DialogInterface dialogInterface) {
        DialogManager.getInstance().dismissProgress();
        DialogManager.getInstance().dismissAccountCenter();
    }
}
