/*
 * Draws one horizontal dashed gray line along the top edge of the view, building a new paint and
 * path on each draw.
 */
package com.yx116.layout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class DashedLineView extends View {

	public DashedLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint paint = new Paint();
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffB5B5B5);
		Path path = new Path();
		path.moveTo(25, 0);
		path.lineTo(2500, 0);
		// Dashes run 15px on and 15px off with a phase of 1, and the 5px stroke is centred on y=0,
		// so only its lower half falls inside the view.
		PathEffect effects = new DashPathEffect(new float[] { 15, 15, 15, 15 },1);
		paint.setPathEffect(effects);
		paint.setStrokeWidth(5.0f);
		canvas.drawPath(path, paint);
	}
}
