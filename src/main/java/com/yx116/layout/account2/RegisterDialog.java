/*
 * Registration dialog that prefills a generated account name and checks the agreement box and the
 * typed credentials. It then sends a registration through either a RegisterLoader or a
 * RegisterTask, chosen by SwitchConstants.useAltLogin. The request carries LoginManager's stored
 * realName and idCard and reports to the RegisterCallback built in initCallBack, which closes the
 * progress dialog shown before sending. The back button and a cancel both clear the stored real
 * name, close the wait dialog and log in with the saved account. onDestroy cancels whichever
 * request field the flag selects.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx116.layout.account.RegisterLoader;
import com.yx116.layout.account.RegisterTask;
import com.yx116.layout.base.BaseAnimationDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.constant.SwitchConstants;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.CommonUtils;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;

import java.util.Date;

@SuppressLint("ValidFragment")
public class RegisterDialog extends BaseAnimationDialog implements View.OnClickListener {

    private View contentView;

    private ImageView imgBack;

    private EditText accountEdit;
    private EditText passwordEdit;

    private Button registerButton;
    private TextView normalRegisterView;
    private TextView idCardTipView;
    private CheckBox agreementCheckBox;
    private TextView agreementView;

    // 注册回调
    private ActionCallBack registerCallback;

    // 注册任务
    private RegisterLoader registerLoader;
    /**
     * Only one of registerLoader and registerTask is used, picked by SwitchConstants.useAltLogin
     * in both doRegister and onDestroy.
     */
    private RegisterTask registerTask;

    public RegisterDialog(Context context) {
        super(context);
    }

    /** For the system's restore, after which the dialog closes itself (see BaseAnimationDialog). */
    public RegisterDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = ResourceReflector.getInstance(mContext).inflateLayout(
                "yl_dialog_regist_normal");

        // Builds the views and then registerCallback, which doRegister passes to every request.
        initView();
        initCallBack();
        return contentView;
    }

    // 初始化控件
    private void initView() {
        imgBack = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView,
                "iv_back");

        accountEdit = (EditText) ResourceReflector.getInstance(mContext)
                .findView(contentView, "loginaccount2");
        passwordEdit = (EditText) ResourceReflector.getInstance(mContext)
                .findView(contentView, "loginpassword2");

        agreementCheckBox = (CheckBox) ResourceReflector.getInstance(mContext).findView(
                contentView, "cb_regist_normal");
        agreementView = (TextView) ResourceReflector.getInstance(mContext).findView(
                contentView, "tv_agreement_text");

        registerButton = (Button) ResourceReflector.getInstance(mContext)
                .findView(contentView, "login2");
        normalRegisterView = (TextView) ResourceReflector.getInstance(
                mContext).findView(contentView, "tv_regist_normal");
        idCardTipView = (TextView) ResourceReflector.getInstance(
                mContext).findView(contentView, "tv_tiptoIdcard");


        // The no-space filter is set on both boxes before the generated account is written into
        // the first one.
        Validator.setNoSpaceFilter(accountEdit);
        Validator.setNoSpaceFilter(passwordEdit);

        // 预填账号：两个随机字符加上当前时间的时分秒
        String dateString = CommonUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        // The 14-character yyyyMMddHHmmss string loses its first eight date digits, leaving
        // HHmmss. For example, a time of 09:05:07 gives two randomLetter results followed by
        // 090507.
        String randomAccount = "" + CommonUtils.randomLetter() + CommonUtils.randomLetter()
                + dateString.substring(8, dateString.length());
        accountEdit.setText(randomAccount);
    }

    @Override
    public void initListener() {
        // Registers five views; onBeforeDismiss clears the same five.
        imgBack.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        normalRegisterView.setOnClickListener(this);
        idCardTipView.setOnClickListener(this);

    }

    // 移除onClickListener
    @Override
    public void onBeforeDismiss() {
        imgBack.setOnClickListener(null);
        agreementView.setOnClickListener(null);
        registerButton.setOnClickListener(null);
        idCardTipView.setOnClickListener(null);
        normalRegisterView.setOnClickListener(null);
    }

    private void initCallBack() {
        registerCallback = new RegisterCallback(this);

    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Cancelling runs the same three steps as the back button: clear the stored real name,
        // close the wait dialog and log in with the saved account.
        super.onCancel(dialog);
        LoginManager.clearRealName();
        DialogManager.getInstance().dismissWait();
        LoginManager.loginWithSavedAccount(mContext);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == imgBack.getId()) {
            // 点击返回关闭等待界面并返回登陆页面
            LoginManager.clearRealName();
            DialogManager.getInstance().dismissWait();
            LoginManager.loginWithSavedAccount(mContext);
        } else if (viewId == agreementView.getId()) {
            // 协议
            DialogManager.getInstance().showAgreement(mContext);
        } else if (viewId == registerButton.getId()) {
            doRegister();
        } else if (viewId == normalRegisterView.getId()) {
            // Clears the stored real name and closes the wait dialog, then shows the time picker
            // with empty arguments, the same call LoginDialog2's register button makes.
            LoginManager.clearRealName();
            DialogManager.getInstance().dismissWait();
            DialogManager.getInstance().showTimePicker(mContext, "", "");
        } else if (viewId == idCardTipView.getId()) {
            // Passes the saved real name and ID number along with the fixed arguments 3 and false.
            DialogManager.getInstance().showRealName(mContext, null, 3, false, LoginManager.realName,
                    LoginManager.idCard, null);
        }
    }


    private void doRegister() {
        // Checks run in the order agreement, username, password. The first failure shows a toast
        // and returns before any progress dialog or request.
        if (!agreementCheckBox.isChecked()) {
            ToastUtils.showToast("请同意Example平台协议", mContext);
            return;
        }

        String account = accountEdit.getText().toString().trim();
        String checkResult = Validator.checkUsername(account);

        // 检测用户名
        if (!TextUtils.isEmpty(checkResult)) {
            ToastUtils.showToast(checkResult, mContext);
            return;
        }

        // 检测密码
        String password = passwordEdit.getText().toString().trim();
        checkResult = Validator.checkPassword(password);
        if (!TextUtils.isEmpty(checkResult)) {
            ToastUtils.showToast(checkResult, mContext);
            return;
        }

        // RegisterCallback closes this progress dialog for any result code.
        DialogManager.getInstance().showProgress(mContext, "注册中，请稍候...");

        // An earlier request of the selected kind is cancelled before the field is replaced, so
        // repeated taps leave only the newest request referenced.
        if (SwitchConstants.useAltLogin) {
            if (registerLoader != null) {
                registerLoader.cancelLoad();
            }
            registerLoader = new RegisterLoader(mContext);
            // The third argument is an empty string and the sixth is true. realName and idCard are
            // read from LoginManager's static fields at send time.
            registerLoader.register(account, password, "", LoginManager.realName,
                    LoginManager.idCard, true, registerCallback);
        } else {
            if (registerTask != null) {
                registerTask.cancel();
            }
            registerTask = new RegisterTask(mContext);
            registerTask.register(account, password, "", LoginManager.realName,
                    LoginManager.idCard, true, registerCallback);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is read again here, so it must keep the value it had in doRegister for the
        // filled field to be the one cancelled.
        if (SwitchConstants.useAltLogin) {
            if (registerLoader != null) {
                registerLoader.cancelLoad();
            }
        } else {
            if (registerTask != null) {
                registerTask.cancel();
            }
        }
    }

}
