/*
 * Wraps an array as the item source for WheelView, which reads the item count, each item's text
 * and the text size in pixels to measure and draw itself. The array reference is stored as given.
 * The size is kept in sp and converted to pixels on each call.
 */
package com.yx116.layout.widget.selectzoneutils;

import android.content.Context;
import android.util.TypedValue;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 以数组为内容的滚轮适配器，每项显示元素的toString()
 */
public class ArrayWheelAdapter<T> {

	private final Context context;
	private final T[] items;
	/** 文字大小，单位sp */
	private int textSize = 18;

	public ArrayWheelAdapter(Context context, T[] items) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.context = context;
		this.items = items;
	}

	/**
	 * @param textSize 文字大小，单位sp
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	int getItemsCount() {
		return items.length;
	}

	CharSequence getItemText(int index) {
		return String.valueOf(items[index]);
	}

	/** 文字大小，单位像素 */
	float getTextSizePx() {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
	}
}
