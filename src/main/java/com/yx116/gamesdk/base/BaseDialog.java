/*
 * Base for the SDK's dialogs. The constructor rejects the application context, removes the title,
 * makes the window background transparent and stops the back key or an outside touch from closing
 * the dialog. show() then dims what lies behind the window, makes it focusable and asks for the
 * soft keyboard.
 */
package com.yx116.gamesdk.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 无标题、透明背景、不可取消的对话框基类，Context不能是ApplicationContext。
 */
@SuppressLint("NewApi")
public abstract class BaseDialog extends AlertDialog {

    protected Context mContext;

	public BaseDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// Passing the application context throws IllegalArgumentException, so callers must pass
		// some other context.
		if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
			throw new IllegalArgumentException("BaseNothingDialog of Context can't be ApplicationContext!!!");
		} else {
            this.mContext = context;
			// requestWindowFeature has to run before the dialog content is created, which is why
			// it happens in the constructor.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
			setCancelable(false);
			setCanceledOnTouchOutside(false);
		}
	}

	@Override
	public void show() {
		super.show();
		// These window attributes are applied after super.show(), once the window exists on
		// screen.
		WindowManager.LayoutParams windowLp = getWindow().getAttributes();
		windowLp.alpha = 1.0f;// 设置透明度为1.0，完全不透明
		windowLp.dimAmount = 0.5f;// 设置黑暗度为0.5
		getWindow().setAttributes(windowLp); // 把LayoutParams设回Window对象
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 背景变暗
		// Clearing these flags lets the window take focus and input-method focus, so the soft
		// keyboard requested below can appear.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 设置窗口可获取焦点
		getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
}
