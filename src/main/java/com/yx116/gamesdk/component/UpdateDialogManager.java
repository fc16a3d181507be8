/*
 * Shows at most one update dialog at a time through a static reference. Showing a new dialog
 * closes the current one first. Closing a dialog, either through dismissUpdateDialog or by the
 * user, clears the reference.
 */
package com.yx116.gamesdk.component;

import android.content.Context;
import android.content.DialogInterface;

import com.yx116.gamesdk.model.bean.UpdataResponse;
import com.yx116.gamesdk.view.dialog.UpdataDialog;

/**
 * 自定义更新展示
 */
public class UpdateDialogManager {
    private static UpdataDialog updateDialog;

    /*--------------------------------单例--------------------------------*/
    private static UpdateDialogManager instance;

    /**
     * 获取 UpdateDialogManager 单例
     */
    public static UpdateDialogManager getInstance() {
        if (instance == null) {
            instance = new UpdateDialogManager();
        }
        return instance;
    }

    private UpdateDialogManager() {

    }

    /**
     * 显示更新弹框
     */
    public void showUpdateDialog(Context act, UpdataResponse resp) {
        if (updateDialog != null) {
            dismissUpdateDialog();
        }
        updateDialog = new UpdataDialog(act, resp);
        updateDialog.show();
        // The listener is attached after show(); dismissing the dialog clears the static
        // reference while it still points to this dialog.
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Example: when dialog A is replaced by B, A's dismiss callback can arrive after
                // updateDialog already points to B. The identity check keeps that late callback
                // from closing B.
                if (dialog == updateDialog) {
                    dismissUpdateDialog();
                }
            }
        });
    }


    /**
     * 关闭更新弹框
     */
    public void dismissUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        // Cleared even when no dialog was shown, so the next show starts fresh.
        updateDialog = null;
    }


}
