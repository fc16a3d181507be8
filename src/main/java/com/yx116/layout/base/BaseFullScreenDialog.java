/*
 * Abstract AlertDialog base that shows with no title, a transparent background and the fullscreen
 * flag. After show() it resizes itself to the display width and to the display height minus the
 * status bar. It can be cancelled with back but not by touching outside, and its constructor
 * rejects the application context.
 */
package com.yx116.layout.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 全屏无背景对话框基类。
 * 
 */
@SuppressLint("NewApi")
public abstract class  BaseFullScreenDialog extends AlertDialog {
	public BaseFullScreenDialog(final Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		if (!context.getClass().equals("Application")
				&& !context.equals(context.getApplicationContext())) {
			// Window features must be requested before the content is set, so this runs in the
			// constructor.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			
			this.mContext = context;
			setCancelable(true);
			setCanceledOnTouchOutside(false);
			
			
		}else {
			 throw new IllegalArgumentException("BaseFullScreenDialog of Context can't be ApplicationContext!!!");
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	
	}

	/**
	 * 显示后设置对话框大小
	 */
	@Override
	public void show() {
		super.show();
		//将对话框的大小设置为屏幕大小
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		 
		WindowManager.LayoutParams p =getWindow().getAttributes();
        p.width = d.getWidth(); //宽度设置为屏幕
    	//手动设置高度，减去状态栏高度
    	Rect rectangle = new Rect();      
    	// Needs mContext to unwrap to an Activity. The top of that activity's visible display
    	// frame is taken as the status bar height: a 1920 px display with a frame top of 72 gives
    	// a dialog height of 1848.
    	Window window= findActivity(mContext).getWindow();
    	window.getDecorView().getWindowVisibleDisplayFrame(rectangle);           
    	int statusBarHeight = rectangle.top;  
        p.height = d.getHeight()-statusBarHeight; //高度设置为屏幕高度减去状态栏高度
        p.dimAmount = 0.0f; //设置遮罩透明度为0    
        getWindow().setAttributes(p); //设置生效
    	getWindow().clearFlags(  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
	public Context mContext;
	 private Activity findActivity(Context context){
			if(null == context){
				return null;
			}
			else if(context instanceof Activity){
				return (Activity)context;
			}
			else if(context instanceof ContextWrapper){
				return findActivity(((ContextWrapper) context).getBaseContext());
			}else{
				return null;
			}
		}
}
