/*
 * Shows a two-button confirm-exit dialog for a payment, with its layout inflated by name through
 * ResourceReflector. Both buttons close the dialog through DialogManager.dismissAction. Only the
 * negative (confirm-exit) button then reports result code 1, with a null payload, to the
 * ActionCallBack; the positive (continue) button just closes. The isExitFlow flag is fixed at
 * construction and only chooses which message initView shows.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;

public class ConfirmExitDialog extends BaseNothingDialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private View contentView;
    /**
     * Called only when exit is confirmed; it may be null, and the dialog still closes in that
     * case.
     */
    private ActionCallBack callBack;
    private boolean isExitFlow = false;//是否是退出流程
    /**
     * Leaves isExitFlow false, so the dialog shows the longer message that also mentions the
     * unfinished transaction.
     */
    public ConfirmExitDialog(Context context,ActionCallBack callBack) {
        super(context);
        // Boolean.FALSE is always false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.callBack = callBack;
        isExitFlow = false;
    }
    /**
     * Sets exit-flow mode from the isExitFlow argument.
     */
    public ConfirmExitDialog(Context context,ActionCallBack callBack,boolean isExitFlow){
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.callBack = callBack;
        this.isExitFlow = isExitFlow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up inside contentView itself, so initView and initListener can run
        // before setContentView attaches it.
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_normal");
        initView();
        initListener();
        setContentView(contentView);
    }

    private void initView() {
        tvTitle = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "title");
        messageView = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "message");
        negativeButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "negativeButton");
        positiveButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "positiveButton");
        // Both branches set the same title and button labels; only the message differs, and the
        // exit-flow message drops the unfinished-transaction clause.
        if(isExitFlow){
            //退出
            tvTitle.setText("退出支付");
            messageView.setText("是否结束支付?");
            negativeButton.setText("确定退出");
            positiveButton.setText("继续支付");
        }else {
            tvTitle.setText("退出支付");
            messageView.setText("交易未完成，是否结束支付?");
            negativeButton.setText("确定退出");
            positiveButton.setText("继续支付");
        }

    }

    private void initListener() {
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog is dismissed before the callback runs, so it is already closed when the
        // caller handles code 1.
        if (id == negativeButton.getId()){
            DialogManager.getInstance().dismissAction();
            if(callBack != null){
                callBack.onActionResult(1, null);
            }
        }else if (id == positiveButton.getId()) {
            DialogManager.getInstance().dismissAction();
        }
    }
}
