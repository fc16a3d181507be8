/*
 * Handles the continue button of RealNameAuthDialog. It closes that prompt and opens the real-name
 * form, passing 2 when a callback is waiting and 1 when there is none, together with the same
 * callback and user name.
 */
package com.yx116.layout.dialog2;

import android.view.View;

import com.yx116.layout.dialog3.DialogManager;

class RealNameAuthClickListener implements View.OnClickListener {
    final RealNameAuthDialog dialog;

    RealNameAuthClickListener(RealNameAuthDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        DialogManager.getInstance().dismissRealNameAuth();
        // The branches differ only in the number passed; in the else branch the callback passed
        // along is null.
        if (dialog.callBack != null) {
            DialogManager.getInstance().showRealName(dialog.mContext,dialog.callBack,
                    2, false, null, null, dialog.username);
        } else {
            DialogManager.getInstance().showRealName(dialog.mContext,dialog.callBack,
                    1, false, null, null, dialog.username);
        }
    }
}
