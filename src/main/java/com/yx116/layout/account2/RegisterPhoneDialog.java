/*
 * Shows the phone step of registration. The user enters a phone number and a verification code,
 * can ask for a code to be sent, and moves on only once the agreement box is checked and both
 * fields pass Validator. onCreateView inflates the layout, binds the views in initView and creates
 * the RegisterPhoneCallback that requestPhoneCode hands to VerifyCodeRequester. Listeners are
 * attached in initListener and removed in onBeforeDismiss. The back image, cancel and the
 * plain-registration link each call DialogManager.dismissTimePicker before their next step.
 */
package com.yx116.layout.account2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.VerifyCodeRequester;
import com.yx116.layout.base.BaseAnimationDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;
import com.yx116.layout.widget.TimeTextView;

@SuppressLint("ValidFragment")
public class RegisterPhoneDialog extends BaseAnimationDialog implements OnClickListener {
    private View contentView;
    private ImageView imgBack;
    private EditText etPhone;
    private EditText etPhoneCode;
    /**
     * Package-private so RegisterPhoneCallback can call stopRun on it when a code request reports
     * a result other than 1.
     */
    TimeTextView getPhoneCodeButton;
    private Button sendPhoneCodeButton; // 下一步按钮
    private CheckBox cbAgreement;
    private TextView tvAgreement;
    private TextView tvRegistNormal;

    /**
     * Last requester started, kept so that the next request or onDestroy can cancel it.
     */
    private VerifyCodeRequester codeRequest;
    /**
     * Written into the phone field by initView. Both account and code are null when the dialog is
     * built through the no-argument constructor.
     */
    private String account;
    private String code;
    /**
     * Created once in initCallBack and reused by every code request, so each result reaches this
     * dialog's button.
     */
    private ActionCallBack callBack;

    public RegisterPhoneDialog(Context context, String account, String code) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.account = account;
        this.code = code;
    }

    /** For the system's restore, after which the dialog closes itself (see BaseAnimationDialog). */
    public RegisterPhoneDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are found by resource name through ResourceReflector, and initView must run after
        // this because every findView call searches inside contentView.
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_reg_phone_code");
        initView();
        initCallBack();
        return contentView;
    }


    /**
     * 查找界面控件并处理
     */
    private void initView() {
        imgBack = ResourceReflector.getInstance(mContext).findView(contentView,
                "regist_back");
        etPhone = ResourceReflector.getInstance(mContext).findView(contentView,
                "et_label_phone");
        etPhoneCode = ResourceReflector.getInstance(mContext).findView(contentView,
                "et_phone_code");
        getPhoneCodeButton = ResourceReflector.getInstance(mContext)
                .findView(contentView, "getPhoneCode");
        cbAgreement = ResourceReflector.getInstance(mContext).findView(contentView,
                "cb_regist_phone");
        tvAgreement = ResourceReflector.getInstance(mContext).findView(contentView,
                "tv_agreement_text");
        sendPhoneCodeButton = ResourceReflector.getInstance(mContext)
                .findView(contentView, "sendPhoneCode");
        tvRegistNormal = ResourceReflector.getInstance(mContext).findView(contentView,
                "tv_regist_normal");

        Validator.setNoSpaceFilter(etPhone);
        Validator.setNoSpaceFilter(etPhoneCode);
        // Prefills both fields from the constructor arguments.
        etPhone.setText(account);
        etPhoneCode.setText(code);
    }

    @Override
    public void initListener() {
        tvAgreement.setOnClickListener(this); // 协议
        imgBack.setOnClickListener(this);
        getPhoneCodeButton.setOnClickListener(this);
        sendPhoneCodeButton.setOnClickListener(this);
        tvRegistNormal.setOnClickListener(this);

    }

    @Override
    public void onBeforeDismiss() {
        imgBack.setOnClickListener(null);
        tvAgreement.setOnClickListener(null); // 协议
        getPhoneCodeButton.setOnClickListener(null);
        sendPhoneCodeButton.setOnClickListener(null);
        tvRegistNormal.setOnClickListener(null);
    }

    /**
     * 初始化回调函数
     */
    private void initCallBack() {
        callBack = new RegisterPhoneCallback(this);
    }

    @Override
    public void onClick(View v) {
        // Each view's own id is compared, since the layout is resolved by name and has no
        // compile-time id constants here.
        int id = v.getId();
        if(id == imgBack.getId()) {
            DialogManager.getInstance().dismissTimePicker();
            LoginManager.loginWithSavedAccount(mContext);
        }else if(id == tvAgreement.getId()) {
            DialogManager.getInstance().showAgreement(mContext);
        }else if(id == getPhoneCodeButton.getId()){
            requestPhoneCode(); // 获取验证码
        }else if(id == sendPhoneCodeButton.getId()){
            next();
        }else if(id == tvRegistNormal.getId()){
            DialogManager.getInstance().dismissTimePicker();
            DialogManager.getInstance().showWait(mContext); // 普通注册
        }
    }

    /**
     * 请求手机验证码
     */
    private void requestPhoneCode() {
        // The number is trimmed before validation. An invalid number shows a toast and returns
        // before the button starts or any request is made.
        String phone = etPhone.getText().toString().trim();
        if (!Validator.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号", mContext);
            return;
        }
        // The button is started before sending, and RegisterPhoneCallback stops it for any result
        // code other than 1.
        getPhoneCodeButton.startRun();
        // Cancels the previous requester before it is replaced, so at most one is tracked.
        if (codeRequest != null) {
            codeRequest.cancelTask();
        }
        codeRequest = new VerifyCodeRequester(mContext);
        codeRequest.requestVerifyCode(phone, callBack);
    }

    /**
     * 下一步，检查协议勾选、手机号和验证码格式
     */
    private void next() {
        // Checks run in a fixed order: agreement, phone, code. The first failure shows its toast
        // and stops, so an unchecked box with a bad number shows only the agreement message.
        if (!cbAgreement.isChecked()) {
            ToastUtils.showToast("请同意示例平台协议", mContext);
            return;
        }
        if (!Validator.isPhoneNumber(etPhone.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的手机号", mContext);
            return;
        }
        String phoneCode = etPhoneCode.getText().toString()
                .trim();
        // checkVerifyCode returns text to show. An empty or null result means the code is
        // accepted.
        String errorMsg = Validator.checkVerifyCode(phoneCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg, mContext);
            return;
        }

        String phoneNumber = etPhone.getText().toString().trim();
        // dismissTimePicker is called before showDatePicker receives the trimmed phone number and
        // code.
        DialogManager.getInstance().dismissTimePicker();
        DialogManager.getInstance().showDatePicker(mContext, phoneNumber, phoneCode);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogManager.getInstance().dismissTimePicker();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogManager.getInstance().dismissTimePicker();
        LoginManager.loginWithSavedAccount(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeRequest != null) {
            codeRequest.cancelTask();
        }
    }

}
