/*
 * Confirmation dialog for switching account, with a fixed title, message and button texts. The
 * caller's listener is kept from the constructor and attached to the positive button in onCreate.
 * The negative button closes the dialog through DialogManager.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.res.ResourceReflector;

public class NormalDialog extends BaseNothingDialog {

	private Context mContext;
	private View contentView;
	/**
	 * It is applied only when onCreate runs, so it must be passed at construction.
	 */
	private View.OnClickListener clickListener;
	private TextView tvTitle;
	private TextView tvMessage;
	private Button btnNegative;
	private Button btnPositive;
	
	public NormalDialog(Context context, View.OnClickListener clickListener) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
		this.clickListener = clickListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_normal");
		setContentView(contentView);
		
		// initView must run first, because initListener uses the buttons that initView finds.
		initView();
		initListener();
	}

	private void initView() {
		tvTitle = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "title");
		tvMessage = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "message");
		btnNegative = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "negativeButton");
		btnPositive = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "positiveButton");
		
		tvTitle.setText("温馨提示");
		tvMessage.setText("确定切换账号");
		btnPositive.setText("确定");
		btnNegative.setText("取消");
	}
	
	private void initListener() {
		btnNegative.setOnClickListener(new NormalDialogNegativeListener(this));
		// A positive click goes only to the caller's listener, and this class does not dismiss
		// itself in response.
		btnPositive.setOnClickListener(this.clickListener);
	}
}
