/*
 * Shows a draggable floating logo with a handle row of gift, user-center and identification
 * buttons. createContentView inflates the layout by name, binds the views with the handle hidden,
 * and wires the listeners. When a touch ends with the handle visible, a Timer runs AutoHideTask
 * after autoHideDelay. That task messages HideHandler to start hideAnimation, and
 * HideAnimationListener then calls hideHandle. Starting a drag cancels the pending timer. The
 * helper classes share the package-private fields isExpanded, handleLayout, hideAnimation, timer
 * and handler.
 */
package com.yx116.layout.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.DraggableView;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.main.YX116SYGame;
import com.yx116.layout.res.ResourceReflector;

import java.util.Timer;

public class LogoFloatView extends DraggableView implements View.OnClickListener
{
	private View logoView;
	/**
	 * Tracks whether handleLayout is visible; only showHandle and hideHandle change it.
	 */
	boolean isExpanded = false;
	View handleLayout;
	private ImageView logoImage;
	AlphaAnimation hideAnimation;
	private Button giftButton;
	private Button userCenterButton;
	private Button identificationButton;
	
	/**
	 * Null when no auto-hide is pending.
	 */
	public Timer timer;// 一段时间自动隐藏定时器
	/**
	 * Milliseconds from the end of a touch to the fade-out. A new value takes effect at the next
	 * onTouchEnd.
	 */
	public long autoHideDelay = 5 * 1000;// 动态视图自动收起的延迟
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the view.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new HideHandler(this);
	
	public LogoFloatView(Context context)
	{
		super(context);
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
		// Passing the application context itself throws IllegalArgumentException.
		if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) { throw new IllegalArgumentException("LogoFloatView of Context can't be ApplicationContext!!!"); }
	}
	
	@Override
	public View createContentView()
	{
		//1、布局
		this.logoView = ResourceReflector.getInstance(originContext).inflateLayout("yl_floatview_logo");
		
		//2、初始化控件
		this.bindViews(this.logoView);
		
		//3、初始化监听
		this.initListener();
		
		return this.logoView;
	}

	
	private void bindViews(View v)//初始化悬浮图标及其手柄，手柄默认隐藏
	{
		this.logoImage = (ImageView) ResourceReflector.getInstance(originContext).findView(v, "yl_imageView_logo");
		this.handleLayout = ResourceReflector.getInstance(originContext).findView(v, "yl_handle_ly");
		
		this.giftButton = (Button) ResourceReflector.getInstance(originContext).findView(v, "yl_btn_gift");
		this.userCenterButton = (Button) ResourceReflector.getInstance(originContext).findView(v, "yl_btn_user_cener");
		this.identificationButton = (Button) ResourceReflector.getInstance(originContext).findView(v, "yl_btn_identification");
		
		// Starting GONE matches the initial false of isExpanded.
		this.handleLayout.setVisibility(View.GONE);
		this.logoImage.setVisibility(View.VISIBLE);
		
		// Fades from opaque to transparent over 300 ms.
		this.hideAnimation = new AlphaAnimation(1.0f, 0.0f);
		this.hideAnimation.setDuration(300);
		this.hideAnimation.setAnimationListener(new HideAnimationListener(this));
		
	}
	
	private void initListener()//初始化监听
	{
		this.giftButton.setOnClickListener(this);
		this.userCenterButton.setOnClickListener(this);
		this.identificationButton.setOnClickListener(this);
		
		this.clickListener = new HandleToggleListener(this);
	}
	
	//展示手柄
	public void showHandle()
	{
		this.handleLayout.setVisibility(View.VISIBLE);
		this.isExpanded = true;
	}
	
	//隐藏手柄
	public void hideHandle()
	{
		this.handleLayout.setVisibility(View.GONE);
		this.isExpanded = false;
	}
	
	
	@Override
	public void onClick(View v)
	{
		// Dispatches by comparing the clicked view's id with each button's id; any other id does
		// nothing.
		int id = v.getId();
		if (id == this.giftButton.getId())// 礼包
		{
			DialogManager.getInstance().showGiftBag(originContext);

		}
		else if (id == this.userCenterButton.getId())// 用户中心
		{
			DialogManager.getInstance().showAccountCenter(originContext);
			
		}
		else if (id == this.identificationButton.getId())// 账号验证
		{
			DialogManager.getInstance().dismissRealNameAuth();
			DialogManager.getInstance().showMessage(originContext, "正在加载数据,请稍候...", false, null);
		}
	}
	
	@Override
	public void onTouchEnd()//手柄展开时，重新开始自动收起的定时
	{
		super.onTouchEnd();
		// For example, if a touch ends at time t with the handle shown, the handle hides at t +
		// 5000 ms, unless another touch end reschedules it or a drag starts. The 60 s period never
		// repeats, because AutoHideTask cancels the timer.
		if (this.handleLayout.getVisibility() == View.VISIBLE)
		{
			// Cancelling first leaves at most one pending auto-hide.
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
			timer = new Timer();
			timer.schedule(new AutoHideTask(this), autoHideDelay, 1000 * 60); // 每隔60秒执行一次
		}
	}
	
	@Override
	public void onDragEnd()
	{
		super.onDragEnd();
		if (!YX116SYGame.isLogin()) { return; }
	}
	
	@Override
	protected void onDragStart()//停止手柄自动收起的定时
	{
		super.onDragStart();
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void updatePosition()
	{
		super.updatePosition();
		if (this.getParent() == null) { return; }
	}
}
