/*
 * These are the two task orders for ImageLoader's queue, fixed once when the shared loader is
 * built.
 */
package com.yx116.layout.image;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * ImageLoader取任务的顺序：FIFO先请求先加载，LIFO最后请求的先加载（列表滑动时先显示眼前的图）。
 */
public enum ImageQueueType {
	FIFO, LIFO;

	ImageQueueType() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
