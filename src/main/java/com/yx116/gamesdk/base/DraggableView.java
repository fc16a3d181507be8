/*
 * Base for floating window views that follow the finger. The constructor keeps the given context
 * for subclasses, takes the WindowManager from the application context and adds the view returned
 * by onCreateView. onTouchEvent records where the finger went down and moves the window on each
 * MOVE through updateViewPosition. On UP, a movement under 50 px on both axes counts as a click;
 * otherwise doChildHandleUp is called. setParams must be called before any drag, because position
 * updates write into mParams.
 */
package com.yx116.gamesdk.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116SDK;

/**
 * 用于使悬浮窗可被拖动
 */
public abstract class DraggableView extends RelativeLayout {

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    protected float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    protected float yInScreen;

    /**
     * static 类型保证其唯一性。记录整个系统的状态栏，也就是Y轴从上到下的高度。
     */
    protected static int statusBarHeight;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    protected float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    protected float yDownInScreen;

    /**
     * 记录手指按下时在窗口上的横坐标的值
     */
    protected float xInView;

    /**
     * 记录手指按下时在窗口上的纵坐标的值
     */
    protected float yInView;

    /**
     * 手指未明显移动就抬起时的点击回调
     */
    protected View.OnClickListener onClickListener;

    /**
     * Application级别的Context
     */
    protected Context mContext;

    /**
     * 提供给其子类添加布局使用
     */
    protected Context mBaseContext;

    /**
     * 用于控制在屏幕上添加或移除悬浮窗的WindowManager
     */
    protected WindowManager windowManager;

    /**
     * 浮动窗口布局参数
     */
    protected WindowManager.LayoutParams mParams;

    /**
     * 子类实现放返回界面view
     * @return 界面view
     */
    public abstract View onCreateView();

    /**
     *
     * @param action 用户的触屏事件
     */
    public abstract void eventAction(int action);

    /**
     * onCreateView is called from this constructor, before a subclass's own field initializers
     * run, so an implementation can't rely on those fields.
     */
    public DraggableView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mBaseContext = context;
        mContext = context.getApplicationContext();
        // 使用Application级别的Context获取WindowManager
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        addView(onCreateView());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        //手指按下
            case MotionEvent.ACTION_DOWN:
                eventAction(MotionEvent.ACTION_DOWN);
                //手指在浮动窗口中的坐标
                xInView = event.getX();                     //相对于子控件/或自身的坐标
                yInView =  event.getY();
                //手指在屏幕上的位置
                xDownInScreen = event.getRawX();           //相对于屏幕的坐标
                yDownInScreen = getYInScreen(event);
                //手指在屏幕上的位置
                xInScreen = event.getRawX();
                // The current position starts equal to the down position, so a tap with no MOVE
                // counts as a click.
                yInScreen = getYInScreen(event);

                doChildHandleDown();

                break;
            case MotionEvent.ACTION_UP:
                eventAction(MotionEvent.ACTION_UP);
                // Compares the down point with the last MOVE position. For example, down at (100,
                // 200) and last move at (130, 240) differ by 30 and 40, both under 50, so this is
                // a click.
                if (Math.abs(xDownInScreen - xInScreen) < 50 && Math.abs(yDownInScreen - yInScreen) < 50) {
                    if(onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                }else {
                    doChildHandleUp();
                }
                // doOnTouchUp runs after both the click branch and the drag branch.
                doOnTouchUp();
                break;
            case MotionEvent.ACTION_MOVE:
                eventAction(MotionEvent.ACTION_MOVE);
                xInScreen = event.getRawX();
                yInScreen = getYInScreen(event);
                updateViewPosition();         //更新浮动窗口位置
                break;
        }
        // Always returns true so that the view keeps receiving the rest of the gesture after DOWN.
        return true;
    }
    /**
     * 用于实现拖动后up事件的布局管理
     */
    public void doChildHandleUp() {

    }

    /**
     * 用于实现按下事件的布局管理
     */
    protected void doChildHandleDown() {
    }

    /**
     * 手指抬起时，不同界面的具体事件
     */
    public void doOnTouchUp() {

    }

    @SuppressLint("NewApi")
    private float getYInScreen(MotionEvent event){
        // Outside full screen, the status bar height is subtracted so that y is measured from
        // below the bar.
        if(YX116SDK.getFullScreen()){
            return event.getRawY();
        }else{
            return event.getRawY() - getStatusBarHeight();
        }
    }
    /**
     * 用于实现拖动移动中的具体布局管理，默认一般是浮动窗口随手指移动变化
     */
    protected void updateViewPosition() {
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The window origin is the finger position minus the grab offset inside the view. For
        // example, a finger at x 300 that grabbed the view 20 px from its left edge gives
        // mParams.x 280.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        // The window layout is updated only while the view is attached; otherwise only mParams
        // changes.
        if (getParent() != null) {
            windowManager.updateViewLayout(this, mParams);
        }
    }

    /**
     * 更新Menu View在窗口的位置
     *
     * @param newX Menu View新的屏幕X坐标
     */
    protected void updateViewPosition(int newX) {
        // Only x changes here; gravity and y keep their current values.
        mParams.x = newX;
        if (getParent() != null) {
            windowManager.updateViewLayout(this, mParams);
        }
    }

    /**
     * 通过反射获取状态栏高度
     *
     * @return statusBarHeight 状态栏高度
     */
    private int getStatusBarHeight() {
        // The height is cached in a static field shared by all instances. A value of 0 means it
        // has not been found yet, so a failed lookup is retried on the next call.
        if (statusBarHeight == 0) {
            try {
                // Reads the status_bar_height dimen id from the platform's internal R class by
                // reflection; any failure is only printed and leaves the height at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                int resId = (Integer) c.getField("status_bar_height").get(o);
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * Stores the layout parameters that drag updates write to and pass to updateViewLayout.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.mParams = params;
    }

}
