/*
 * Scrolls one line of text leftward across a banner view and tells a callback once the text has
 * left the view. A java.util.Timer ticks every 30 ms off the UI thread, moving the text 5px and
 * requesting a redraw. When the text is fully past the left edge, a message goes to a Handler,
 * which calls the callback with result 1 on the handler's thread. The timer starts on the first
 * draw and is cancelled when the view is detached.
 */
package com.yx116.layout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 顶部警告框
 */
public class TopWarnView extends View {

	ActionCallBack callBack;
	
	/** 展示内容 */
	private String drawContent;
	
	/** 视图宽度 */
	private int mWidth;
	/** 视图高度 */
	private int mHeight;

	/** 画笔 */
	private Paint paint;
	/** 文字大小 */
	private int textSize = 30;
	/** 文字颜色 */
	private int textColor = Color.WHITE;

	private Timer timer;

	private float offsetX = 0;

	public TopWarnView(Context context, String drawContent, ActionCallBack callBack) {
		super(context, null);

		setBackgroundDrawable(ResourceReflector.getInstance(context).getDrawable("_bg_topwarn"));

		//获取窗口宽度
		int w = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		//当前是否是平板
		if(DensityUtil.isTablet(context))
		{
			// The text starts at the right edge of the display, or at 60% of its width on tablets:
			// on a 1000px display it starts at x=600.
			offsetX = (float) (w*0.6) ;//窗口的宽度
		}else
		{
			offsetX = w;//窗口的宽度
		}

		paint = new Paint();
		this.drawContent = drawContent;
		this.callBack = callBack;

	}
	
	public TopWarnView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The first draw only starts the timer and draws nothing. Later draws come from the
		// timer's postInvalidate.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					logic();
					postInvalidate();
				}
			}, 0, 30);
		} else {
			drawSub(canvas);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null)
			timer.cancel();
	}

	/** 具体绘制 */
	public void drawSub(Canvas canvas) {
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// Centres the baseline vertically: with height 60, ascent -28 and descent 7, y =
		// (60+28-7)/2 = 40.
		int y = (mHeight - metrics.ascent - metrics.descent) / 2;
		canvas.drawText(drawContent, offsetX, y, paint);
	}

	/**
	 * Built with no Looper argument, this Handler uses the looper of the thread that constructs
	 * the view.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.arg1;
			if (what == 1) {
				//自定义事件传给外部监听者处理
				if(callBack != null) callBack.onActionResult(1, null);
			}
		}
	};

	public void logic() {
		// At 5px per 30 ms tick, the text moves about 167px per second.
		offsetX -= 5;

		float width = paint.measureText(drawContent, 0, drawContent.length());
		// This test runs again on every later tick, so once the text is gone a message is sent on
		// each tick.
		if (offsetX < 0-width) {
			Message msg = handler.obtainMessage();
			msg.arg1 = 1;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.mWidth = w;
		this.mHeight = h;
	}

	/** 设置展示内容 */
	public void setDrawContent(String drawContent) {
		this.drawContent = drawContent;
	}
}
