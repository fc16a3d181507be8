/*
 * Dialog that collects a real name and an identity card number, checks them locally, and then
 * either saves them or sends them for verification, depending on type. Type 1 is a plain check.
 * Type 2 is the check before a payment, and its result goes back through resultCallback when the
 * dialog closes. Type 3 only stores the values through LoginManager. A submission shows a progress
 * dialog, starts a VerifyRealNameTask and lets RealNameCallBack update isIdVerified and the views.
 * Closing by the back icon or by cancelling both go through handleClose.
 */
package com.yx116.layout.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.VerifyRealNameTask;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.DeviceUtils;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;
import com.yx116.layout.widget.plugin.YLEditText;

public class RealNameDialog extends BaseNothingDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    //返回监听回调
    private ActionCallBack resultCallback, verifyCallBack;
    View verifyingLayout, successView;
    /**
     * Set from the constructor's isIdVerified argument, and cleared by RealNameCallBack when
     * verification succeeds.
     */
    boolean pendingVerify = true;
    /**
     * Starts as false whatever the constructor receives; only a successful verification sets it to
     * true.
     */
    boolean isIdVerified = true;
    VerifyRealNameTask verifyRequest;
    //显示类型，2 为充值前验证
    int type = 1;
    private String name = "";
    private String idCardNumber = "";
    private String username = "";
    private View contentView;
    private YLEditText nameEdit;
    private YLEditText idCardEdit;
    private Button submitButton;
    private TextView errorText;
    private ImageView backView;

    /**
     * name and idCardNumber prefill the input fields; the isIdVerified argument is stored in
     * pendingVerify, not in isIdVerified.
     */
    public RealNameDialog(Context context, ActionCallBack resultCallback, int type,
                          boolean isIdVerified, String name, String idCardNumber, String username) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.resultCallback = resultCallback;
        this.type = type;
        this.pendingVerify = isIdVerified;
        this.name = name;
        this.idCardNumber = idCardNumber;
        this.username = username;
        this.isIdVerified = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_idcard_layout");
        setContentView(contentView);
        initView();
        initListener();
    }

    private void initView() {
        // Because the dialog is cancelable, the back key cancels it, and the cancel reaches
        // onCancel and then handleClose.
        setCancelable(true);
        nameEdit = (YLEditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_name");
        idCardEdit = (YLEditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_idcard");
        submitButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "bnt_submit");
        errorText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_errmsg");
        backView = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "win_back");
        verifyingLayout = ResourceReflector.getInstance(mContext).findView(contentView, "layout_shiminging");
        successView = ResourceReflector.getInstance(mContext).findView(contentView, "imageView_check_success");

        backView.setVisibility(View.VISIBLE);
        nameEdit.setText(name);
        idCardEdit.setText(idCardNumber);
        errorText.setVisibility(View.GONE);
    }

    private void initListener() {
        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        setOnCancelListener(this);
    }

    private void initCallBack() {
        verifyCallBack = new RealNameCallBack(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowOverlayManager.getInstance().removeAllViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A task that is still running when the dialog leaves the window is cancelled here, as
        // well as by the progress dialog's cancel listener.
        if (verifyRequest != null) {
            verifyRequest.cancel();
        }
        WindowOverlayManager.getInstance().refreshOverlay(mContext);
    }

    public void onClick(View v) {
        int eventId = v.getId();
        if (eventId == backView.getId()) {
            handleClose();
        } else if (eventId == submitButton.getId()) {
            DeviceUtils.hideKeyboard(mContext, submitButton);
            commit();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        handleClose();
    }


    /**
     * 关闭窗口；充值前验证（type 2）时把验证结果回调给调用方
     */
    private void handleClose() {
        // For any type other than 1, 2 or 3, this method does nothing.
        if (type == 1) {
            DialogManager.getInstance().dismissRealName();
        } else if (type == 2) {
            // Example: after a successful verification isIdVerified is true and the caller gets 1;
            // closing without one shows a toast that payment is cancelled, and the caller gets 3.
            if (isIdVerified) {
                DialogManager.getInstance().dismissRealName();
                resultCallback.onActionResult(1, null);
            } else {
                ToastUtils.showToastWithDuration(mContext, "取消支付（请先进行实名认证）", Toast.LENGTH_SHORT);
                DialogManager.getInstance().dismissRealName();
                resultCallback.onActionResult(3, null);
            }
        } else if (type == 3) {
            DialogManager.getInstance().dismissRealName();
        }
    }

    private void commit() {
        // Here username holds the typed real name, not the username field; it is sent as the
        // real-name argument after the identity number.
        String username = nameEdit.getText().toString().trim();
        String identity = idCardEdit.getText().toString().trim();

        // The checks run in this order: name, card format, then adult age. The first failure shows
        // its message and returns; if all pass, the message is hidden.
        if (!Validator.isValidName(username)) {
            errorText.setText("！请输入真实姓名");
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        if (!Validator.isValidIdCard(identity)) {
            errorText.setText("！请输入真实身份证号码");
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        if (!Validator.isAdultIdCard(identity)) {
            errorText.setText("！请输入成人身份证号码");
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        errorText.setVisibility(View.GONE);

        if (type == 3) {
            //只保存信息，不提交验证
            LoginManager.setRealName(username,identity);
            DialogManager.getInstance().dismissRealName();
        }else {
            // A new callback bound to this dialog is created on each submission, just before the
            // request that uses it.
            initCallBack();
            Dialog dialog = DialogManager.getInstance().showProgress(mContext, "正在提交实名信息，请稍后...");
            verifyRequest = new VerifyRealNameTask(mContext);
            // The logged-in account name goes first, then the card number, then the typed real
            // name.
            verifyRequest.verifyRealName(LoginManager.getUserInfo().getUserName(),
                    identity, username, verifyCallBack);

            // The cancel listener is attached after the task is created, so cancelling the
            // progress dialog can reach verifyRequest.
            dialog.setOnCancelListener(new RealNameCancelListener(this));
        }
    }
}
