/*
 * Shows a small centered dialog with a hint text, inflated from a layout looked up by name through
 * ResourceReflector. The view is built in onCreate, which Android runs on the first show. show
 * then resizes the window to a fixed size given in dp.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.DensityUtil;

public class LoadingDialog extends BaseNothingDialog {
	
	private Context mContext;
	private View contentView;
	
	/**
	 * Width and height are in dp. show converts them to pixels through DensityUtil.
	 */
	private final int dialogWidth = 260;
	private final int dialogHeight = 80;
	
	private TextView tvHint;
	
	public LoadingDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_loading");
		setContentView(contentView);
		
		initView();
		
		setCancelable(true);
		// The back key cancels the dialog, but touches outside it do not.
		setCanceledOnTouchOutside(false);
	}
	
	private void initView() {
		tvHint = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "loading_tv_hint");
	}
	
	/**
	 * tvHint is found in onCreate, so calling this before the first show dereferences null.
	 */
	public void setMessage(CharSequence message) {
		tvHint.setText(message);
	}

	@Override
	public void show() {
		// The window attributes are set after super.show so that the size applies to the created
		// window, and this is redone on every show.
		super.show();
		Window dialogWindow  = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = DensityUtil.dip2px(mContext, dialogWidth);
		lp.height = DensityUtil.dip2px(mContext, dialogHeight);
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}
	
}
