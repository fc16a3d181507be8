/*
 * A GridView whose height grows to fit all its rows, so that an enclosing scroll container does
 * the scrolling.
 */
package com.yx116.layout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PayGridview extends GridView {

	public PayGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PayGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PayGridview(Context context) {
		super(context);
	}

	
	@Override 
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
        // The height spec is AT_MOST with the largest 30-bit size, because the top two bits of a
        // MeasureSpec hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec( 
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec); 
    }
}
