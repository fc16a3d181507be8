/*
 * Asks the user whether to switch accounts in a two-button dialog. Confirming clears the logged-in
 * and cached user info, removes overlay views, finishes registered activities and closes all
 * dialogs. It then starts login with the saved account and calls the logout callback's onSwitch if
 * one is registered. The other button just closes this dialog through DialogManager.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.ActivityRegistry;
import com.yx116.layout.dialog3.CallbackRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.res.ResourceReflector;

public class SwitchAccountDialog extends BaseNothingDialog implements View.OnClickListener {
    private View contentView;
    private Button negativeButton;
    private Button positiveButton;
    private TextView tvTitle;
    private TextView messageView;

    public SwitchAccountDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_normal");
        initView();
        initListener();
        // The views are found and wired before setContentView; they come from the inflated
        // contentView, so they exist before it is attached.
        setContentView(contentView);
    }

    private void initView() {
        tvTitle = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "title");
        messageView = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "message");
        negativeButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "negativeButton");
        positiveButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "positiveButton");
        tvTitle.setText("温馨提示");
        messageView.setText("是否切换账号?");
        // The view named negativeButton carries the confirm text and positiveButton the cancel
        // text, and onClick treats them the same way.
        negativeButton.setText("确定");
        positiveButton.setText("取消");
    }

    private void initListener() {
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two buttons are told apart by comparing view ids.
        int id = v.getId();
        if (id == negativeButton.getId()) {
            // User state is cleared first, then the UI is torn down, and only then does the
            // saved-account login start and the callback fire.
            LoginManager.setUserInfo((UserInfo) null);
            LoginManager.setCachedUserInfo(null);
            WindowOverlayManager.getInstance().removeAllViews();
            ActivityRegistry.getInstance().finishAll();
            DialogManager.getInstance().dismissAll();
            LoginManager.loginWithSavedAccount(mContext);
            // The callback is optional; a null callback skips the notification.
            if (CallbackRegistry.getInstance().getLogoutAccountCallBack() != null) {
                CallbackRegistry.getInstance().getLogoutAccountCallBack().onSwitch();
            }
        } else if (id == positiveButton.getId()) {
            // Cancel only closes this dialog and leaves the login state unchanged.
            DialogManager.getInstance().dismissSwitchAccount();
        }
    }
}
