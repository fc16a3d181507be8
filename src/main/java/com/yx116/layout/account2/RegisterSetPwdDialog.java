/*
 * Shows the password step of registration. The typed password is checked by
 * Validator.checkPassword and then sent together with the account and code given to the
 * constructor. SwitchConstants.useAltLogin chooses between a RegisterLoader and a RegisterTask,
 * and the kept instance of the chosen kind is cancelled before a new submit and in onDestroy.
 * Results go to a RegisterSetPwdCallback created in onCreateView. The back image and cancel both
 * call dismissDatePicker and then showTimePicker with the stored account and code. The
 * plain-registration link calls showWait.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.RegisterLoader;
import com.yx116.layout.account.RegisterTask;
import com.yx116.layout.base.BaseAnimationDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.constant.SwitchConstants;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;

/**
 * 注册，设置密码界面
 */
@SuppressLint("ValidFragment")
public class RegisterSetPwdDialog extends BaseAnimationDialog implements OnClickListener {
    private View contentView;
    private ImageView imgBack;
    private EditText etPassword;
    private Button loginButton;
    private TextView tvRegistNormal;

    /**
     * Only one of these two is used per submit, picked by useAltLogin at that moment.
     */
    private RegisterTask legacyRegisterTask;
    private  RegisterLoader newRegisterTask;
    /**
     * Passed to the constructor and never edited here. They are sent unchanged with the password
     * and handed back to showTimePicker.
     */
    private String account;
    private String code;
    private ActionCallBack callBack;

    public RegisterSetPwdDialog(Context context, String account, String code) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.account = account;
        this.code = code;
    }

    /** For the system's restore, after which the dialog closes itself (see BaseAnimationDialog). */
    public RegisterSetPwdDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must follow this inflation because every findView call searches inside
        // contentView.
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_reg_set_pwd");
        initView();
        initCallBack();
        return contentView;
    }

    /**
     * 查找界面控件并处理
     */
    private void initView() {
        imgBack = ResourceReflector.getInstance(mContext).findView(contentView, "regist_back");
        etPassword = ResourceReflector.getInstance(mContext).findView(contentView, "loginpassword2");
        loginButton = ResourceReflector.getInstance(mContext).findView(contentView, "login2");
        tvRegistNormal = ResourceReflector.getInstance(mContext).findView(contentView, "tv_regist_normal");
        Validator.setNoSpaceFilter(etPassword);
    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        tvRegistNormal.setOnClickListener(this);
    }

    @Override
    public void onBeforeDismiss() {
        imgBack.setOnClickListener(null);
        loginButton.setOnClickListener(null);
        tvRegistNormal.setOnClickListener(null);
    }

    /**
     * 初始化回调函数
     */
    private void initCallBack() {
        callBack = new RegisterSetPwdCallback(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each view's own id is compared, since the layout is resolved by name.
        if(id == imgBack.getId()) {
            DialogManager.getInstance().dismissDatePicker();
            // String.valueOf turns a null account or code into the text null here, whereas
            // onCancel passes the raw values.
            DialogManager.getInstance().showTimePicker(mContext, String.valueOf(account), String.valueOf(code));
        }else if(id == loginButton.getId()){
            submitRegister();
        }else if(id == tvRegistNormal.getId()){
            DialogManager.getInstance().dismissDatePicker();
            DialogManager.getInstance().showWait(mContext);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogManager.getInstance().dismissDatePicker();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DialogManager.getInstance().dismissDatePicker();
        DialogManager.getInstance().showTimePicker(mContext, account, code);
    }


    /**
     * 根据账号、密码和验证码进行注册
     */
    private void submitRegister() {
        // The password is trimmed before checking. A non-empty error from checkPassword is shown
        // as a toast and nothing is sent.
        String pwd = etPassword.getText().toString().trim();
        String errorMsg = Validator.checkPassword(pwd);
        if(!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg, mContext);
            return;
        }

        // Progress is shown before the task starts, and RegisterSetPwdCallback dismisses it for
        // every result code.
        DialogManager.getInstance().showProgress(mContext, "注册中，请稍候...");
        if (SwitchConstants.useAltLogin) {
            // Each branch cancels its own previous task first, so repeated taps keep one request
            // of that kind.
            if (newRegisterTask != null) {
                newRegisterTask.cancelLoad();
            }
            newRegisterTask = new RegisterLoader(mContext);
            newRegisterTask.register(account, pwd, code, null, null, false, callBack);
        } else {
            if (legacyRegisterTask != null) {
                legacyRegisterTask.cancel();
            }
            legacyRegisterTask  = new RegisterTask(mContext);
            legacyRegisterTask.register(account, pwd, code, null, null, false, callBack);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (SwitchConstants.useAltLogin) {
            if (newRegisterTask != null) {
                newRegisterTask.cancelLoad();
            }
        } else {
            if (legacyRegisterTask != null) {
                legacyRegisterTask.cancel();
            }
        }
    }
}
