/*
 * Lets the signed-in user change their password. It first loads the account's bind info, and
 * BindInfoCallBack then shows either an original-password row or a phone-code row and attaches the
 * click listeners. On submit, the new password and its confirmation are validated first. An
 * account without a bound phone has the original password checked through UserInfoLoader, with the
 * result going to PwdCodeVerifyCallBack. An account with a bound phone has the SMS code checked
 * through PhoneCodeChecker, with the result going to OriginalPwdVerifyCallBack. Either path then
 * runs ChangePasswordTask, whose result PwdChangeResultCallBack handles.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yx116.layout.account.ChangePasswordTask;
import com.yx116.layout.account.PhoneCodeChecker;
import com.yx116.layout.account.UserInfoLoader;
import com.yx116.layout.account.VerifyCodeRequester;
import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;
import com.yx116.layout.widget.TimeTextView;

//修改密码对话框
public class UpdatePwdDialog extends BaseFullScreenDialog implements View.OnClickListener {
    private View contentView;
    private ImageView imgBack;
    private TextView tvTtitle;

    private EditText originalPwdInput;
    /**
     * Package-visible because both verification callbacks and PwdChangeResultCallBack read the new
     * password from it.
     */
    EditText newPwdInput;
    private EditText confirmPwdInput;
    private EditText codeInput;
    TimeTextView getCodeView;
    private Button confirmButton;

    /**
     * Null until BindInfoCallBack runs. Empty means the password path is used; non-empty means the
     * phone-code path is used and codes are sent to this number.
     */
    String bindPhone;
    LinearLayout originalPwdLayout, phoneCodeLayout;
    View codeLine;

    private UserInfoLoader userInfoTask;
    private ActionCallBack userInfoCallBack;
    private VerifyCodeRequester codeTask;
    private ActionCallBack codeCallBack;
    private PhoneCodeChecker bindTask;
    private ActionCallBack bindCallBack;
    private UserInfoLoader updateTask;
    private ActionCallBack updateCallBack;
    ChangePasswordTask verifyTask;
    ActionCallBack verifyCallBack;


    public UpdatePwdDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_update_pwd");
        setContentView(contentView);
        initView();
        initCallBack();
        // Listeners are not attached here; BindInfoCallBack does that once the bind info arrives,
        // so the buttons stay inert until then.
        loadBindInfo();
    }

    private void initView() {
        setCancelable(true);
        imgBack = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "win_back");
        tvTtitle =  (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "win_title");
        tvTtitle.setText("修改密码");
        imgBack.setVisibility(View.VISIBLE);

        originalPwdInput = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_update_pwd_original_pwd");
        newPwdInput = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_update_pwd_new_pwd");
        confirmPwdInput = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_update_pwd_confirm_pwd");
        codeInput = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_update_pwd_code");
        confirmButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_update_pwd_confirm");
        getCodeView = (TimeTextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_getCode");
        originalPwdLayout = (LinearLayout) ResourceReflector.getInstance(mContext).findView(contentView, "ll_original_pwd");
        phoneCodeLayout = (LinearLayout) ResourceReflector.getInstance(mContext).findView(contentView, "ll_phone_code");
        codeLine  = ResourceReflector.getInstance(mContext).findView(contentView, "line_code");

        Validator.setNoSpaceFilter(originalPwdInput);
        Validator.setNoSpaceFilter(newPwdInput);
        Validator.setNoSpaceFilter(confirmPwdInput);
        Validator.setNoSpaceFilter(codeInput);

    }

    private void initCallBack() {
        // The names of these five callbacks do not reflect their jobs. The field each is stored
        // in, and the task it is handed to, decide when it runs.
        userInfoCallBack = new BindInfoCallBack(this);
        codeCallBack = new CodeTimerStopCallBack(this);
        bindCallBack = new OriginalPwdVerifyCallBack(this);
        verifyCallBack = new PwdChangeResultCallBack(this);
        updateCallBack = new PwdCodeVerifyCallBack(this);
    }

    /**
     * Package-visible and called by BindInfoCallBack rather than by onCreate, so the buttons only
     * react once the form layout is known.
     */
    final void initListener() {
        imgBack.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void loadBindInfo() {
        userInfoTask = new UserInfoLoader(mContext);
        UserInfo cachedUser = LoginManager.getUserInfo();
        // The currently signed-in user is sent to fetch the latest bind info.
        userInfoTask.loadUserInfo(cachedUser, userInfoCallBack);
    }



    private void submitPwdChange() {
        String newPwd = newPwdInput.getText().toString();
        String confirmPwd = confirmPwdInput.getText().toString();
        // Runs before either verification path, so a mismatched or invalid new password stops the
        // submit with a toast and no request is made.
        String error = Validator.checkNewPassword(newPwd, confirmPwd);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToastWithDuration(mContext, error, Toast.LENGTH_SHORT);
            return;
        }
        // This check uses the bindPhone captured by BindInfoCallBack, matching the row that was
        // shown to the user.
        if (TextUtils.isEmpty(bindPhone)) {
            String originalPassword = originalPwdInput.getText().toString();
            if (TextUtils.isEmpty(originalPassword)) {
                ToastUtils.showToastWithDuration(mContext, "请输入原始密码", Toast.LENGTH_SHORT);
                return;
            }
            DialogManager.getInstance().showProgress(mContext, "正在修改...");
            updateTask = new UserInfoLoader(mContext);
            UserInfo userInfo = LoginManager.getUserInfo();
            // The typed original password is set on the signed-in user's object, and the loader
            // sends that object, so the password check is a user-info request with that password.
            userInfo.setPassword(originalPassword);


            updateTask.loadUserInfo(userInfo, updateCallBack);
        } else {
            String phoneNumber = codeInput.getText().toString();
            // phoneNumber here holds the typed code, and Validator.checkVerifyCode returns an
            // error message, or empty when the code is acceptable.
            String errCode = Validator.checkVerifyCode(phoneNumber);
            if (!TextUtils.isEmpty(errCode)) {
                ToastUtils.showToastWithDuration(mContext, errCode, Toast.LENGTH_SHORT);
                return;
            }
            DialogManager.getInstance().showProgress(mContext, "正在修改...");
            bindTask = new PhoneCodeChecker(mContext);
            // The code is checked together with the bound phone it was sent to.
            bindTask.checkPhoneCode(bindPhone, phoneNumber, bindCallBack);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == imgBack.getId()) {
            DialogManager.getInstance().dismissUpdatePwd();
        } else if (viewId == getCodeView.getId()) {
            // The countdown starts at once, and CodeTimerStopCallBack stops it if the request
            // fails.
            getCodeView.startRun();
            // Any earlier code request is cancelled first, so only the latest one reports back.
            if (codeTask != null) {
                codeTask.cancelTask();
            }
            codeTask = new VerifyCodeRequester(mContext);
            // The code always goes to the bound phone; this view is only shown when bindPhone is
            // non-empty.
            codeTask.requestVerifyCode(bindPhone, codeCallBack);
        } else if(viewId == confirmButton.getId()) {
            submitPwdChange();
        }
    }

}
