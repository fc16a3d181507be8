/*
 * Lets the user set a new password for the user name given to the constructor. submitResetPassword
 * checks the password with Validator.checkPassword, shows progress and starts a ChangePasswordTask
 * whose result goes to a ResetPwdCallback. Only one task is kept; it is cancelled before the next
 * submit and in onDestroy. On success the callback logs in with the new password. The back image
 * and cancel call dismissHint and then log in with the saved account, and tvLogin calls showWait.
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
import com.yx116.layout.account.ChangePasswordTask;
import com.yx116.layout.base.BaseAnimationDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;

/**
 * 输入新密码的界面
 */
@SuppressLint("ValidFragment")
public class ResetPwdDialog extends BaseAnimationDialog implements OnClickListener {

    private View contentView;
    private ImageView imgBack;
    private Button submitButton;
    private TextView tvLogin;
    /**
     * Package-private, like userName and newPassword, so ResetPwdCallback can read this field and
     * write newPassword.
     */
    EditText etPassword;

    String userName;
    /**
     * Set only by ResetPwdCallback, after a change that returns result code 1.
     */
    String newPassword;
    private ActionCallBack callBack;
    private ChangePasswordTask resetTask;

    public ResetPwdDialog(Context context, String userName) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.userName = userName;
    }

    /** For the system's restore, after which the dialog closes itself (see BaseAnimationDialog). */
    public ResetPwdDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_reset_pwd");
        initView();
        initCallBack();
        return contentView;
    }

    /**
     * 查找界面控件并处理
     */
    private void initView() {
        imgBack = ResourceReflector.getInstance(mContext).findView(contentView, "iv_back");
        etPassword = ResourceReflector.getInstance(mContext).findView(contentView, "update_pwd_et_pwd");
        submitButton = ResourceReflector.getInstance(mContext).findView(contentView, "update_btn_pwd");
        // tvLogin is bound to the view named tv_regist_normal.
        tvLogin = ResourceReflector.getInstance(mContext).findView(contentView, "tv_regist_normal");
        Validator.setNoSpaceFilter(etPassword);
    }

    /**
     * 初始化回调函数
     */
    private void initCallBack() {
        callBack = new ResetPwdCallback(this);
    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onBeforeDismiss() {
        imgBack.setOnClickListener(null);
        submitButton.setOnClickListener(null);
        tvLogin.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == imgBack.getId()) {
            DialogManager.getInstance().dismissHint();
            LoginManager.loginWithSavedAccount(mContext);
        }else if(id == submitButton.getId()){
            submitResetPassword();
        }else if(id == tvLogin.getId()){
            DialogManager.getInstance().dismissHint();
            DialogManager.getInstance().showWait(mContext);
        }
    }

    private void submitResetPassword() {
        // The password is trimmed first. Any non-empty error from checkPassword is shown and the
        // request is skipped.
        String password = etPassword.getText().toString().trim();
        String errorMsg = Validator.checkPassword(password);
        if(!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg, mContext);
            return;
        }

        // ResetPwdCallback dismisses this progress for every result code.
        DialogManager.getInstance().showProgress(mContext, "正在提交...");
        // Cancels the previous task so that at most one is tracked.
        if (resetTask != null) {
            resetTask.cancel();
        }
        resetTask = new ChangePasswordTask(mContext);
        // Only the user name and the password are sent, with no verification code.
        resetTask.changePassword(userName, password, callBack);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogManager.getInstance().dismissHint();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DialogManager.getInstance().dismissHint();
        LoginManager.loginWithSavedAccount(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resetTask != null) {
            resetTask.cancel();
        }
    }
}
