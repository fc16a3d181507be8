/*
 * Lays out a header, the pullable child and a footer as one column shifted by pullDownY + pullUpY,
 * and drives that offset from touch events and two Runnables. Touch moves grow one distance and
 * switch between INIT and the RELEASE states; lifting the finger enters REFRESHING or LOADING and
 * calls the listener. mover eases both distances toward targets set by the current state. finisher
 * enters DONE and starts the retraction, after which mover returns to INIT.
 */
package com.yx116.layout.widget.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;
import com.yx116.layout.res.ResourceReflector;

/**
 * 下拉刷新、上拉加载的容器<br>
 * XML里只放一个实现了Pullable的子控件；头部（下拉）和尾部（上拉）由本类用布局yl_view_refresh加到它的上下。<br>
 * 下拉超过头部高度后松手：状态REFRESHING(2)，调用OnRefreshListener.onRefresh；上拉超过尾部高度后松手：
 * 状态LOADING，调用onLoadMore。结果由refreshFinish/loadmoreFinish交回，显示一秒后收起。
 */
public class PullToRefreshLayout extends RelativeLayout {

	/** 初始状态 */
	public static final int INIT = 0;
	/** 释放刷新 */
	public static final int RELEASE_TO_REFRESH = 1;
	/** 正在刷新 */
	public static final int REFRESHING = 2;
	/** 释放加载 */
	public static final int RELEASE_TO_LOAD = 3;
	/** 正在加载 */
	public static final int LOADING = 4;
	/** 操作完毕，正在收起 */
	public static final int DONE = 5;

	/** 刷新/加载成功 */
	public static final int SUCCEED = 0;
	/** 刷新/加载失败 */
	public static final int FAIL = 1;

	/** 手指移动距离与拉动距离之比 */
	private static final float RATIO = 2;

	/**
	 * Read by mover on each step, so a state change during an animation retargets it.
	 */
	private int state = INIT;
	private OnRefreshListener mListener;

	/** 下拉的距离（>=0）与上拉的距离（<=0） */
	private float pullDownY = 0;
	private float pullUpY = 0;
	/** 释放刷新/加载所需的距离：头部/尾部的高度 */
	private float refreshDist = 0;
	private float loadmoreDist = 0;

	private float lastY;
	/**
	 * While true, mover stops after its current step and waits for the finger to lift.
	 */
	private boolean isTouch = false;
	private boolean moving = false;

	private View refreshView;
	/**
	 * The single XML child; it must implement Pullable, or the first move event throws
	 * ClassCastException.
	 */
	private View pullableView;
	private View loadmoreView;

	/** 收回头部/尾部：每10ms向目标位置移动一步 */
	private final Runnable mover = new Runnable() {
		@Override
		public void run() {
			pullDownY = approach(pullDownY, state == REFRESHING ? refreshDist : 0);
			pullUpY = approach(pullUpY, state == LOADING ? -loadmoreDist : 0);
			requestLayout();
			// Runs every 10 ms until both distances reach their targets or a finger is down.
			if (!isTouch && (pullDownY != downTarget() || pullUpY != upTarget())) {
				postDelayed(this, 10);
			} else {
				moving = false;
				// DONE becomes INIT only once the header and footer are fully hidden, which also
				// resets both hints.
				if (state == DONE && pullDownY == 0 && pullUpY == 0) {
					changeState(INIT);
				}
			}
		}
	};

	/** 显示结果后结束本次操作 */
	private final Runnable finisher = new Runnable() {
		@Override
		public void run() {
			changeState(DONE);
			startMove();
		}
	};

	public PullToRefreshLayout(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public int getState() {
		return state;
	}

	/**
	 * 不用手势，直接进入刷新状态并调用onRefresh
	 */
	public void autoRefresh() {
		// Cancels a pending finisher so that an earlier result cannot end this refresh.
		removeCallbacks(finisher);
		// Drops any footer offset at once so that only the header shows.
		pullUpY = 0;
		changeState(REFRESHING);
		startMove();
		if (mListener != null) {
			mListener.onRefresh(this);
		}
	}

	/**
	 * @param refreshResult SUCCEED(0) 或 FAIL(1)
	 */
	public void refreshFinish(int refreshResult) {
		refreshFinish(refreshResult, null);
	}

	/**
	 * @param msg 失败时在头部显示的提示，为空时显示“刷新失败”
	 */
	public void refreshFinish(int refreshResult, String msg) {
		if (refreshResult == SUCCEED) {
			showResult(refreshView, "yl_refresh_succeed", "刷新成功");
		} else {
			showResult(refreshView, "yl_refresh_failed", TextUtils.isEmpty(msg) ? "刷新失败" : msg);
		}
		finish(pullDownY > 0);
	}

	/**
	 * @param loadResult SUCCEED(0) 或 FAIL(1)
	 */
	public void loadmoreFinish(int loadResult) {
		if (loadResult == SUCCEED) {
			showResult(loadmoreView, "yl_refresh_succeed", "加载成功");
		} else {
			showResult(loadmoreView, "yl_refresh_failed", "加载失败");
		}
		finish(pullUpY < 0);
	}

	/** 结果在露出的头部/尾部上停留一秒；没有露出时马上结束 */
	private void finish(boolean shown) {
		removeCallbacks(finisher);
		if (shown) {
			postDelayed(finisher, 1000);
		} else {
			finisher.run();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Read before the header is added at index 0, which shifts this child to index 1.
		pullableView = getChildAt(0);
		ResourceReflector rr = ResourceReflector.getInstance(getContext());
		refreshView = rr.inflateLayout("yl_view_refresh");
		loadmoreView = rr.inflateLayout("yl_view_refresh");
		addView(refreshView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(loadmoreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Re-applies the current state now that the views exist; earlier changeState calls only
		// stored it.
		changeState(state);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The distances follow the measured heights on each layout and are 0 until the first
		// measure.
		refreshDist = refreshView.getMeasuredHeight();
		loadmoreDist = loadmoreView.getMeasuredHeight();
		// With offset 0 the header sits above the top edge and the footer below the child;
		// pullDownY 120 moves all three 120 px down.
		int offset = (int) (pullDownY + pullUpY);
		int width = getMeasuredWidth();
		refreshView.layout(0, offset - refreshView.getMeasuredHeight(), width, offset);
		pullableView.layout(0, offset, width, offset + pullableView.getMeasuredHeight());
		loadmoreView.layout(0, offset + pullableView.getMeasuredHeight(), width,
				offset + pullableView.getMeasuredHeight() + loadmoreView.getMeasuredHeight());
		// autoRefresh before the first layout has no head height yet: move once it is known.
		if (!isTouch && (pullDownY != downTarget() || pullUpY != upTarget())) {
			startMove();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			isTouch = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// Finger travel is halved: a 60 px move adds 30 to the distance.
			float dy = (ev.getY() - lastY) / RATIO;
			lastY = ev.getY();
			Pullable pullable = (Pullable) pullableView;
			boolean pulling = false;
			// Continues an open pull. A new pull down starts only with a downward move, no footer
			// open, a state other than LOADING, and a child that allows it.
			if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && state != LOADING && pullable.canPullDown())) {
				// Clamped to 0..height; pushing back up past the start stops at 0 within this
				// move.
				pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
				pulling = true;
				// During REFRESHING the state is kept, and pulling only moves the header.
				if (state == INIT || state == RELEASE_TO_REFRESH || state == DONE) {
					changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
				}
			} else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && pullable.canPullUp())) {
				pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
				pulling = true;
				if (state == INIT || state == RELEASE_TO_LOAD || state == DONE) {
					changeState(-pullUpY >= loadmoreDist ? RELEASE_TO_LOAD : INIT);
				}
			}
			if (pulling) {
				requestLayout();
				// 拉动时子控件不再滚动、不响应点击
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isTouch = false;
			// Lifting past a threshold starts the operation; lifting elsewhere keeps the state,
			// and mover returns to its target.
			if (state == RELEASE_TO_REFRESH) {
				removeCallbacks(finisher);
				changeState(REFRESHING);
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				removeCallbacks(finisher);
				changeState(LOADING);
				if (mListener != null) {
					mListener.onLoadMore(this);
				}
			}
			// Called for every up or cancel, so a short pull springs back and a started one
			// settles at the header or footer height.
			startMove();
			break;
		default:
			break;
		}
		super.dispatchTouchEvent(ev);
		// Always true: the layout claims every gesture, while super still forwards it to the
		// children.
		return true;
	}

	private float downTarget() {
		return state == REFRESHING ? refreshDist : 0;
	}

	private float upTarget() {
		return state == LOADING ? -loadmoreDist : 0;
	}

	private static float approach(float from, float to) {
		// Moves a quarter of the gap, at least 4 px, and snaps when within one step. For example,
		// 0 toward 100 goes 25, 43.75, 57.8 and so on, and a gap of 3 jumps straight to the
		// target.
		float step = Math.max(Math.abs(to - from) / 4, 4);
		return Math.abs(to - from) <= step ? to : from + Math.signum(to - from) * step;
	}

	private void startMove() {
		if (!moving) {
			moving = true;
			post(mover);
		}
	}

	private void changeState(int to) {
		state = to;
		// Before onFinishInflate the views are missing, so only the number is stored.
		if (refreshView == null) {
			return;
		}
		switch (state) {
		case INIT:
			showHint(refreshView, "下拉刷新", 0);
			// Header and footer arrows use opposite rotations, and each turns by 180 when its
			// release threshold is reached.
			showHint(loadmoreView, "上拉加载更多", 180);
			break;
		case RELEASE_TO_REFRESH:
			showHint(refreshView, "释放立即刷新", 180);
			break;
		case REFRESHING:
			showProgress(refreshView, "正在刷新...");
			break;
		case RELEASE_TO_LOAD:
			showHint(loadmoreView, "释放立即加载", 0);
			break;
		case LOADING:
			showProgress(loadmoreView, "正在加载...");
			break;
		// DONE leaves the result display in place while the views retract.
		default:
			break;
		}
	}

	/** 箭头（rotation为方向）加提示文字 */
	private void showHint(View v, String text, float rotation) {
		ResourceReflector rr = ResourceReflector.getInstance(getContext());
		View arrow = rr.findView(v, "yl_refresh_arrow");
		arrow.setRotation(rotation);
		arrow.setVisibility(View.VISIBLE);
		rr.findView(v, "yl_refresh_progress").setVisibility(View.GONE);
		rr.findView(v, "yl_refresh_result").setVisibility(View.GONE);
		((TextView) rr.findView(v, "yl_refresh_text")).setText(text);
	}

	private void showProgress(View v, String text) {
		ResourceReflector rr = ResourceReflector.getInstance(getContext());
		rr.findView(v, "yl_refresh_arrow").setVisibility(View.GONE);
		rr.findView(v, "yl_refresh_progress").setVisibility(View.VISIBLE);
		rr.findView(v, "yl_refresh_result").setVisibility(View.GONE);
		((TextView) rr.findView(v, "yl_refresh_text")).setText(text);
	}

	private void showResult(View v, String drawable, String text) {
		// Guards calls made before the header and footer are inflated.
		if (v == null) {
			return;
		}
		ResourceReflector rr = ResourceReflector.getInstance(getContext());
		rr.findView(v, "yl_refresh_arrow").setVisibility(View.GONE);
		rr.findView(v, "yl_refresh_progress").setVisibility(View.GONE);
		ImageView result = rr.findView(v, "yl_refresh_result");
		result.setImageDrawable(rr.getDrawable(drawable));
		result.setVisibility(View.VISIBLE);
		((TextView) rr.findView(v, "yl_refresh_text")).setText(text);
	}
}
