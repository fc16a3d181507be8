/*
 * Shows a prompt asking the user to complete real-name verification. The back key cancels it, but
 * touching outside does not. Continue hands over to RealNameAuthClickListener, which opens the
 * real-name form. When a callback was given, cancelling tells it so with status 3 after a toast
 * saying payment was cancelled. In that case, detaching the window also removes all overlay views.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;

public class RealNameAuthDialog extends BaseNothingDialog implements DialogInterface.OnCancelListener {

    private View contentView;
    private Button continueButton;

    /**
     * Package-visible because RealNameAuthClickListener reads it. Whether it is null decides how
     * cancel and detach behave.
     */
    ActionCallBack callBack;

    private boolean forced = false;

    /**
     * The constructor always overwrites this default, possibly with null.
     */
    String username = "";

    public RealNameAuthDialog(Context context, boolean forced, ActionCallBack callBack, String username) {
        super(context);
        // setCanceledOnTouchOutside(false) is set after setCancelable(true), so only the back key,
        // not an outside tap, reaches onCancel.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.forced = forced;
        this.callBack = callBack;
        this.username = username;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_idcard_point");
        setContentView(contentView);
        initView();
        initListener();
    }

    private void initView() {
        continueButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "bt_continue");
    }

    private void initListener() {
        // The dialog is its own cancel listener, so cancelling always goes through onCancel below.
        this.setOnCancelListener(this);
        continueButton.setOnClickListener(new RealNameAuthClickListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Overlays are removed only in the callback case, the same case in which onCancel
        // refreshed them.
        if (callBack != null) {
            WindowOverlayManager.getInstance().removeAllViews();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismissed through DialogManager, so the manager's own record of the dialog is cleared as
        // well.
        DialogManager.getInstance().dismissRealNameAuth();
        if (callBack != null) {
            ToastUtils.showToastWithDuration(mContext, "取消支付（请先进行实名认证）", Toast.LENGTH_SHORT);
            WindowOverlayManager.getInstance().refreshOverlay(mContext);
            // Status 3 is sent with a null result, after the toast and the overlay refresh.
            callBack.onActionResult(3, null);
        }
    }
}
