/*
 * A countdown text view. startRun disables it and ticks once a second, showing the seconds left
 * plus a suffix. stopRun then enables it again, resets the count and shows the over text. The view
 * is its own Runnable and posts itself to its own message queue, so each tick runs on the UI
 * thread, and the run flag decides whether the chain goes on. When isRefreshCanvas is set, the
 * colour and background switch between a running style and a stopped style. If no custom pair is
 * given, named resources are used instead.
 */
package com.yx116.layout.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yx116.layout.res.BaseContextHolder;
import com.yx116.layout.res.ResourceReflector;

public class TimeTextView extends TextView implements Runnable {

	private Context mContext;
	
	/** 运行时的背景图 */
	private Drawable runDrawable = null;
	/** 停止时的背景图 */
	private Drawable endDrawable = null;
	/** 运行时的字体颜色 */
	private int runTextColor = 0;
	/** 停止时的字体颜色 */
	private int endTextColor = 0;
	/** 剩余秒数 */
	private long secondsLeft = 60;
	/** 倒计时总秒数，结束后从它重新开始 */
	private long times = 60;
	/** 是否循环 */
	private boolean run = false;
	/** 是否进行了短信请求验证码 */
	private boolean isRequestCode = false;
	/** 倒计时是否更新背景和字体颜色 */
	public boolean isRefreshCanvas = true;
	/** 倒计时字符串 */
	private String loadingText = "s";
	/** 倒计时结束后字符串 */
	private String loadingOverText = "重新获取";

	public TimeTextView(Context context) {
		// The superclass gets the unwrapped base context, while mContext keeps the given one,
		// which is what ResourceReflector is asked for drawables and colours.
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context).getBaseContext() : context);
		
		mContext = context;
		setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("button_orange_normal"));
		setTextColor(ResourceReflector.getInstance(mContext).getColor("white"));
	}

	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context).getBaseContext() : context, attrs, defStyle);
		
		mContext = context;
		setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("button_orange_normal"));
		setTextColor(ResourceReflector.getInstance(mContext).getColor("white"));
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context).getBaseContext() : context, attrs);
		
		mContext = context;
		setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("button_orange_normal"));
		setTextColor(ResourceReflector.getInstance(mContext).getColor("white"));
	}

	/** 设置倒计时秒数 */
	public void setTimes(long times) {
		// Sets both the current count and the value stopRun resets to. If a countdown is already
		// running, the new count is used from the next tick.
		secondsLeft = times;
		this.times = times;
	}

	/** 设置倒计时是否刷新背景和字体颜色 */
	public void setIsRefreshCanvas(boolean isRefreshCanvas) {
		this.isRefreshCanvas = isRefreshCanvas;
	}

	/** 设置倒计时文字后缀 */
	public void setLoadingText(String loadingText) {
		this.loadingText = loadingText;
	}
	
	/** 设置倒计时结束后字符串 */
	public void setLoadingOverText(String loadingOverText) {
		this.loadingOverText = loadingOverText;
	}
	
	/** 设置运行时的背景图 */
	public void setRunDrawable(Drawable runDrawable) {
		this.runDrawable = runDrawable;
	}

	/** 设置停止时的背景图 */
	public void setEndDrawable(Drawable endDrawable) {
		this.endDrawable = endDrawable;
	}

	/** 设置停止时的字体颜色 */
	public void setEndTextColor(int endTextColor) {
		this.endTextColor = endTextColor;
	}

	/** 设置运行时的字体颜色 */
	public void setRunTextColor(int runTextColor) {
		this.runTextColor = runTextColor;
	}

	/**
	 * 计算当前所剩时间
	 */
	private void computeTime() {
		if (isRefreshCanvas) {
			// 更换背景图
			if (runTextColor != 0 && runDrawable != null) {
				setTextColor(runTextColor);
				setBackgroundDrawable(runDrawable);
			} else {
				setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("_yl_btn_phone_code_gray"));
				setTextColor(ResourceReflector.getInstance(mContext).getColor("white"));
			}
		}
		secondsLeft -= 1;
	}

	public boolean isRun() {
		return run;
	}

	public boolean isRequestCode() {
		return isRequestCode;
	}

	public void startRun() {
		run = true;
		// stopRun does not clear this flag, so it records that a countdown has been started at
		// least once.
		isRequestCode = true;
		this.setEnabled(false);
		// run is called at once, so the first tick happens immediately. With 60 seconds, the text
		// shows 59s straight away, and stopRun is reached after 59 more one-second posts.
		run();
	}

	public void stopRun() {
		if (isRefreshCanvas) {
			// 更换背景图
			if (endTextColor != 0 && endDrawable != null) {
				setTextColor(endTextColor);
				setBackgroundDrawable(endDrawable);
			} else {
				setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("button_orange_normal"));
				setTextColor(ResourceReflector.getInstance(mContext).getColor("white"));
			}
		}
		// Stopping resets to the value given to setTimes, 60 by default.
		secondsLeft = times;
		run = false;
		this.setText(loadingOverText);
		this.setEnabled(true);
	}

	@Override
	public void run() {
		// Setting run to false ends the chain: the next posted call finds it false and removes any
		// remaining callbacks.
		if (run) {
			computeTime();
			if (secondsLeft != 0) {
				this.setText(secondsLeft + loadingText);
				postDelayed(this, 1000);
			} else {
				removeCallbacks(this);
				stopRun();
			}
		} else {
			removeCallbacks(this);
		}
	}
}
