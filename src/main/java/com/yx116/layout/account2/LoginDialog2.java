/*
 * Login dialog that lists saved accounts, checks the typed credentials and starts a login after a
 * two-second delay. doLogin shows a two-button dialog and schedules a LoginHandlerTimeoutTask on a
 * new Timer. After 2000 ms that task messages a LoginStartHandler, which starts either a
 * LoginLoader or a LoginTask and stores it in this dialog's package-private fields.
 * LoginRetryClickListener and LoginDismissClickListener share that Timer and those fields, so
 * either one can stop the delayed start or cancel the running request. Results go to the
 * LoginCallback made in initData.
 */
package com.yx116.layout.account2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yx116.layout.account.LoginLoader;
import com.yx116.layout.account.LoginTask;
import com.yx116.layout.adapter.AccountAdapter;
import com.yx116.layout.base.BaseAnimationDialog;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.UserDao;
import com.yx116.layout.dialog3.CallbackRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.DensityUtil;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;

import java.util.ArrayList;
import java.util.Timer;

@SuppressLint("ValidFragment")
public class LoginDialog2 extends BaseAnimationDialog implements View.OnClickListener,
        OnItemClickListener {

    private View contentView;

    // LoginDialog组件
    private EditText accountEdit;
    private EditText passwordEdit;
    private ImageView accountSelectButton;
    private TextView findPwdView;
    private Button loginButton;
    private Button registerButton;
    private LinearLayout loginLayout;

    // 弹出窗口组件
    private PopupWindow accountPopup;
    private View accountPopupView;
    private ListView accountListView;

    // 客户往期登录账号
    private ArrayList<UserInfo> accounts;
    // 适配器
    private AccountAdapter accountAdapter;
    // 登录回调
    ActionCallBack loginCallback;
    // 登录任务
    LoginLoader loginLoader;
    /**
     * loginCallback, loginLoader and loginTask are package-private so that LoginStartHandler and
     * the click listeners can read and replace them. Only one of the two request fields is used,
     * as chosen by SwitchConstants.useAltLogin.
     */
    LoginTask loginTask;

    // 用户名
    private String account;
    /**
     * The constructor's account and password only fill the edit boxes in initData. doLogin reads
     * the boxes again, and its local password shadows this field.
     */
    private String password;

    private Button backDoorButton;

    public LoginDialog2(Context context, String account, String password) {
        super(context);
        this.account = account;
        this.password = password;
    }

    /** For the system's restore, after which the dialog closes itself (see BaseAnimationDialog). */
    public LoginDialog2() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        // initView must run before initData, because initData fills the edit boxes and the list
        // view that initView looks up.
        contentView = ResourceReflector.getInstance(mContext)
                .inflateLayout("yl_dialog_login");

        initView();
        initData();

        return contentView;
    }

    // 初始化控件
    private void initView() {
        accountEdit = (EditText) ResourceReflector.getInstance(mContext)
                .findView(contentView, "loginaccount");
        passwordEdit = (EditText) ResourceReflector.getInstance(mContext)
                .findView(contentView, "loginpassword");
        accountSelectButton = (ImageView) ResourceReflector.getInstance(
                mContext).findView(contentView, "btn_select");
        findPwdView = (TextView) ResourceReflector.getInstance(mContext)
                .findView(contentView, "tv_find_pwd");
        loginButton = (Button) ResourceReflector.getInstance(mContext)
                .findView(contentView, "login");
        registerButton = (Button) ResourceReflector.getInstance(mContext)
                .findView(contentView, "register");
        loginLayout = (LinearLayout) ResourceReflector.getInstance(mContext)
                .findView(contentView, "rl_login");

        // The popup content is inflated separately from contentView. It is wrapped in a
        // PopupWindow only on first use, in showAccountPopup.
        accountPopupView = ResourceReflector.getInstance(mContext)
                .inflateLayout("yl_pop_options");
        accountListView = (ListView) ResourceReflector.getInstance(mContext)
                .findView(accountPopupView, "list");

        backDoorButton = (Button) ResourceReflector.getInstance(mContext)
                .findView(contentView, "button_back_door");

        // The no-space filter goes on both edit boxes; doLogin still trims what it reads.
        Validator.setNoSpaceFilter(accountEdit);
        Validator.setNoSpaceFilter(passwordEdit);
    }

    // 初始化数据
    private void initData() {
        accountEdit.setText(account);
        passwordEdit.setText(password);

        // The DAO is opened only to read all saved users and is closed at once. The list is kept
        // in accounts, which also backs the adapter.
        UserDao userDao = new UserDao(mContext);
        accounts = userDao.getAllUsers();
        userDao.close();
        accountAdapter = new AccountAdapter(mContext, accounts);
        accountListView.setAdapter(accountAdapter);

        // The callback is created once here rather than per login, so every request that
        // LoginStartHandler starts reports to the same LoginCallback instance.
        loginCallback = new LoginCallback(this);
    }

    @Override
    public void initListener() {
        accountSelectButton.setOnClickListener(this);
        findPwdView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        accountListView.setOnItemClickListener(this);
        backDoorButton.setOnClickListener(this);
    }

    // 移除onClickListener
    @Override
    public void onBeforeDismiss() {
        accountSelectButton.setOnClickListener(null);
        findPwdView.setOnClickListener(null);
        loginButton.setOnClickListener(null);
        registerButton.setOnClickListener(null);
        accountListView.setOnItemClickListener(null);
        backDoorButton.setOnClickListener(null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // A cancel notifies the registry's login callback through onLoginCancel, but only if one
        // is registered.
        if (CallbackRegistry.getInstance().getLoginCallBack() != null) {
            CallbackRegistry.getInstance().getLoginCallBack().onLoginCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissal also asks DialogManager to close its loading dialog.
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by ID. Every branch that moves to another dialog first calls
        // dismissLoading, either directly or, for the login button, inside doLogin.
        int viewId = view.getId();

        if (viewId == accountSelectButton.getId()) { // 切换账号
            showAccountPopup();
        } else if (viewId == findPwdView.getId()) { // 忘记密码
            DialogManager.getInstance().dismissLoading();
            DialogManager.getInstance().showBusy(mContext);
        } else if (viewId == loginButton.getId()) { // 登陆
            doLogin();
        } else if (viewId == registerButton.getId()) { // 注册
            DialogManager.getInstance().dismissLoading();
            DialogManager.getInstance().showTimePicker(mContext, "", "");
        } else if (viewId == backDoorButton.getId()) { // 后门进入游戏
            DialogManager.getInstance().dismissLoading();
            DialogManager.getInstance().showCountdown(mContext);

        }
    }


    // 显示账号列表
    private void showAccountPopup() {
        // The popup is built once, sized to loginLayout's width at that first call and 123 dp
        // high. Later calls reuse it at that size.
        if (accountPopup == null) {
            accountPopup = new PopupWindow(accountPopupView, loginLayout
                    .getWidth(), DensityUtil.dpToPx(mContext, 123.0F), true);
            accountPopup.setOutsideTouchable(true);
            accountPopup.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("yl_bg_transparent"));
            accountPopup.setFocusable(true);
        }

        accountPopup.showAsDropDown(loginLayout, 0, 0);
        // The adapter is refreshed each time the popup is shown.
        accountAdapter.notifyDataSetChanged();
    }

    // 隐藏账号列表
    private void dismissAccountPopup() {
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
    }

    // 登录
    private void doLogin() {

        // The username is trimmed and length-checked before the password. A non-empty message from
        // Validator is shown as a toast and stops the login.
        final String username = accountEdit.getText().toString().trim();

        String checkResult = Validator.checkUsernameLength(username);
        if (!TextUtils.isEmpty(checkResult)) {
            ToastUtils.showToast(checkResult, mContext);
            return;
        }

        final String password = passwordEdit.getText().toString().trim();
        checkResult = Validator.checkPassword(password);
        if (!TextUtils.isEmpty(checkResult)) {
            ToastUtils.showToast(checkResult, mContext);
            return;
        }

        // 两秒后才真正发起登录，期间可切换账号或取消
        final Handler loginHandler = new LoginStartHandler(this, username,
                password);

        // The LoginStartHandler above is created on the clicking thread. The Timer's background
        // thread only sends it a message, and the login then starts on that thread's looper.
        final Timer timer = new Timer();

        // The retry and dismiss listeners share this Timer. Cancelling it before 2000 ms stops the
        // delayed start; after that, they cancel the request already stored in the dialog.
        final View.OnClickListener onRetryClickListener = new LoginRetryClickListener(
                this, timer, username, password);

        final View.OnClickListener onDismissClickListener = new LoginDismissClickListener(
                this, timer);

        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().showTwoButtons(mContext, username, onRetryClickListener,
                onDismissClickListener);

        // Each click makes a fresh Timer. For example, a click at time t starts the login at t +
        // 2000 ms, unless a listener cancels the timer first.
        timer.schedule(new LoginHandlerTimeoutTask(this, loginHandler), 2000);
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, View view,
                            final int position, long id) {

        // position indexes accounts directly because the adapter was built on this same list.
        UserInfo user = accounts.get(position);
        final String account = user.getAccount();
        final String password = user.getPassword();

        accountEdit.setText(account);
        passwordEdit.setText(password);

        // Choosing an entry only fills both boxes and closes the popup; no login is started.
        dismissAccountPopup();
    }
}
