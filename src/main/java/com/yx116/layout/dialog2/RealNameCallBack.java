/*
 * Handles the server's answer to a real-name submission from RealNameDialog. It closes the
 * progress dialog before checking the response code. On code 1 it shows the success mark, hides
 * the verifying layout and sets isIdVerified, which handleClose later reports to the caller. On
 * any other code it shows the server's message, or a default text if there is none.
 */
package com.yx116.layout.dialog2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.util.ToastUtils;

class RealNameCallBack implements ActionCallBack {

    final RealNameDialog dialog;

    RealNameCallBack(RealNameDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onActionResult(int responseCode, Object actionResult) {
        ResultWrapper result = (ResultWrapper) actionResult;
        DialogManager.getInstance().dismissProgress();
        if (responseCode == 1) {
            if (dialog.type == 2) {
                ToastUtils.showToastWithDuration(dialog.mContext, "实名认证成功，退出此页面后继续支付", Toast.LENGTH_SHORT);
            }
            dialog.successView.setVisibility(View.VISIBLE);
            dialog.verifyingLayout.setVisibility(View.GONE);

            dialog.isIdVerified = true;
            dialog.pendingVerify = false;
        } else {
            dialog.isIdVerified = false;
            // The result may be null or have no message; the default text covers both cases.
            if (result != null && !TextUtils.isEmpty(result.getErrcMsg()))
                ToastUtils.showToast(result.getErrcMsg(), dialog.mContext);
            else
                ToastUtils.showToast("实名信息提交失败，请重试", dialog.mContext);
        }
    }
}
