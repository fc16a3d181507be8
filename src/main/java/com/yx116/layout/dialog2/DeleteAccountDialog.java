/*
 * Builds the cancel-account screen from a layout looked up by name. It shows the user name and the
 * masked phone, and chooses which input to show from whether a bound phone was passed. The
 * get-code link starts its countdown and sends a code request to the bound phone;
 * DeleteCodeCallBack reads getCodeView to stop that countdown on failure. Confirm checks the
 * visible input, shows a progress hint and starts AccountCanceller with the code or the password,
 * leaving the other empty, and DeleteAccountCallBack gets the result. Both request objects are
 * kept in fields so that a newer code request, or detaching from the window, can cancel them.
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

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.AccountCanceller;
import com.yx116.layout.account.VerifyCodeRequester;
import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;
import com.yx116.layout.widget.TimeTextView;

/**
 * 注销账号弹窗
 * With a bound phone the account is cancelled with an SMS code sent to it (ctype 1), otherwise
 * with the account password (ctype 3), the same choice UpdatePwdDialog makes.
 */
public class DeleteAccountDialog extends BaseFullScreenDialog implements View.OnClickListener {
    private View contentView;
    private ImageView imgBack;
    private TextView tvTtitle;

    private TextView phoneText;     //手机号
    private TextView usernameText;  //用户名
    private LinearLayout phoneCodeLayout;
    private LinearLayout passwordLayout;
    private EditText codeInput;
    private EditText passwordInput;
    /**
     * Package-private so DeleteCodeCallBack can call stopRun() on it when the code request fails.
     */
    TimeTextView getCodeView;
    private Button confirmButton;

    /**
     * Null or empty selects the password path in both initView and submit; otherwise it is also
     * the number the code is sent to.
     */
    private String bindPhone;   //绑定的手机号
    private String userName;    //用户名

    /**
     * Holds the latest code request, so that the next tap or onDetachedFromWindow can cancel it.
     */
    private VerifyCodeRequester codeTask;
    private ActionCallBack codeCallBack;
    /**
     * Set in submit and cancelled in onDetachedFromWindow.
     */
    private AccountCanceller cancelTask;
    private ActionCallBack cancelCallBack;

    public DeleteAccountDialog(Context context, String bindPhone, String userName) {
        super(context);
        // Boolean.FALSE unboxes to false, so the print never runs and only the class reference to
        // AntilazyLoad stays in the code.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.bindPhone = bindPhone;
        this.userName = userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and every view in initView are looked up by resource name through
        // ResourceReflector rather than by generated ids.
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_delete_account");
        setContentView(contentView);
        initView();
        // Both callbacks are created before the click listeners are set, so onClick never passes a
        // null callback to a request.
        codeCallBack = new DeleteCodeCallBack(this);
        cancelCallBack = new DeleteAccountCallBack(this);
        imgBack.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initView() {
        imgBack = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "win_back");
        tvTtitle = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "win_title");
        tvTtitle.setText("注销账号");
        imgBack.setVisibility(View.VISIBLE);

        phoneText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_phone");
        usernameText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_username");
        phoneCodeLayout = (LinearLayout) ResourceReflector.getInstance(mContext).findView(contentView, "ll_phone_code");
        passwordLayout = (LinearLayout) ResourceReflector.getInstance(mContext).findView(contentView, "ll_password");
        codeInput = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_delete_code");
        passwordInput = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_delete_pwd");
        getCodeView = (TimeTextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_getCode");
        confirmButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_delete_confirm");

        usernameText.setText(userName);
        // TextUtils.isEmpty treats null and "" the same, so either one means no bound phone.
        if (TextUtils.isEmpty(bindPhone)) {
            phoneText.setText("未绑定");
            phoneCodeLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
        } else {
            // 13812345678 is shown as 138****5678.
            phoneText.setText(bindPhone.length() == 11
                    ? bindPhone.substring(0, 3) + "****" + bindPhone.substring(7) : bindPhone);
            phoneCodeLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
        }
        Validator.setNoSpaceFilter(codeInput);
        Validator.setNoSpaceFilter(passwordInput);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The handler tells the three views apart by id, so the layout must give them distinct
        // ids.
        if (viewId == imgBack.getId()) {
            DialogManager.getInstance().dismissDeleteAccount();
        } else if (viewId == getCodeView.getId()) {
            // DeleteCodeCallBack stops the countdown again if the request fails.
            getCodeView.startRun();
            // The previous request is cancelled before this tap's request replaces it, so a late
            // failure of the older one cannot stop the countdown this tap started.
            if (codeTask != null) {
                codeTask.cancelTask();
            }
            codeTask = new VerifyCodeRequester(mContext);
            codeTask.requestVerifyCode(bindPhone, codeCallBack);
        } else if (viewId == confirmButton.getId()) {
            submit();
        }
    }

    /**
     * Only the value for the visible input is read, and the other is passed to cancelAccount as
     * "". For example, with no bound phone and " abc " typed, code is "" and password is "abc".
     */
    private void submit() {
        String code = "";
        String password = "";
        if (TextUtils.isEmpty(bindPhone)) {
            password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToastWithDuration(mContext, "请输入密码", Toast.LENGTH_SHORT);
                return;
            }
        } else {
            code = codeInput.getText().toString().trim();
            // checkVerifyCode returns an error text, empty when the code passes, and that text is
            // shown as the toast.
            String error = Validator.checkVerifyCode(code);
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.showToastWithDuration(mContext, error, Toast.LENGTH_SHORT);
                return;
            }
        }
        // The progress hint appears only after validation passes, so invalid input leaves no
        // spinner on screen.
        DialogManager.getInstance().showProgress(mContext, "正在注销...");
        cancelTask = new AccountCanceller(mContext);
        cancelTask.cancelAccount(code, password, cancelCallBack);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Late results must not reach the closed screen.
        if (codeTask != null) {
            codeTask.cancelTask();
        }
        if (cancelTask != null) {
            cancelTask.cancelTask();
        }
    }
}
