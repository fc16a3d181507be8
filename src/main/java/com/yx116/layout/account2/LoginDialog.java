/*
 * Collects an account and password and either logs in or registers. Login is deferred: after
 * validation it closes the countdown, shows a two-button dialog with the account, and schedules a
 * LoginTimeoutTask 2000 ms later that holds a LoginTaskHandler, which issues the actual request.
 * Registration starts at once behind a progress dialog, and its result goes to
 * LoginSuccessCallback. SwitchConstants.useAltLogin selects LoginLoader and RegisterLoader when
 * true, or LoginTask and RegisterTask otherwise. loginCallback, loginRequest and altLoginRequest
 * are package-private because LoginTaskHandler reads and replaces them.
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

import com.yx116.layout.account.LoginLoader;
import com.yx116.layout.account.LoginTask;
import com.yx116.layout.account.RegisterLoader;
import com.yx116.layout.account.RegisterTask;
import com.yx116.layout.base.BaseAnimationDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.constant.SwitchConstants;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.CallbackRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;

import java.util.Timer;

/**
 * 请先登录页面
 */
@SuppressLint("ValidFragment")
public class LoginDialog extends BaseAnimationDialog implements View.OnClickListener {

    /** 登录布局 */
    private View contentView;

    /** 账号输入框 */
    private EditText accountEdit;

    /** 密码输入框 */
    private EditText passwordEdit;

    /** 登录按钮 */
    private Button loginButton;

    /** 注册按钮 */
    private Button registerButton;

    /** 返回按钮 */
    private ImageView imgBack;

    /** 登录结果回调 */
    ActionCallBack loginCallback;

    /** 注册结果回调 */
    private ActionCallBack registerCallback;

    /** 登录请求 */
    LoginLoader loginRequest;
    /**
     * Shares package access with loginRequest so LoginTaskHandler can cancel and replace it; which
     * one is used depends on useAltLogin when the message is handled.
     */
    LoginTask altLoginRequest;

    /** 注册请求 */
    private RegisterLoader registerRequest;
    /**
     * Counterpart for registration: RegisterLoader is used when useAltLogin is true, RegisterTask
     * otherwise.
     */
    private RegisterTask altRegisterRequest;

    public LoginDialog(Context context) {
        super(context);
    }

    /** For the system's restore, after which the dialog closes itself (see BaseAnimationDialog). */
    public LoginDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setCancelable(true) lets a cancel reach onCancel, which reports onLoginCancel to the
        // registered login callback.
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_login_backdoor");
        initView();
        initData();

        setCancelable(true);

        return contentView;
    }

    /**
     * 初始化控件
     */
    private void initView() {

        imgBack = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "iv_back");
        accountEdit = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "loginaccount");
        passwordEdit = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "loginpassword");

        loginButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "login");
        registerButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "register");

        // Both fields get the same named drawable as background and a filter from
        // Validator.setNoSpaceFilter; login and register still trim() the text before checking it.
        accountEdit.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("background_corners_edit"));
        passwordEdit.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("background_corners_edit"));
        Validator.setNoSpaceFilter(accountEdit);
        Validator.setNoSpaceFilter(passwordEdit);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // LoginTaskHandler passes loginCallback to the login request, while register() passes
        // registerCallback, a LoginSuccessCallback, to the register request.
        loginCallback = new LoginResultCallback(this);
        registerCallback = new LoginSuccessCallback(this);
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onBeforeDismiss() {
        // Clears the login and register listeners set in initListener.
        loginButton.setOnClickListener(null);
        registerButton.setOnClickListener(null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel notifies the registered login callback, if one is set, through onLoginCancel.
        if (CallbackRegistry.getInstance().getLoginCallBack() != null) {
            CallbackRegistry.getInstance().getLoginCallBack().onLoginCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal calls dismissCountdown.
        DialogManager.getInstance().dismissCountdown();
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();

        if (viewId == loginButton.getId()) {
            login();

        } else if (viewId == registerButton.getId()) {
            register();

        } else if (viewId == imgBack.getId()) {
            // Back does not dismiss this dialog itself; it calls dismissCountdown and reports
            // onLoginCancel to the registered callback, if any.
            DialogManager.getInstance().dismissCountdown();
            if (CallbackRegistry.getInstance().getLoginCallBack() != null) {
                CallbackRegistry.getInstance().getLoginCallBack().onLoginCancel();
            }
        }
    }

    /**
     * 登录
     */
    private void login() {
        // 账号验证
        String account = accountEdit.getText().toString().trim();
        // Login checks the account only with checkUsernameLength, while register() uses
        // checkUsername; either way, a non-empty message is shown as a toast and the method
        // returns.
        String usernameError = Validator.checkUsernameLength(account);
        if (!TextUtils.isEmpty(usernameError)) {
            ToastUtils.showToast(usernameError, mContext);
            return;
        }

        // 密码验证
        String password = passwordEdit.getText().toString().trim();
        String pwdError = Validator.checkPassword(password);
        if (!TextUtils.isEmpty(pwdError)) {
            ToastUtils.showToast(pwdError, mContext);
            return;
        }

        // 延时发送登录请求
        LoginTaskHandler mHandler = new LoginTaskHandler(this, account, password);

        // 创建定时器
        Timer timer = new Timer();
        // One listener serves both buttons of the two-button dialog and is given the timer, so
        // either button can act on the task scheduled below.
        LoginCancelClickListener listener = new LoginCancelClickListener(this, timer);

        // 显示登录请求结果界面
        DialogManager.getInstance().dismissCountdown();
        // LoginResultCallback later closes this two-button dialog and, when the result is not 1,
        // shows the countdown again.
        DialogManager.getInstance().showTwoButtons(mContext, account, listener, listener);

        // 2秒后发送请求
        timer.schedule(new LoginTimeoutTask(this, mHandler), 2000L);
    }

    /**
     * 注册
     */
    private void register() {

        // 账号验证
        String account = accountEdit.getText().toString().trim();
        // A returned message that is null or empty means the input passed; the same variable is
        // reused for the password check.
        String error = Validator.checkUsername(account);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(error, mContext);
            return;
        }

        // 密码验证
        String password = passwordEdit.getText().toString().trim();
        error = Validator.checkPassword(password);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(error, mContext);
            return;
        }

        // 显示Loading界面
        DialogManager.getInstance().showProgress(mContext, "注册中，请稍候...");

        // In both branches, an earlier request of that kind is cancelled before it is replaced
        // (cancelLoad or cancel), and both get the same arguments: an empty third string,
        // LoginManager.realName, LoginManager.idCard, true, and registerCallback.
        if (SwitchConstants.useAltLogin) {
            // 发送注册请求
            if (registerRequest != null) {
                registerRequest.cancelLoad();
            }
            registerRequest = new RegisterLoader(mContext);
            registerRequest.register(account, password, "", LoginManager.realName,
                    LoginManager.idCard, true, registerCallback);
        } else {
            // 发送注册请求
            if (altRegisterRequest != null) {
                altRegisterRequest.cancel();
            }
            altRegisterRequest = new RegisterTask(mContext);
            altRegisterRequest.register(account, password, "", LoginManager.realName,
                    LoginManager.idCard, true, registerCallback);
        }

    }
}
