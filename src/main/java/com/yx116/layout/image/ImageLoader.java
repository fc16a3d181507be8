/*
 * Loads bitmaps from a URL or a file path into ImageViews through one shared instance. loadImage
 * runs on the main thread, records the latest path for each view and shows a cache hit at once. On
 * a miss it queues a task, and each queued task also submits one pool job that takes a single task
 * in FIFO or LIFO order. A worker decodes or downloads the bitmap, caches it if it is not null,
 * and posts it to uiHandler, which shows it only if the view still wants that path.
 */
package com.yx116.layout.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.widget.Bitmap.BitmapMemoryCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片异步加载：内存缓存命中时直接显示，否则在线程池里加载，加载完回到主线程显示。<br>
 * 每个ImageView只显示它最后一次请求的图，列表复用的控件不会显示旧行的图；加载失败时控件保持原来的图。
 */
public class ImageLoader {

	private static ImageLoader instance;

	private final BitmapMemoryCache memoryCache = new BitmapMemoryCache();

	private final ExecutorService threadPool;

	/** 等待加载的任务，按queueType的顺序取 */
	private final LinkedList<Runnable> taskQueue = new LinkedList<Runnable>();

	private final ImageQueueType queueType;

	/** 每个ImageView最后一次请求的地址，只在主线程读写 */
	private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(int threadCount, ImageQueueType type) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		threadPool = Executors.newFixedThreadPool(threadCount);
		queueType = type;
	}

	/**
	 * 全局唯一的加载器，第一次调用时的线程数和队列顺序生效
	 */
	public static ImageLoader getInstance(int threadCount, ImageQueueType type) {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(threadCount, type);
				}
			}
		}
		return instance;
	}

	/**
	 * 在主线程调用
	 * 
	 * @param path      图片地址
	 * @param imageView 显示的控件
	 * @param isFromNet true：path是网址；false：path是本地文件路径
	 */
	public void loadImage(final String path, final ImageView imageView, final boolean isFromNet) {
		if (TextUtils.isEmpty(path)) {
			// An empty path also voids the view's pending load: its entry is removed, so a late
			// result for the earlier path no longer matches.
			requests.remove(imageView);
			return;
		}
		// The path is recorded before the cache check, so a cache hit also voids any older load
		// for this view that is still in flight.
		requests.put(imageView, path);
		Bitmap cached = memoryCache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		addTask(new Runnable() {
			@Override
			public void run() {
				// The cache is checked again on the worker, because an earlier task for the same
				// path may have filled it while this one waited.
				Bitmap bitmap = memoryCache.get(path);
				if (bitmap == null) {
					bitmap = isFromNet ? download(path) : BitmapFactory.decodeFile(path);
					if (bitmap != null) {
						memoryCache.put(path, bitmap);
					}
				}
				// A copy in a final local is needed for the inner Runnable; a null result is
				// posted too, and it leaves the view unchanged.
				final Bitmap result = bitmap;
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						// 控件已改请求别的图时不显示
						if (result != null && path.equals(requests.get(imageView))) {
							imageView.setImageBitmap(result);
						}
					}
				});
			}
		});
	}

	private void addTask(Runnable task) {
		synchronized (taskQueue) {
			taskQueue.add(task);
		}
		// 每放入一个任务就交给线程池一次取任务，取哪个由队列顺序决定
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				Runnable next;
				synchronized (taskQueue) {
					// For example, with tasks A, B and C queued while every thread is busy, LIFO
					// runs C, B, A and FIFO runs A, B, C. A job may run a task other than the one
					// whose add submitted it.
					next = queueType == ImageQueueType.LIFO ? taskQueue.pollLast() : taskQueue.pollFirst();
				}
				if (next != null) {
					next.run();
				}
			}
		});
	}

	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each time out after 10 000 ms.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure returns null, and the view then keeps its current image.
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
