/*
 * Shows the signed-in user's gift list in a pull-to-refresh list and reloads it from the server on
 * each refresh. Building the view inflates the layout, binds the adapter to a list this view owns,
 * registers the view as the refresh listener and then starts a refresh. Each refresh cancels any
 * pending request and starts a new one. That request's callback clears the list if a refresh is
 * active, appends the returned gifts, and ends the refresh as succeeded or failed. The request is
 * also cancelled when the view is detached.
 */
package com.yx116.layout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.yx116.layout.account.GiftListRequester;
import com.yx116.layout.adapter.UserGiftAdapter;
import com.yx116.layout.bean.UserOwnGift;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableListView;

import java.util.ArrayList;

public class GiftTableView extends LinearLayout implements OnRefreshListener {

	PullToRefreshLayout refreshLayout;
	PullableListView listView;
	private UserGiftAdapter userGiftAdapter;
	/**
	 * 我的礼包列表
	 */
	ArrayList<UserOwnGift> userGiftList;
	private GiftListRequester mGetGiftListControl;

	/**
	 * 上下文环境
	 */
	private Context mContext;
	
	private View contentView;
	
	
	/**
	 * 回调
	 */
	private ActionCallBack getGiftListCallBack;


	public GiftTableView(Context context) {
		this(context, null);
	}

	public GiftTableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GiftTableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init() {
		// The child views are later looked up by resource name inside this inflated layout.
		contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_view_gift_list");
		addView(contentView);

		// The adapter must exist before initView attaches it. autoRefresh runs last so that the
		// listener and the callback it may reach are already set.
		initData();
		initView();
		initListener();
		initCallBack();
		refreshLayout.autoRefresh();
	}

	private void initData() {
		userGiftList = new ArrayList<UserOwnGift>();
		userGiftAdapter = new UserGiftAdapter(userGiftList, mContext);
	}


	private void initView() {
		listView = (PullableListView)ResourceReflector.getInstance(mContext).findView(contentView, "lv_my_gift");
		// Only pull-to-refresh is used here; onLoadMore does nothing.
		listView.setCanLoadMore(false);
		refreshLayout = (PullToRefreshLayout)ResourceReflector.getInstance(mContext).findView(contentView, "yl_game_refresh");

		listView.setAdapter(userGiftAdapter);
	}

	private void initListener() {
		refreshLayout.setOnRefreshListener(this);

	}

	
	// 初始化回调
	private void initCallBack() {
		/**
		 * 获取礼包列表
		 */
		getGiftListCallBack = new ActionCallBack() {

			@Override
			public void onActionResult(int resultCode, Object obj) {

				// Only while a pull-refresh is in progress is the old list
				// dropped, so a result arriving in any other state appends to what is shown.
				if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
					userGiftList.clear();
					((UserGiftAdapter)listView.getAdapter()).notifyDataSetChanged();
				}

				// A result code of 1 carries an ArrayList of gifts in obj, and a null or empty
				// list still ends the refresh as succeeded. Any other code ends an active refresh
				// as failed and leaves the list as it was cleared above.
				if (resultCode == 1) {
					ArrayList<UserOwnGift> list = (ArrayList<UserOwnGift>) obj;
					if (null != list && list.size() > 0) {
						userGiftList.addAll(list);
						((UserGiftAdapter)listView.getAdapter()).notifyDataSetChanged();
					}

					// refreshFinish is only called while refreshing.
					if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
						refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}

				} else {
					/* 刷新页面 */
					if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
						refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
					}

				}
			}
		};

	}

	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		/** 取消礼包列表请求任务 */
		if (null != mGetGiftListControl)
			mGetGiftListControl.cancelTask();
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout refreshView) {
		// The previous requester is cancelled before a new one replaces it, so at most one request
		// is tracked at a time.
		if (mGetGiftListControl != null)
			mGetGiftListControl.cancelTask();

		/** 获取礼包列表 */
		mGetGiftListControl = new GiftListRequester(mContext);
		mGetGiftListControl.requestGiftList(LoginManager.getUserInfo().getUserName(), getGiftListCallBack);

	}

	@Override
	public void onLoadMore(PullToRefreshLayout refreshView) {
		
		
	}

}
