/*
 * Walks the user through binding a phone as a security contact, with a three-step status bar whose
 * icons and text colors are changed as each stage is reached. The confirm button changes role with
 * the stage. At first it submits the input as a password through UserInfoLoader. resetPhoneStage
 * makes it send an SMS code for a typed number. showCodeStage makes it confirm the code, and
 * showVerifiedStage swaps in the finished layout and keeps the returned token. Each network
 * request reports to an ActionCallBack created in initCallBack. Any request still pending is
 * cancelled when the window detaches.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yx116.layout.account.PhoneBinder;
import com.yx116.layout.account.UserInfoLoader;
import com.yx116.layout.account.VerifyCodeRequester;
import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.Validator;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.widget.TimeTextView;
import com.yx116.layout.widget.plugin.YLEditText;

/**
 * 手机绑定步骤如下:
 * 1. 输入手机号；
 * 2. 输入验证码，点击确认验证码；
 * 3. 判断验证码是否验证成功；
 */
public class BindSafetyDialog extends BaseFullScreenDialog implements View.OnClickListener {

    private View contentView;
    private ImageView imgBack;  //返回
    private TextView tvTtitle;  //标题

    private TextView stageOneIcon;  //第一步状态：[图标]
    private TextView stageOneText;  //第一步名称
    private TextView stageTwoIcon;  //第二步状态：[图标]
    private TextView stageTwoText;  //第二步名称
    private TextView stageThreeIcon;    //第三步状态：[图标]
    private TextView stageThreeText;    //第三步名称
    private TextView tipsText;  //提示消息

    /**
     * Package-visible so the callbacks in this package can show or hide it; showCodeStage hides
     * it.
     */
    TextView phoneErrorText;    //错误消息

    YLEditText securityInput;   //输入框
    private Button confirmButton;   //确认验证
    //获取验证码
    public TimeTextView getCodeButton;

    private LinearLayout mainLayout;    //主要子项
    private LinearLayout newMainLayout; //主要子项

    /**
     * Only one password check runs at a time, because submitPassword cancels the previous loader
     * before it starts a new one.
     */
    private UserInfoLoader updateTask;
    private ActionCallBack updateCallBack;
    VerifyCodeRequester codeTask;
    ActionCallBack codeCallBack;
    PhoneBinder securityTask;
    ActionCallBack securityCallBack;

    /**
     * Set by showVerifiedStage. The back button hands it to DialogManager.updateBindPhone only
     * when it is non-empty, that is, only after binding succeeded.
     */
    String securityToken;

    String userName;    //用户名

    //输入框记录
    String phone;   //手机号
    /**
     * The number the code was sent to. It lives apart from the input box because, in the code
     * stage, that box holds the code instead.
     */
    String phoneNumber;
    String extra;

    /**
     * The second argument is stored as userName; phone keeps the first.
     */
    public BindSafetyDialog(Context context, String phone_num, String phone_extra) {
        super(context);
        phone = phone_num;
        userName = phone_extra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_bind_safety");
        setContentView(contentView);
        // Views must exist before callbacks and listeners that refer to them, and callbacks are
        // created before listeners so a click never finds a null callback.
        initView();
        initCallBack();
        initListener();
    }

    private void initView()
    {
        imgBack = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "win_back");
        tvTtitle =  (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "win_title");
        tvTtitle.setText("设置密保");
        imgBack.setVisibility(View.VISIBLE);

        //绑定手机的步骤状态栏
        stageOneIcon = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_stage_one");
        stageOneText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_stage_one_text");
        stageTwoIcon = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_stage_two");
        stageTwoText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_stage_two_text");
        stageThreeIcon = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_stage_three");
        stageThreeText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_stage_three_text");
        //提示消息
        tipsText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_tips");
        //错误消息
        phoneErrorText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_phone_error");

        //输入框子项（输入手机号 或者 输入验证码）
        securityInput = (YLEditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_security");   //输入框
        confirmButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_security_confirm"); //按钮
        mainLayout = (LinearLayout) ResourceReflector.getInstance(mContext).findView(contentView, "ll_main");
        newMainLayout = (LinearLayout) ResourceReflector.getInstance(mContext).findView(contentView, "ll_new_main");

        getCodeButton = (TimeTextView)ResourceReflector.getInstance(mContext).findView(contentView, "btn_get_code_again");

        //设置背景
        Drawable background = (Drawable) ResourceReflector.getInstance(mContext).getDrawable("border_shape");
        // The input's background and text color come from named resources rather than from the
        // layout itself.
        securityInput.setBackgroundDrawable(background);
        //修改字体颜色
        securityInput.setTextColor(ResourceReflector.getInstance(mContext).getColor("personal_text1"));

        // Spaces are blocked as they are typed, on top of the trim applied when the text is read.
        Validator.setNoSpaceFilter(securityInput);
    }

    //点击事件监听
    private void initListener()
    {
        imgBack.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Cancelling the dialog, for example with the back key, is routed to a separate listener
        // rather than to onClick.
        this.setOnCancelListener(new OnCancelBindListener(this));
    }

    private void initCallBack() {
        updateCallBack = new BindSuccessCallback(this);
        codeCallBack = new LoadingAnimCallback(this);
        securityCallBack = new BindMessageCallback(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == imgBack.getId()) {
            DialogManager.getInstance().dismissBindSafety();
            if (!TextUtils.isEmpty(securityToken)) {
                DialogManager.getInstance().updateBindPhone(securityToken);
            }
        } else if (viewId == getCodeButton.getId()) {
            // The stored number is reused only once showCodeStage has put "发送验证码" into the tips
            // text and phoneNumber is an 11-character string. Otherwise the input box is read
            // again as the number. So a resend during the code stage goes to the same phone, even
            // though the box now holds the code.
            if ((tipsText.getText().toString().indexOf("发送验证码") == -1) || (phoneNumber == null) || (phoneNumber.length() != 11)) {
                phoneNumber = securityInput.getText().toString().trim();
            }
            // The countdown starts before the request is made, whatever the request's outcome.
            getCodeButton.startRun();
            codeTask = new VerifyCodeRequester(mContext);
            codeTask.requestVerifyCode(phoneNumber, codeCallBack);
        } else if (viewId == confirmButton.getId()) {
            // This branch only applies while initListener's listener is in place; resetPhoneStage
            // and showCodeStage replace the confirm button's listener with their own.
            submitPassword();
        }
    }

    private void submitPassword() {
        // Trimmed, so input made only of spaces counts as empty and stops with a toast.
        String password = securityInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastWithDuration(mContext, "请输入密码", Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastWithDuration(mContext, "请输入密码", Toast.LENGTH_SHORT);
            return;
        }

        // The progress dialog stays up until a callback dismisses it, because nothing here closes
        // it.
        DialogManager.getInstance().showProgress(mContext, "正在验证密码");
        UserInfo user = LoginManager.getUserInfo();
        // The typed password is set on the user object that LoginManager returns, and the loader
        // sends that object, so the check uses whatever was typed.
        user.setPassword(password);
        if (updateTask != null) {
            updateTask.cancelTask();
        }
        updateTask = new UserInfoLoader(mContext);
        updateTask.loadUserInfo(user, updateCallBack);
    }

    public void resetPhoneStage() {
        // Clears the input so the next text typed is read as a phone number, and switches the
        // keyboard to phone input.
        securityInput.setText("");
        tipsText.setText("请先输入手机号码");
        stageOneIcon.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("hx_ic_icon_safety_bind"));
        stageOneText.setTextColor(Color.parseColor("#d71b1b"));
        stageTwoIcon.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("hx_ic_icon_safety_bind"));
        securityInput.setInputType(InputType.TYPE_CLASS_PHONE);
        stageTwoText.setTextColor(Color.parseColor("#d71b1b"));
        // From now on confirm sends the SMS through SendSmsClickListener instead of calling
        // onClick.
        confirmButton.setOnClickListener(new SendSmsClickListener(this));
    }

    protected void showCodeStage() {
        securityInput.setText("");
        // Needs phoneNumber to be non-null and at least 8 characters long. For example,
        // "13912345678" becomes "1391****678" in the tips text. That text is also what the
        // get-code branch of onClick checks for "发送验证码".
        tipsText.setText("已经给手机" + phoneNumber.replace(phoneNumber.substring(4, 8), "****") + "发送验证码");
        phoneErrorText.setVisibility(View.GONE);
        confirmButton.setText("确认验证码");
        getCodeButton.setVisibility(View.VISIBLE);
        securityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Confirm now submits the code through BindConfirmClickListener.
        confirmButton.setOnClickListener(new BindConfirmClickListener(this));
    }

    /**
     * Hides the input area and shows the finished layout. Steps two and three are marked with the
     * same icon and red text that resetPhoneStage uses for the earlier steps.
     */
    public void showVerifiedStage(String token) {
        securityToken = token;
        mainLayout.setVisibility(View.GONE);
        stageTwoIcon.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("hx_ic_icon_safety_bind"));
        stageTwoText.setTextColor(Color.parseColor("#d71b1b"));
        stageThreeIcon.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("hx_ic_icon_safety_bind"));
        stageThreeText.setTextColor(Color.parseColor("#d71b1b"));
        newMainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each of the three request types is cancelled only if it was ever started, so pending
        // callbacks are not left running against a dialog that is gone.
        if (updateTask != null) {
            updateTask.cancelTask();
        }
        if (securityTask != null) {
            securityTask.cancelTask();
        }
        if (codeTask != null) {
            codeTask.cancelTask();
        }
    }

}
