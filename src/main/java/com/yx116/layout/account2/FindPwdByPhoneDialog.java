/*
 * Lets the user recover account names by phone: first a verification code is requested for the
 * typed number, then the number and code are submitted to fetch the usernames tied to it. Clicks
 * route to sendVerifyCode or next. Each checks the input, cancels any request of its kind still
 * held, and starts a new one whose result arrives at ResendCodeCallback or
 * FindPwdUserNameCallback. Those callbacks reach back into this dialog's mContext and
 * resendCodeButton. The back button and a cancel both return to login with the saved account, and
 * requests still held are cancelled in onDestroy.
 */
package com.yx116.layout.account2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.yx116.layout.account.UserNameListLoader;
import com.yx116.layout.account.VerifyCodeRequester;
import com.yx116.layout.base.BaseAnimationDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;
import com.yx116.layout.widget.TimeTextView;

/**
 * 通过手机找回密码
 */
@SuppressLint("ValidFragment")
public class FindPwdByPhoneDialog extends BaseAnimationDialog implements View.OnClickListener {

    // 通过手机找回密码的布局
    private View contentView;

    // 返回按钮
    private ImageView imgBack;

    // 手机
    private EditText phoneEdit;

    // 验证码输入
    private EditText verifyCodeEdit;

    // 重发验证码提示
    TimeTextView resendCodeButton;

    // 提交按钮
    private Button submitButton;

    // 发送验证码回调
    private ActionCallBack resendCallback;

    // 发送验证码请求
    private VerifyCodeRequester sendCodeRequest;

    // 找回密码回调
    private ActionCallBack submitCallback;

    // 找回密码请求
    private UserNameListLoader verifyRequest;

    public FindPwdByPhoneDialog(Context context) {
        super(context);
    }

    /** For the system's restore, after which the dialog closes itself (see BaseAnimationDialog). */
    public FindPwdByPhoneDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView must run first, because it looks up the views used later; initCallBack then
        // creates the two callbacks that sendVerifyCode and next pass to their requests.
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_find_pwd_by_phone");
        initView();
        initCallBack();

        return contentView;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        imgBack = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView,"iv_back");
        phoneEdit = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "findpwd_index_et_phone");
        verifyCodeEdit = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_veri_code");
        resendCodeButton = (TimeTextView) ResourceReflector.getInstance(mContext).findView(contentView, "btn_resend_veri_code");
        submitButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "findpwd_verify_btn_submit");
    }

    /**
     * 初始化控件监听器
     */
    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        resendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Clears the three click listeners set in initListener, so taps during dismissal reach no
     * handler.
     */
    @Override
    public void onBeforeDismiss() {
        imgBack.setOnClickListener(null);
        resendCodeButton.setOnClickListener(null);
        submitButton.setOnClickListener(null);
    }

    /**
     * 初始化回调
     */
    private void initCallBack() {
        resendCallback = new ResendCodeCallback(this);
        submitCallback = new FindPwdUserNameCallback(this);
    }

    @Override
    public void onClick(View v) {

        // Views are matched by id; an id that is none of the three is ignored.
        int viewId = v.getId();

        // 返回
        if (viewId == imgBack.getId()) {
            // Back closes through dismissBusy and then reopens login with the saved account, the
            // same path onCancel takes.
            DialogManager.getInstance().dismissBusy();
            LoginManager.loginWithSavedAccount(mContext);
        }
        // 重新发送验证码
        else if (viewId == resendCodeButton.getId()) {
            String phone = phoneEdit.getText().toString();
            sendVerifyCode(phone);
        }
        // 执行找回密码操作
        else if (viewId == submitButton.getId()) {
            next();
        }
    }

    /**
     * 发送验证码
     *
     */
    private void sendVerifyCode(String phone) {

        // The phone is checked before the countdown starts, so an invalid number shows a toast and
        // leaves the button idle.
        if (!Validator.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号", mContext);
            return;
        }

        // The countdown starts before the request is sent; ResendCodeCallback stops it again if
        // the send reports anything other than action 1.
        resendCodeButton.startRun();

        // Only one code request is kept: one still held from an earlier tap is cancelled before it
        // is replaced.
        if (sendCodeRequest != null) {
            sendCodeRequest.cancelTask();
        }
        sendCodeRequest = new VerifyCodeRequester(mContext);
        sendCodeRequest.requestVerifyCode(phone, resendCallback);
    }

    /**
     * 执行找回密码操作
     */
    private void next() {

        // Checks run in order, phone then code; the first failure shows its toast and returns, so
        // no progress dialog appears.
        String phone = phoneEdit.getText().toString();
        if (!Validator.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号", mContext);
            return;
        }

        String verifyCode = verifyCodeEdit.getText().toString();
        // The code counts as valid when the returned message is null or empty, which is what
        // TextUtils.isEmpty tests.
        String error = Validator.checkVerifyCode(verifyCode);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(error, mContext);
            return;
        }

        // The progress dialog opened here is closed by FindPwdUserNameCallback, which calls
        // dismissProgress on every result.
        DialogManager.getInstance().showProgress(mContext, "数据加载中，请稍候");
        // As with code requests, an earlier lookup still held is cancelled before the new one
        // replaces it.
        if(verifyRequest != null){
            verifyRequest.cancelTask();
        }
        verifyRequest = new UserNameListLoader(mContext);
        verifyRequest.loadUserNameList(phone, verifyCode, submitCallback);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, however it is triggered, also calls dismissBusy.
        DialogManager.getInstance().dismissBusy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel closes through dismissBusy and returns to login with the saved account, just
        // like the back button.
        super.onCancel(dialog);
        DialogManager.getInstance().dismissBusy();
        LoginManager.loginWithSavedAccount(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Either field is still null if its action was never triggered, hence the checks.
        if (sendCodeRequest != null) {
            sendCodeRequest.cancelTask();
        }
        if (verifyRequest != null) {
            verifyRequest.cancelTask();
        }
    }
}
