/*
 * A voucher screen that inflates its layout from named resources, lists the current user's
 * vouchers in a pull-to-refresh list and lets the user redeem a typed voucher code. Construction
 * runs init, which creates the list and adapter before the views are looked up, then wires
 * listeners and callbacks, then starts an automatic refresh. Each refresh starts a new
 * VoucherListLoader whose callback fills vouList, the list shared with the adapter. A successful
 * exchange through ExchangeTask triggers another refresh, and detaching from the window cancels
 * whichever task or load is still held.
 */
package com.yx116.layout.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.adapter.DepositBoxVoucherAdapter;
import com.yx116.layout.account.ExchangeTask;
import com.yx116.layout.account.VoucherListLoader;
import com.yx116.layout.bean.PayVoucher;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.Validator;
import com.yx116.layout.widget.refresh.OnRefreshListener;
import com.yx116.layout.widget.refresh.PullToRefreshLayout;
import com.yx116.layout.widget.refresh.PullableListView;

import java.util.ArrayList;

public class VoucherTableView extends LinearLayout implements View.OnClickListener, OnRefreshListener {

    private View contentView;
    private Context mContext;

    PullableListView listView;
    private DepositBoxVoucherAdapter voucherAdapter;
    ArrayList<PayVoucher> vouList;
    private ExchangeTask mExchangeVoucherControl;
    private VoucherListLoader mGetVoucherListControl;
    private ActionCallBack exchangeVoucherCallBack;
    private ActionCallBack getVoucherCallBack;

    PullToRefreshLayout refreshLayout;


    private Button btnExchange;
    private EditText etVouCode;

    public VoucherTableView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public VoucherTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public VoucherTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        mContext = context;
        init();
    }

    /**
     * The order matters: initView sets voucherAdapter on the list, so initData must run first, and
     * autoRefresh needs refreshLayout and its listener from initView and initListener.
     */
    private void init() {
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_view_voucher_list");
        addView(contentView);
        initData();
        initView();
        initListener();
        initCallBack();
        refreshLayout.autoRefresh();
    }

    private void initData() {
        vouList = new ArrayList<PayVoucher>();
        voucherAdapter = new DepositBoxVoucherAdapter(mContext, vouList);
    }

    private void initView() {
        btnExchange = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_vou_exchange");
        etVouCode = (EditText) ResourceReflector.getInstance(mContext).findView(contentView, "et_vou_code");
        listView = (PullableListView) ResourceReflector.getInstance(mContext).findView(contentView, "lv_voucher");
        // Loading more is switched off here, which matches the empty onLoadMore below.
        listView.setCanLoadMore(false);
        refreshLayout = (PullToRefreshLayout) ResourceReflector.getInstance(mContext).findView(contentView, "yl_game_refresh");
        listView.setAdapter(voucherAdapter);
        etVouCode.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("border_shape"));
        Validator.setNoSpaceFilter(etVouCode);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        btnExchange.setOnClickListener(this);
    }

    private void initCallBack() {
        getVoucherCallBack = new ActionCallBack() {
            @Override
            public void onActionResult(int actionId, Object object) {
                // The list is cleared only while the layout is in REFRESHING state, so a refresh
                // replaces the old entries rather than appending to them. A failed load during a
                // refresh therefore leaves the list empty.
                if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                    vouList.clear();
                    ((DepositBoxVoucherAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
                if (actionId == 1) {
                    // A null or empty result adds nothing, so after a refresh the list simply
                    // stays empty.
                    ArrayList<PayVoucher> vouchers = (ArrayList<PayVoucher>) object;
                    if (vouchers != null && vouchers.size() > 0) {
                        vouList.addAll(vouchers);
                        ((DepositBoxVoucherAdapter) listView.getAdapter()).notifyDataSetChanged();
                    }
                    // refreshFinish is only called while the layout is still refreshing.
                    if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                        // 结束刷新
                        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                } else {
                    // Any actionId other than 1 ends a running refresh with FAIL instead of
                    // SUCCEED.
                    if (refreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
                        // 结束刷新
                        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                }
            }
        };
        exchangeVoucherCallBack = new ActionCallBack() {
            @Override
            public void onActionResult(int actionId, Object object) {
                // The progress dialog shown in onClick is dismissed for every result, and only
                // actionId 1 reloads the list so the redeemed voucher can appear.
                DialogManager.getInstance().dismissProgress();
                if (actionId == 1) {
                    refreshLayout.autoRefresh();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // An empty code shows a toast and returns before any progress dialog or task is created.
        if (TextUtils.isEmpty(etVouCode.getEditableText().toString())) {
            ToastUtils.showToastWithDuration(mContext, "请输入代金券兑换码！", Toast.LENGTH_SHORT);
            return;
        }
        DialogManager.getInstance().showProgress(mContext, "兑换中");
        // An earlier exchange task still held in the field is cancelled before a new one replaces
        // it, so at most one task is held at a time.
        if (mExchangeVoucherControl != null)
            mExchangeVoucherControl.cancelTask();
        mExchangeVoucherControl = new ExchangeTask(mContext);
        mExchangeVoucherControl.exchangeCode(etVouCode.getEditableText().toString(), exchangeVoucherCallBack);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both held tasks are cancelled here; the null checks cover a view detached before any
        // refresh or exchange has started.
        if (mExchangeVoucherControl != null)
            mExchangeVoucherControl.cancelTask();
        if (mGetVoucherListControl != null)
            mGetVoucherListControl.cancelLoad();
    }

    @Override
    public void onRefresh(PullToRefreshLayout mPullToRefreshLayout) {
        // As with exchanges, a previous loader is cancelled before a new one is stored.
        // LoginManager.getUserInfo() must return a user here, or reading the user name fails.
        if (mGetVoucherListControl != null)
            mGetVoucherListControl.cancelLoad();
        mGetVoucherListControl = new VoucherListLoader(mContext);
        mGetVoucherListControl.loadVouchers("", LoginManager.getUserInfo().getUserName(), getVoucherCallBack);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout mPullToRefreshLayout) {
    }

}
