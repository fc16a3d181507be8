/*
 * Abstract AlertDialog base with no title and a transparent background that neither back nor an
 * outside touch can cancel. After show() it sets full opacity, dims what lies behind it to half
 * and lets the window take focus so its inputs can raise the soft keyboard.
 */
package com.yx116.layout.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 无背景对话框基类，显示时背景变暗。
 * 
 */
@SuppressLint("NewApi")
public abstract class  BaseNothingDialog extends AlertDialog {
	public BaseNothingDialog(final Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// Throws IllegalArgumentException when given the application context itself.
		if (!context.getClass().equals("Application")
				&& !context.equals(context.getApplicationContext())) {
			Window win = getWindow();
			this.mContext = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			win.setBackgroundDrawable(new ColorDrawable(0));
			setCancelable(false);
			setCanceledOnTouchOutside(false);
		}else {
			 throw new IllegalArgumentException("BaseNothingDialog of Context can't be ApplicationContext!!!");
		}
	}
	
	public Context mContext;


	/**
	 * 显示后设置对话框属性
	 */
	@Override
	public void show() {
		super.show();
		WindowManager.LayoutParams lp = getWindow().getAttributes();  
		lp.alpha = 1.0f;  
		lp.dimAmount = 0.5f;  
		getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Without clearing these focus flags, text fields in the dialog could not bring up the
		// soft keyboard.
		getWindow().clearFlags(  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	
	}
	
}
