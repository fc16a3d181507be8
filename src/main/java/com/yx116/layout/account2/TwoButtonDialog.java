/*
 * Non-cancelable full-screen dialog that shows the user name with "登陆中...", plus a switch-account
 * text and a back button whose click handlers come from the caller. Views are looked up by name
 * through ResourceReflector after setContentView, so initView must run after the layout is set. A
 * "LoginSwitch" entry in assets/yx116_setting.ini can hide the switch text. When the file or key
 * is missing, or any read step fails, the text stays visible.
 */
package com.yx116.layout.account2;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.LogUtils;

import java.io.InputStream;
import java.util.Properties;

/*
 * 登陆Loading界面
 */
public class TwoButtonDialog extends BaseFullScreenDialog {


    private View contentView;

    private TextView messageView;

    private TextView switchView;

    private View.OnClickListener switchClickListener;

    private View.OnClickListener backClickListener;

    private String userName;
    private Button backButton;

    public TwoButtonDialog(Context context, String userName,
                         View.OnClickListener switchClickListener, View.OnClickListener backClickListener) {
        super(context);
        // Neither the back key nor an outside touch closes the dialog; only the caller's listeners
        // act.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.switchClickListener = switchClickListener;
        this.backClickListener = backClickListener;
        this.userName = userName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is found by name at runtime rather than through a compiled R id.
        contentView = ResourceReflector.getInstance(mContext).inflateLayout(
                "yl_dialog_logining");
        setContentView(contentView);
        initView();
    }

    private void initView() {
        messageView = (TextView) ResourceReflector.getInstance(mContext)
                .findView(contentView, "message_textview");
        switchView = (TextView) ResourceReflector.getInstance(mContext)
                .findView(contentView, "switch_textview");
        backButton = (Button) ResourceReflector.getInstance(mContext)
                .findView(contentView, "button_back_door");
        // Defaults to true, so the switch text stays visible when the file cannot be read.
        boolean loginSwitch = true;
        try {
            Properties props = new Properties();
            Resources resources = mContext.getResources();
            AssetManager am = resources.getAssets();
            InputStream in = am.open("yx116_setting.ini");
            props.load(in);
            String name = "LoginSwitch";
            // A missing key gives null, whose toString throws a NullPointerException; the catch
            // below then keeps the default.
            Object LoginSwitch = props.get(name);
            // parseBoolean is true only for "true" in any case; a value such as "1" or "yes" gives
            // false and hides the switch text.
            loginSwitch = Boolean.parseBoolean(LoginSwitch.toString());
            in.close();
        } catch (Exception e) {
            // Read errors are only logged; the dialog still opens.
            LogUtils.logErrorData(e.getMessage());
        }
        if (!loginSwitch) {
            switchView.setVisibility(View.GONE);
        }
        // The name is used as given; a null userName shows as "null".
        messageView.setText(userName + "，登陆中...");
        // A null listener leaves the view with no click action.
        switchView.setOnClickListener(switchClickListener);
        backButton.setOnClickListener(backClickListener);
    }

}
