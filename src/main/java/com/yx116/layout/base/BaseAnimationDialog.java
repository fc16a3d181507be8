/*
 * Frameless DialogFragment that fades its view in when started and fades it out before dismissing.
 * The caller's Context is unwrapped to an Activity, and showWindow uses that activity's fragment
 * manager. onStart dims the background, lets the window take input focus and starts a 300 ms
 * fade-in, and ShowAnimationListener calls initListener when it ends. dismissWindow calls
 * onBeforeDismiss, then runs a 300 ms fade-out, and DismissAnimationListener dismisses the
 * fragment when it ends.
 */
package com.yx116.layout.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.util.LogUtils;

/**
 * 无边框对话框。类似于AlertDialog，但是有淡入淡出动画效果。
 * 
 */
@SuppressLint("NewApi")
public class BaseAnimationDialog extends DialogFragment {
	/**
	 * Throws IllegalArgumentException when given the application context itself. Otherwise it
	 * keeps the nearest Activity found by unwrapping the context, which is null if there is none.
	 */
	public BaseAnimationDialog(Context context) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		if (!context.getClass().equals("Application") && !context.equals(context.getApplicationContext())) {
			this.mContext = findActivity(context);
		}else {
			 throw new IllegalArgumentException("BaseAnimationDialog of Context can't be ApplicationContext!!!");
		}
	}

	/**
	 * Used by the system when it restores the dialog with a recreated activity. Such a dialog has
	 * no Context from a caller and closes itself in onCreate.
	 */
	public BaseAnimationDialog() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 显示动画结束后回调
	 */
	public void initListener() {
	}

	public Activity mContext;


	/**
	 * 设置无边框样式
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, 0);
		// A restored dialog has lost its caller and its DialogManager slot: it takes the activity
		// for its views and is removed before it is shown.
		if (mContext == null) {
			mContext = getActivity();
			dismissAllowingStateLoss();
		}
	}

	@Override
	public void onStart() {
		
		super.onStart();
		// Changes the live attributes object, which setAttributes below applies together with the
		// 0.5 dim amount.
		getDialog().getWindow().getAttributes().alpha = 1;
		//变暗
		getDialog().getWindow().getAttributes().dimAmount = 0.5f;
		getDialog().getWindow().setAttributes(getDialog().getWindow().getAttributes());
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Clearing these flags lets the dialog window take focus, so its text fields can bring up
		// the soft keyboard. SOFT_INPUT_STATE_VISIBLE then asks for the keyboard when the window
		// gains focus.
		getDialog().getWindow().clearFlags(
				 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setStartTime(300);
		alphaAnimation.setDuration(300);
		alphaAnimation.setAnimationListener(new ShowAnimationListener(this));
		getView().startAnimation(alphaAnimation);
	}


	/**
	 * 显示对话框
	 */
	public void showWindow() {
		try {
			// Exceptions here are logged instead of thrown, for example a null mContext or a
			// fragment manager that refuses the show after its state is saved.
			show(mContext.getFragmentManager(), "");
		} 
		catch (Exception e) {
			e.printStackTrace();
			LogUtils.logErrorData(e.getMessage());
		}

	}
	
	/**
	 * 隐藏对话框时的回调 
	 */
	public void onBeforeDismiss(){
		
	}
	
	/**
	 * 淡出动画结束后隐藏对话框
	 */
	public void dismissWindow() {
		// Runs even when the dialog is not showing; the fade-out and the dismissal happen only
		// when it is.
		onBeforeDismiss();
		if (null != getDialog() && getDialog().isShowing()) {
			try {
				AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
				alphaAnimation.setDuration(300);
				alphaAnimation.setAnimationListener(new DismissAnimationListener(this));

				getView().startAnimation(alphaAnimation);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.logErrorData(e.getMessage());
			}
		}
	}

	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	/**
	 * Follows the ContextWrapper chain through getBaseContext until it finds an Activity. Returns
	 * null for a null context or for a chain that ends without one.
	 */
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
