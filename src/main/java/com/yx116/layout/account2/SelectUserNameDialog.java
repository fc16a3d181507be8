/*
 * Shows a list of user names and lets the user pick one before moving on. The selection lives in
 * each UserName's isSelect string as "1" or "0". onItemClick marks exactly the tapped entry and
 * refreshes the adapter, and next takes the first entry marked "1". With no selection a toast asks
 * for one; otherwise dismissUserList is called and showHint receives the chosen name. The back
 * image and cancel return to login with the saved account.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.adapter.UserNameAdapter;
import com.yx116.layout.base.BaseAnimationDialog;
import com.yx116.layout.bean.UserName;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.widget.NoScrollListView;

import java.util.ArrayList;

/**
 * 用户名选择列表界面
 */
@SuppressLint("ValidFragment")
public class SelectUserNameDialog extends BaseAnimationDialog implements OnClickListener, OnItemClickListener {
    /**
     * The same list is given to UserNameAdapter. onItemClick edits its entries in place and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<UserName> userNames;
    private View contentView;
    private ImageView imgBack;
    private NoScrollListView userListView;
    private Button selectButton;

    private UserNameAdapter userNameAdapter;

    public SelectUserNameDialog(Context context, ArrayList<UserName> userNames) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.userNames = userNames;
    }

    /** For the system's restore, after which the dialog closes itself (see BaseAnimationDialog). */
    public SelectUserNameDialog() {
        // An empty list lets initView and next run after a restore, and next then finds no
        // selection and shows the toast.
        this.userNames = new ArrayList<UserName>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_find_pwd_select_usename");
        initView();
        return contentView;
    }

    private void initView() {
        imgBack = ResourceReflector.getInstance(mContext).findView(contentView, "iv_back");
        userListView = ResourceReflector.getInstance(mContext).findView(contentView, "username_chit_list");
        selectButton = ResourceReflector.getInstance(mContext).findView(contentView, "select_name_bt");

        userNameAdapter = new UserNameAdapter(mContext, userNames);
        userListView.setAdapter(userNameAdapter);
    }


    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        userListView.setOnItemClickListener(this);
    }

    @Override
    public void onBeforeDismiss() {
        imgBack.setOnClickListener(null);
        selectButton.setOnClickListener(null);
        userListView.setOnItemClickListener(null);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == imgBack.getId()) {
            DialogManager.getInstance().dismissUserList();
            LoginManager.loginWithSavedAccount(mContext);
        }else if(id == selectButton.getId()){
            next();
        }
    }

    private void next() {
        // Stays null when no entry is marked, and TextUtils.isEmpty treats that like an empty
        // name.
        String userName = null;
        for(UserName u : userNames) {
            // getIsSelect must not return null, since equals is called on it. The first "1" wins,
            // so flags "0","1","1" select the second name.
            if(u.getIsSelect().equals("1")) {
                userName = u.getUsername();
                break;
            }
        }

        if(TextUtils.isEmpty(userName)) {
            ToastUtils.showToast("请选择一个用户名",mContext);
            return;
        }

        DialogManager.getInstance().dismissUserList();
        DialogManager.getInstance().showHint(mContext, userName);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal also calls dismissUserList, after the base class runs.
        super.onDismiss(dialog);
        DialogManager.getInstance().dismissUserList();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DialogManager.getInstance().dismissUserList();
        LoginManager.loginWithSavedAccount(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sets the tapped position to "1" and every other entry to "0", so at most one is
        // selected. Tapping position 2 of four entries gives 0,0,1,0.
        for(int i = 0; i<userNames.size(); i++) {
            if(i == position) {
                userNames.get(i).setIsSelect("1");
            }else{
                userNames.get(i).setIsSelect("0");
            }
        }
        userNameAdapter.notifyDataSetChanged();
    }
}
