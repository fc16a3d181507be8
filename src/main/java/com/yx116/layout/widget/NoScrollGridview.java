/*
 * A GridView that measures itself at the full height of all its rows, so that an enclosing
 * ScrollView does the scrolling.
 */
package com.yx116.layout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.yx116.layout.res.BaseContextHolder;

/**
 * 可以和ScrollView嵌套使用的Gridview
 */
public class NoScrollGridview extends GridView {

    public NoScrollGridview(Context context, AttributeSet attrs, int defStyle) {
        // A BaseContextHolder is unwrapped to its base context before it is passed to GridView.
        super(context instanceof BaseContextHolder?((BaseContextHolder)context).getBaseContext():context, attrs, defStyle);
    }

    public NoScrollGridview(Context context, AttributeSet attrs) {
        super(context instanceof BaseContextHolder?((BaseContextHolder)context).getBaseContext():context, attrs);
    }

    public NoScrollGridview(Context context) {
        super(context instanceof BaseContextHolder?((BaseContextHolder)context).getBaseContext():context);
    }

    @Override 
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
        // MeasureSpec keeps the mode in its top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can hold. AT_MOST with that size lets the grid report the summed height of all
        // its rows.
        int expandSpec = View.MeasureSpec.makeMeasureSpec( 
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec); 
    }
}
