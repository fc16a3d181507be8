/*
 * Shows a small loading window while the logged-in user's info is loaded again to learn their
 * real-name status. onCreate creates AuthCallBack2 and passes it to UserInfoLoader, along with a
 * UserInfo built from LoginManager's current user. If the user presses back before the load ends,
 * onCancel cancels the loader, closes this dialog through DialogManager, refreshes the overlay and
 * shows a toast. When real-name is required, it also reports status 3 to resultCallBack.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.yx116.layout.account.UserInfoLoader;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.DensityUtil;
import com.yx116.layout.util.ToastUtils;

public class MessageDialog extends BaseNothingDialog implements DialogInterface.OnCancelListener {
    // 弹窗宽高（DP）
    private final int DIALOG_WIDTH = 285;
    private final int DIALOG_HEIGHT = 80;

    Context mContext;
    private View contentView;
    private TextView tvHint;

    private ActionCallBack authCallBack;
    private UserInfoLoader authManager;

    // 是否需要实名认证  默认false
    boolean realNameRequired = false;
    /**
     * Receives status 3 from onCancel, and only when realNameRequired is true.
     */
    ActionCallBack resultCallBack;

    public MessageDialog(Context context, boolean requireAuth, ActionCallBack callback) {
        super(context);
        this.mContext = context;
        this.realNameRequired = requireAuth;
        this.resultCallBack = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_loading");
        setContentView(contentView);
        // Back cancels the dialog and so reaches onCancel, while a touch outside does nothing.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        initView();
        initCallBack();
        // The load starts as soon as the view exists, so it must run after initCallBack; otherwise
        // authCallBack would still be null.
        verifyRealName();
    }

    private void initView() {
        tvHint = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "loading_tv_hint");
    }

    private void initCallBack() {
        authCallBack = new AuthCallBack2(this) ;
    }

    private void verifyRealName() {
        authManager = new UserInfoLoader(mContext);
        UserInfo loginTo = new UserInfo(LoginManager.getUserInfo(), false);
        authManager.loadUserInfo(loginTo, authCallBack);
    }

    public void setMessage(CharSequence msg) {
        tvHint.setText(msg);
    }

    @Override
    public void show() {
        super.show();
        final Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The fixed 285 × 80 dp size is converted to pixels for the screen density and set after
        // super.show(), once the window is shown.
        lp.width = DensityUtil.dp2px(mContext, DIALOG_WIDTH);
        lp.height = DensityUtil.dp2px(mContext, DIALOG_HEIGHT);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // authManager is assigned in onCreate, which runs before the dialog can be shown and
        // cancelled.
        authManager.cancelTask();
        DialogManager.getInstance().dismissMessage();
        WindowOverlayManager.getInstance().refreshOverlay(mContext);
        // 要求实名认证
        if (realNameRequired) {
            ToastUtils.showToastWithDuration(mContext, "取消支付（请先进行实名认证）", Toast.LENGTH_SHORT);
            resultCallBack.onActionResult(3, null);
        } else {
            ToastUtils.showToastWithDuration(mContext, "获取实名认证信息失败， 请稍后重试", Toast.LENGTH_SHORT);
        }
    }

}
