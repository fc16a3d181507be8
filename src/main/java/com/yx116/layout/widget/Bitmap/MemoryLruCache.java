/*
 * LruCache subclass that only adds removeAll as another name for evictAll.
 */
package com.yx116.layout.widget.Bitmap;

import android.util.LruCache;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * LRU内存缓存：超过maxSize（以sizeOf计）时淘汰最久未用的条目。
 */
public class MemoryLruCache<K, V> extends LruCache<K, V> {

	public MemoryLruCache(int maxSize) {
		super(maxSize);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 清空缓存
	 */
	public void removeAll() {
		// Evicts every entry through the normal removal path.
		evictAll();
	}
}
