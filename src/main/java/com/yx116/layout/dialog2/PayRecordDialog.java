/*
 * Full-screen dialog that lists the current user's recharge records page by page, with
 * pull-to-refresh and load-more. It shares its records list, listView, refresh layout, pageNo and
 * hasMore with PayRecordCallBack, which fills the list and advances paging when a
 * RechargeRecordLoader result arrives. Each refresh or load-more cancels the previous loader and
 * starts a new one for the user name, page number and page size, so only the newest request keeps
 * running. Detaching from the window also cancels the current loader. The back image closes the
 * dialog through DialogManager.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.RechargeRecordLoader;
import com.yx116.layout.adapter.PayRecordAdapter;
import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.bean.PayRecord;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableListView;

import java.util.ArrayList;

public class PayRecordDialog extends BaseFullScreenDialog implements View.OnClickListener, OnRefreshListener{
    private PayRecordAdapter adapter;
    /**
     * The same list the adapter displays, so PayRecordCallBack changes it in place and then
     * notifies the adapter.
     */
    ArrayList<PayRecord> records;
    private View contentView;
    PullableListView listView;
    private ImageView imgBack;
    private TextView tvTtitle;
    PullToRefreshLayout mBgaRefreshLayout;
    /**
     * Page to request next: reset to 0 on refresh and incremented by PayRecordCallBack after each
     * successful page.
     */
    int pageNo = 0;
    /**
     * Set here from PullableListView.PAGE_SIZE, then set to 10 by initData in onCreate, so
     * requests ask for 10 records.
     */
    private int pageSize;
    /**
     * Gates onLoadMore; PayRecordCallBack clears it once the server total is reached.
     */
    boolean hasMore ;
    private RechargeRecordLoader request;
    private ActionCallBack callBack;
    public PayRecordDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }

        pageNo = 0;
        pageSize = PullableListView.PAGE_SIZE;
        hasMore = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_pay_record");
        // initData must run first because it creates the adapter that initView sets on the list.
        // The callback and refresh listener are both in place before autoRefresh is called.
        initData();
        initView();
        initCallBack();
        initListener();
        mBgaRefreshLayout.autoRefresh();
        setContentView(contentView);
    }

    private void initView() {
        imgBack = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "win_back");
        tvTtitle = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "win_title");
        tvTtitle.setText("充值记录");
        imgBack.setVisibility(View.VISIBLE);
        mBgaRefreshLayout = (PullToRefreshLayout) ResourceReflector.getInstance(mContext).findView(contentView, "yl_game_gift_refresh");
        listView = (PullableListView) ResourceReflector.getInstance(mContext).findView(contentView, "recharge_record_recyclerview");
        listView.setAdapter(adapter);
    }

    private void initData() {
        setCancelable(true);
        pageNo = 0;
        pageSize = 10;
        hasMore = true;
        records = new ArrayList<PayRecord>();
        adapter = new PayRecordAdapter(records,mContext);
    }
    private void initCallBack(){
        callBack = new PayRecordCallBack(this);
    }
    private void initListener() {
        imgBack.setOnClickListener(this);
        mBgaRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (request != null) {
            request.cancelTask();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == imgBack.getId()) {
            DialogManager.getInstance().dismissPayRecord();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh resets paging to page 0, with load-more on again, and cancels any request
        // still in flight, so only one request is active at a time.
        pageNo = 0;
        hasMore = true;
        listView.setCanLoadMore(true);
        if (request != null) {
            request.cancelTask();
        }
        request = new RechargeRecordLoader(mContext);
        // getUserInfo is used without a null check, so a user must be logged in before a refresh.
        request.loadRechargeRecords(LoginManager.getUserInfo().getUserName(), pageNo, pageSize,callBack);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Requests the page that the last successful result advanced to, for example page 1 after
        // the first refresh succeeds.
        if (hasMore) {
            if (request != null) {
                request.cancelTask();
            }
            request = new RechargeRecordLoader(mContext);
            request.loadRechargeRecords(LoginManager.getUserInfo().getUserName(), pageNo, pageSize,callBack);
        }
    }
}
