/*
 * Draws the adapter's items in a vertical column with currentItem centred between two lines; each
 * row is twice the text size in pixels. scrollingOffset holds the pixel shift from the current
 * row. Drags, flings and snapping all pass pixel deltas through doScroll, which moves currentItem
 * once the shift passes half a row and notifies listeners. A fling runs in the Scroller and is
 * replayed frame by frame in computeScroll. When it stops, justify starts a short scroll that
 * brings the offset back to zero.
 */
package com.yx116.layout.widget.selectzoneutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列适配器的各项，中间一行为当前项。手指拖动或快速滑动后停在最近的一项上，
 * 当前项每变化一次就通知OnWheelChangedListener。
 */
public class WheelView extends View {

	/** 每项的高度是文字大小的倍数 */
	private static final float ITEM_HEIGHT_RATIO = 2f;
	/** 没有适配器时按18sp算行高 */
	private static final int DEF_TEXT_SIZE_SP = 18;
	private static final int SELECTED_COLOR = 0xFF333333;
	private static final int NORMAL_COLOR = 0xFFAAAAAA;
	private static final int LINE_COLOR = 0xFFFF8800;

	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	/** 相对当前项的滚动距离（像素），正值表示向后面的项滚动 */
	private int scrollingOffset = 0;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Scroller scroller;
	private int lastScrollY;
	private VelocityTracker velocityTracker;
	private float lastTouchY;
	private final int minFlingVelocity;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		// A BaseContextHolder is unwrapped to its base context before reaching View, so
		// getContext() below, and the Scroller and fling threshold built from it, use that
		// context.
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		scroller = new Scroller(getContext());
		minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(2);
	}

	/**
	 * 可见的行数
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	/**
	 * 换内容；当前项超出新内容时退到最后一项（不通知），通常随后再setCurrentItem
	 */
	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		adapter = viewAdapter;
		// Any scroll in progress refers to the old items, so it is stopped and the offset reset. A
		// currentItem past the new end is clamped without notifying: 30 on a 30-item list becomes
		// 29, and it becomes 0 when the list is empty.
		scroller.forceFinished(true);
		scrollingOffset = 0;
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * 设置当前项。下标超出内容时不做任何事。<br>
	 * 即使与原来相同也通知监听者，这样换了内容的滚轮（如换省后的市）也会带动依赖它的滚轮刷新。
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
			return;
		}
		scroller.forceFinished(true);
		scrollingOffset = 0;
		int old = currentItem;
		currentItem = index;
		notifyChangingListeners(old, index);
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private float getTextSizePx() {
		if (adapter != null) {
			return adapter.getTextSizePx();
		}
		return DEF_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity;
	}

	private int getItemHeight() {
		// The result is at least 1, so doScroll never divides by zero. Example: 18 sp at
		// scaledDensity 3 is 54 px, giving 108 px rows; with 5 visible items the measured height
		// is 540 px plus padding.
		return Math.max(1, (int) (getTextSizePx() * ITEM_HEIGHT_RATIO));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		textPaint.setTextSize(getTextSizePx());
		float textWidth = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				textWidth = Math.max(textWidth, textPaint.measureText(adapter.getItemText(i).toString()));
			}
		}
		int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		// 中间一行上下的分隔线
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (adapter == null) {
			return;
		}
		textPaint.setTextSize(getTextSizePx());
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// One row beyond each visible half is drawn so that a row sliding in during a scroll
		// appears; 5 visible items draw 3 rows on each side.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= adapter.getItemsCount()) {
				continue;
			}
			float itemCenterY = centerY + (i - currentItem) * itemHeight - scrollingOffset;
			textPaint.setColor(i == currentItem ? SELECTED_COLOR : NORMAL_COLOR);
			// Ascent is negative, so subtracting half of ascent plus descent centres the glyphs on
			// itemCenterY.
			canvas.drawText(adapter.getItemText(i).toString(), centerX, itemCenterY - (fm.ascent + fm.descent) / 2, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || !isEnabled()) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (lastTouchY - event.getY());
			if (delta != 0) {
				doScroll(delta);
				// Only the whole pixels used are taken from lastTouchY, so the fractional
				// remainder carries into the next move.
				lastTouchY -= delta;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The velocity is in pixels per second. The tracker is recycled and cleared so the
			// next gesture obtains a fresh one.
			velocityTracker.computeCurrentVelocity(1000);
			float velocityY = velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			lastScrollY = 0;
			if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(velocityY) > minFlingVelocity) {
				// 手指向上滑（速度为负）时向后面的项滚动
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
			} else {
				justify();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * 滚动delta像素；滚过半行就换当前项，两端不能再滚
	 */
	private void doScroll(int delta) {
		int itemHeight = getItemHeight();
		int count = adapter.getItemsCount();
		scrollingOffset += delta;
		// Example: itemHeight 100, currentItem 3, offset grows to 160. round(1.6) = 2 gives pos 5
		// and offset 160 - 200 = -40, which is 40 px short of row 5's centre. With only 5 items,
		// pos clamps to 4 and offset becomes 60, which the check below zeroes.
		int pos = currentItem + Math.round((float) scrollingOffset / itemHeight);
		pos = Math.max(0, Math.min(count - 1, pos));
		int offset = scrollingOffset - (pos - currentItem) * itemHeight;
		if ((pos == 0 && offset < 0) || (pos == count - 1 && offset > 0)) {
			offset = 0;
			scroller.forceFinished(true);
		}
		scrollingOffset = offset;
		if (pos != currentItem) {
			int old = currentItem;
			currentItem = pos;
			notifyChangingListeners(old, pos);
		}
		invalidate();
	}

	/**
	 * 停下后滚回到最近一项的正中
	 */
	private void justify() {
		if (scrollingOffset != 0) {
			lastScrollY = 0;
			// Scrolls from 0 to -scrollingOffset over 200 ms; computeScroll feeds the deltas to
			// doScroll, bringing the offset to 0.
			scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (adapter == null || !scroller.computeScrollOffset()) {
			return;
		}
		int y = scroller.getCurrY();
		// Scroller positions are absolute, so only the change since the last frame is applied.
		int delta = y - lastScrollY;
		lastScrollY = y;
		if (delta != 0) {
			doScroll(delta);
		}
		// After a fling ends, this snaps to the nearest row. After the snap ends, the offset is 0,
		// so justify starts nothing and the frame loop stops.
		if (scroller.isFinished()) {
			justify();
		} else {
			invalidate();
		}
	}
}
