/*
 * Two callbacks, refresh and load-more, each receiving the PullToRefreshLayout involved.
 */
package com.yx116.layout.widget.refresh;

public interface OnRefreshListener {
	/**
	 * 刷新操作
	 */
	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	/**
	 * 加载操作
	 */
	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
