package com.yx116.layout.widget.Bitmap;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * In-memory Bitmap cache keyed by string. Its limit is counted in bytes, because sizeOf returns
 * each bitmap's byte size.
 */
public final class BitmapMemoryCache {

	private MemoryLruCache<String, Bitmap> cache;

	/**
	 * Constructor of MemoryCache.
	 */
	public BitmapMemoryCache() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// A quarter of the heap limit, e.g. 256 MB max gives a 64 MB cache.
		int cacheSize = maxMemory / 4;
		init(cacheSize);
	}

	/**
	 * Constructor of MemoryCache.
	 */
	public BitmapMemoryCache(int cacheSize) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// The given size is also divided by 4: passing 40 MB gives a 10 MB cache.
		init(cacheSize / 4);
	}

	/**
	 * init of MemoryCache.
	 * 
	 * @param cacheSize
	 *            cache size
	 */
	@SuppressLint("NewApi")
	private void init(int cacheSize) {
		cache = new MemoryLruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				super.sizeOf(key, value);
				// getByteCount exists from API level 12. Older versions compute the same size as
				// bytes per row times row count.
				if (SystemTool.getSDKVersion() >= Build.VERSION_CODES.HONEYCOMB_MR1)
					return value.getByteCount();
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/**
	 * put a key/value pair in MemoryCache.
	 */
	public void put(String key, Bitmap value) {
		// An existing entry is never replaced; putting a key that is already cached does nothing.
		if (get(key) == null)
			cache.put(key, value);
	}

	/**
	 * get the Bitmap by key from MemoryCache.
	 * 
	 * @return Bitmap object
	 */
	public Bitmap get(String key) {
		return cache.get(key);
	}

	/**
	 * remove the Bitmap by key from MemoryCache.
	 */
	public void remove(String key) {
		cache.remove(key);
	}

	/**
	 * remove all from MemoryCache.
	 */
	public void removeAll() {
		cache.removeAll();
	}

}
