/*
 * Copy button handler for the gift key dialog: it puts the dialog's giftKey on the system
 * clipboard, shows a short confirmation toast and then asks DialogManager to dismiss the gift key
 * dialog.
 */
package com.yx116.layout.dialog2;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.util.ToastUtils;

class GiftKeyCopyListener implements View.OnClickListener {

    final GiftKeyDialog dialog;

    GiftKeyCopyListener(GiftKeyDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @TargetApi(11)
    public void onClick(View v) {
        // This is the content ClipboardManager, whose setText needs API level 11, which is why the
        // method carries the TargetApi mark.
        final ClipboardManager clipboard = (ClipboardManager) dialog.mContext.getSystemService(dialog.mContext.CLIPBOARD_SERVICE);
        clipboard.setText(dialog.giftKey);
        ToastUtils.showToastWithDuration(dialog.mContext, "礼包码已复制到剪切板", Toast.LENGTH_SHORT);
        DialogManager.getInstance().dismissGiftKey();
    }
}
