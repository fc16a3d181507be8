/*
 * Full-screen dialog that lists the current game's gift packs in a paged pull-to-refresh list. A
 * pull-down refresh starts again at page 1, and a pull-up asks for the current page. Each request
 * cancels and replaces the previous GiftListLoader. Results arrive in GiftListCallBack, which
 * fills the shared giftList, moves page forward and clears hasMore after the last page. When the
 * dialog is detached, pending list and adapter requests are cancelled and the window overlay is
 * refreshed.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.GiftListLoader;
import com.yx116.layout.adapter.GiftAdapter;
import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.bean.GameGift;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.ImageQueueType;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableListView;

import java.util.ArrayList;

public class GiftBagDialog extends BaseFullScreenDialog implements View.OnClickListener, OnRefreshListener {
    ImageView gameLogView;
    TextView sumText;
    PullToRefreshLayout mBgaRefreshLayout;
    PullableListView listView;
    /**
     * Next page to request; a refresh resets it to 1, and the callback moves it forward after each
     * successful load.
     */
    int page;
    /**
     * Backing list shared with the adapter, so the callback changes it in place and then notifies
     * the adapter.
     */
    ArrayList<GameGift> giftList;
    ImageLoader mImageLoader;
    /**
     * Becomes false once the callback has loaded the last page; after that, onLoadMore sends no
     * request.
     */
    boolean hasMore;
    private View contentView;
    private ImageView imgClose;
    private TextView tvTtitle;
    private TextView gameTitleView;
    private int pageSize;
    private GiftAdapter giftAdapter;
    private GiftListLoader giftRequest;
    private ActionCallBack getGiftListCallBack;

    public GiftBagDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // initData sets these again in onCreate, and the page size there becomes 20 before any
        // request is sent.
        page = 1;
        pageSize = 30;
        hasMore = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_win_bag");
        // Image loader the callback uses to fetch the game logo.
        mImageLoader = ImageLoader.getInstance(3, ImageQueueType.LIFO);
        // initData must run before initView, which gives the adapter it creates to the list view.
        initData();
        initView();
        initCallBack();
        initListener();
        // Called only after initListener has registered this dialog as the refresh listener.
        mBgaRefreshLayout.autoRefresh();
        setContentView(contentView);
    }

    private void initView() {
        sumText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "win_bag_sum");
        imgClose = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "win_close");
        gameLogView = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "win_bag_gamelog");
        gameTitleView = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "win_bag_gametitle");
        tvTtitle = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "win_title");
        tvTtitle.setText("礼包中心");
        imgClose.setVisibility(View.VISIBLE);
        gameTitleView.setText(LoginManager.getUserInfo().getGameName());
        // This bundled logo stays until the callback gives the game's own logo address to the
        // image loader.
        gameLogView.setImageDrawable(ResourceReflector.getInstance(mContext).getDrawable("hx_ic_logo_gift"));
        mBgaRefreshLayout = (PullToRefreshLayout) ResourceReflector.getInstance(mContext)
                .findView(contentView, "yl_game_gift_refresh");
        listView = (PullableListView) ResourceReflector.getInstance(mContext)
                .findView(contentView, "yl_game_gift_data");
        listView.setAdapter(giftAdapter);
    }

    private void initData() {
        page = 1;
        pageSize = 20;
        hasMore = true;
        giftList = new ArrayList<GameGift>();
        giftAdapter = new GiftAdapter(giftList, mContext);
    }

    private void initCallBack() {
        getGiftListCallBack = new GiftListCallBack(this);
    }


    private void initListener() {
        imgClose.setOnClickListener(this);
        mBgaRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowOverlayManager.getInstance().removeAllViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (giftRequest != null) {
            giftRequest.cancelTask();
        }
        if (giftAdapter != null) {
            giftAdapter.cancelRequest();
        }
        WindowOverlayManager.getInstance().refreshOverlay(mContext);
    }

    public void onClick(View v) {
        int eventId = v.getId();
        // Only the close icon is handled here; clicks on any other view id are ignored.
        if (eventId == imgClose.getId()) {
            DialogManager.getInstance().dismissGiftBag();
        }
    }

    public void onRefresh(PullToRefreshLayout refreshLayout) {
        // A refresh restarts from page 1, with load-more on again; the callback clears the old
        // items while in refresh state.
        page = 1;
        hasMore = true;
        listView.setCanLoadMore(true);

        // The previous loader is cancelled before a new one is created, so only one list request
        // is tracked at a time.
        if (giftRequest != null) {
            giftRequest.cancelTask();
        }
        giftRequest = new GiftListLoader(mContext);
        giftRequest.loadGiftList(LoginManager.getUserInfo().getUserName(), page, pageSize, getGiftListCallBack);
    }

    public void onLoadMore(PullToRefreshLayout refreshLayout) {
        // Once the last page has loaded, a pull-up sends no request; the callback has already
        // turned off load-more.
        if (hasMore) {
            if (giftRequest != null) {
                giftRequest.cancelTask();
            }
            giftRequest = new GiftListLoader(mContext);
            // The callback already moved page past the last page it loaded, so this asks for the
            // next page.
            giftRequest.loadGiftList(LoginManager.getUserInfo().getUserName(), page, pageSize, getGiftListCallBack);
        }
    }
}
