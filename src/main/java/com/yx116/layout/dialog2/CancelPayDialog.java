/*
 * Inflates the named layout yl_dialog_cancel_pay and wires its prompt_yes button to this dialog. A
 * click on that button closes the dialog through DialogManager's prompt slot rather than this
 * dialog's own dismiss. The callback then receives status 1 with a null result.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;

/**
 * Tells the user the payment was cancelled in the pay app. The only way out is the confirm button,
 * which closes the dialog and reports code 1 to the callback.
 */
public class CancelPayDialog extends BaseNothingDialog implements View.OnClickListener {
    private View contentView;
    private Button confirmButton;
    /**
     * May be null, in which case confirming only closes the dialog.
     */
    private ActionCallBack callBack;

    public CancelPayDialog(Context context, ActionCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and button are found by resource name at run time; the button lookup is cast to
        // Button.
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_cancel_pay");
        setContentView(contentView);
        confirmButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "prompt_yes");
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares ids so only the confirm button reacts, even though this listener could be
        // attached to other views.
        if (v.getId() == confirmButton.getId()) {
            // Dismissed before the callback runs, so the callback sees the prompt already closed.
            DialogManager.getInstance().dismissPrompt();
            if (callBack != null) {
                callBack.onActionResult(1, null);
            }
        }
    }
}
