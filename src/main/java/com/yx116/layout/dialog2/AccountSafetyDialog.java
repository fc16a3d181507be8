/*
 * Shows the signed-in account's phone number, masked, and its user name, and offers a step into
 * setting up account security. Clicking back only closes this dialog through DialogManager.
 * Clicking continue closes it and asks DialogManager to open the bind-safety dialog with the same
 * unmasked phone and user name. Views are looked up by resource name through ResourceReflector, so
 * onCreate must inflate the layout before initView and initListener run.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;

/**
 * 账号安全弹窗
 * */
public class AccountSafetyDialog extends BaseFullScreenDialog implements View.OnClickListener {
    private View contentView;
    private ImageView imgBack;
    private TextView tvTtitle;

    private TextView phoneText;  //手机号
    private TextView usernameText;  //用户名
    private Button continueButton;  //继续验证

    /**
     * Kept in full; only the label text is masked, and the unmasked value is passed on when
     * continue is clicked.
     */
    private String phone;   //手机号
    private String userName;    //用户名

    /**
     * Both values are only stored here; they reach the views in initView, which runs from
     * onCreate.
     */
    public AccountSafetyDialog(Context context, String phone, String userName) {
        super(context);
        this.phone = phone;
        this.userName = userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is found by name at runtime, and every later findView call searches this
        // inflated view.
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_account_seafety");
        setContentView(contentView);
        initView();
        initListener();
    }

    private void initView() {
        setCancelable(true);
        imgBack = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "win_back");
        tvTtitle =  (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "win_title");
        tvTtitle.setText("设置密保");
        imgBack.setVisibility(View.VISIBLE);

        phoneText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_phone");
        usernameText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_username");
        continueButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_continue");

        // The phone must be at least 8 characters long for substring(4, 8). For example,
        // "13812345678" gives "2345", and replace then shows "1381****678". replace swaps every
        // occurrence of those four characters, not just the one at index 4.
        if (!TextUtils.isEmpty(phone)) {
            String phoneTmp = phone.substring(4, 8);
            String maskedPhone = phone.replace(phoneTmp, "****");
            phoneText.setText(maskedPhone);
        }

        usernameText.setText(userName);
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Clicks are matched by view id, so both views need distinct ids in the layout.
        if (viewId == imgBack.getId()) {
            DialogManager.getInstance().dismissAccountSafety();
        } else if (viewId == continueButton.getId()) {
            // This dialog is dismissed before the next one is shown, so only one of the two is on
            // screen.
            DialogManager.getInstance().dismissAccountSafety();
            DialogManager.getInstance().showBindSafety(mContext, phone, userName);
        }
    }

}
