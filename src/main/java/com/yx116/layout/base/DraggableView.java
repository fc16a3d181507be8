/*
 * Abstract floating view that is moved by dragging through a WindowManager. It is built on the
 * application context and wraps the view returned by createContentView. On press it records where
 * the finger touched inside the view, and each move repositions the window through updatePosition.
 * On release it either reports a click or calls onDragEnd. setParams must supply the layout
 * parameters before the first move.
 */
package com.yx116.layout.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.constant.UrlConstants;

/**
 * 浮游view
 * 
 */

public abstract class DraggableView extends RelativeLayout {

	public DraggableView(Context context) {
		super(context.getApplicationContext());
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mContext = context.getApplicationContext();
		originContext = context;
		windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// createContentView runs inside this constructor, before subclass field initializers and
		// constructor bodies, so it cannot rely on subclass fields.
		addView(createContentView());

	}

	/**
	 * 创建中心view 子类需实现
	 */
	public abstract View createContentView();

	/**
	 * 原始上下文
	 */
	protected Context originContext;
	/**
	 * 上下文
	 */
	protected Context mContext;
	/**
	 * 用于更新浮游位置的windowManager
	 */
	protected WindowManager windowManager;
	/**
	 * 浮游窗口的布局参数
	 */
	protected WindowManager.LayoutParams params;


	/**
	 * 点下的x轴（本身View）
	 */
	protected float downX;
	/**
	 * 点下的y轴（本身View）
	 */
	protected float downY;

	/**
	 * 点下的x轴（屏幕绝对坐标）
	 */
	protected float downRawX;
	/**
	 * 点下的y轴（屏幕绝对坐标）
	 */
	protected float downRawY;

	/**
	 * 手移到的x轴
	 */
	protected float moveRawX;
	/**
	 * 手移到的y轴
	 */
	protected float moveRawY;

	/**
	 * 状态栏高度
	 */
	protected static int statusBarHeight = 0;

	/**
	 * 点击监听。当点击时，会调用该监听的点击事件
	 */
	protected OnClickListener clickListener;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();

			downY = event.getY();

			downRawX = event.getRawX();
			downRawY = getAdjustedRawY(event);

			moveRawX = event.getRawX();
			moveRawY = getAdjustedRawY(event);
			onDragStart();
			break;
		case MotionEvent.ACTION_UP:
			// A release under 50 px from the press on both axes counts as a click: a press at
			// (100, 200) and a release at (130, 240) is one. onTouchEnd follows in either case.
			if (Math.abs(downRawX - moveRawX) < 50 && Math.abs(downRawY - moveRawY) < 50) {
				if (clickListener != null) {
					clickListener.onClick(this);
				}
			} else {
				onDragEnd();
			}
			onTouchEnd();
			break;
		case MotionEvent.ACTION_MOVE:
			moveRawX = event.getRawX();
			moveRawY = getAdjustedRawY(event);
			updatePosition();
			break;
		default:

			break;
		}
		return true;
	}

	/**
	 * 调整getRawY()的值，必要时减去状态栏的高度。
	 */
	@SuppressLint("NewApi")
	private float getAdjustedRawY(MotionEvent event) {
		// debugEnabled is the same flag that makes BaseActivity fullscreen.
		if(UrlConstants.debugEnabled)
		{
			return event.getRawY();
		}else
		{
			return event.getRawY() - getStatusBarHeight();
		}

	}

	/**
	 * 拖动结束
	 */
	public void onDragEnd() {

	}

	/**
	 * 拖动开始
	 */
	protected void onDragStart() {

	}

	/**
	 * 当手抬起时
	 */
	public void onTouchEnd() {

	}

	/**
	 * 更新浮游的位置
	 */
	protected  void updatePosition() {
		 params.gravity = Gravity.LEFT|Gravity.TOP;
		// Keeps the touch point at the same offset inside the view: with the finger 20 px from the
		// view's left edge and at raw x 300, the window moves to x 280.
		params.x = (int) (moveRawX - downX);
		params.y = (int) (moveRawY - downY);

		// updateViewLayout needs the view attached to the window manager; a detached view only
		// keeps the new values in params.
		if (null != getParent()) {
			windowManager.updateViewLayout(DraggableView.this, params);
		}
	}

	/**
	 * 获取statusBarHeight的高度
	 */
	private int getStatusBarHeight() {
		// Cached in a static field shared by all instances. If the reflective lookup fails, 0 is
		// returned and the lookup is tried again on the next call.
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int resourceId = (Integer) field.get(o);
				statusBarHeight = getResources().getDimensionPixelSize(resourceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return statusBarHeight;
	}

	/**
	 * 设置LayoutParams
	 * @param params
	 */
	public void setParams(WindowManager.LayoutParams params) {
		this.params = params;
	}
}
