/*
 * Full-screen dialog with two swipeable pages in a ViewPager: a voucher table and a gift table.
 * Tapping a tab label selects its page. While the pager scrolls, a cursor image half the screen
 * wide slides in step with the offset, and selecting a page moves the highlight colour to that
 * tab's label. initCursor must run before any scroll callback, because it sets the screenWidth
 * that the cursor maths uses.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx116.layout.adapter.ViewPagerAdapter;
import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.widget.GiftTableView;
import com.yx116.layout.widget.ViewPagerCompat;
import com.yx116.layout.widget.VoucherTableView;

import java.util.ArrayList;

/**
 * 我的存号箱
 */
public class DepositBoxDialog extends BaseFullScreenDialog implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /** 存号箱布局 **/
    private View contentView;

    /** 标题栏 **/
    private ImageView imgBack;
    private TextView tvTtitle;

    /** 礼券和礼包 **/
    private VoucherTableView voucherTableView;
    private GiftTableView giftTableView;
    /**
     * Page order fixes the indices used in onClick and onPageSelected: 0 is vouchers and 1 is
     * gifts.
     */
    private ArrayList<View> pageViews;
    private TextView voucherTab, giftTab;

    /** 页卡 **/
    private ViewPagerCompat viewPager;
    private ViewPagerAdapter pagerAdapter;

    /** 动态光标 **/
    private ImageView cursorImage;
    /**
     * Display width in pixels, read once in initCursor; each page's cursor slot is half of it.
     */
    private int screenWidth;

    /** 引导布局 **/
    private LinearLayout guideLayout;

    public DepositBoxDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建布局并添加到Dialog
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_depositbox_layout");
        setContentView(contentView);

        // initListener must follow initView, since it attaches listeners to the views initView
        // looks up.
        initView();
        initListener();

        // The toast appears every time the dialog is created.
        ToastUtils.showToast("只显示当前游戏的礼包",mContext);
    }

    private void initView() {
        imgBack = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView,"win_back");
        tvTtitle = (TextView) ResourceReflector.getInstance(mContext).findView(contentView,"win_title");

        // 填充标题栏
        tvTtitle.setText("我的存号箱");
        imgBack.setVisibility(View.VISIBLE);

        // 初始化控件
        voucherTableView = new VoucherTableView(mContext);
        giftTableView = new GiftTableView(mContext);
        pageViews = new ArrayList<View>();
        pageViews.add(voucherTableView);
        pageViews.add(giftTableView);
        voucherTab = (TextView) ResourceReflector.getInstance(mContext).findView(contentView,"tv_voucher");
        giftTab = (TextView) ResourceReflector.getInstance(mContext).findView(contentView,"tv_gift");
        cursorImage = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView,"iv_cursor");

        // 设置页卡控件
        viewPager = (ViewPagerCompat) ResourceReflector.getInstance(mContext).findView(contentView,"vp_my_depositbox");
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        // 初始化动态光标
        initCursor();

        guideLayout = (LinearLayout) ResourceReflector.getInstance(mContext).findView(contentView, "layout_guide");
    }

    private void initListener() {

        imgBack.setOnClickListener(this);
        giftTab.setOnClickListener(this);
        voucherTab.setOnClickListener(this);
        // Registers this dialog so that onPageScrolled and onPageSelected drive the cursor and the
        // tab colours.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 初始化动态光标
     */
    private void initCursor() {

        // 获取屏幕分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        // The cursor is sized from the full display width, not the dialog's: on a 1080 px display
        // it becomes 540 px wide.
        getWindow().getWindowManager()
                .getDefaultDisplay().getMetrics(metrics);

        // 动态光标条大小
        screenWidth = metrics.widthPixels;
        // The params are cast to LinearLayout.LayoutParams, so the cursor's parent must be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorImage.getLayoutParams();
        params.width = screenWidth / 2;
        cursorImage.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // Back closes through dismissDepositBox; the tabs only change the page, and their colours
        // then follow through onPageSelected.
        if (viewId == imgBack.getId()) {
            DialogManager.getInstance().dismissDepositBox();

        } else if (viewId == voucherTab.getId()) {
            viewPager.setCurrentItem(0);

        } else if (viewId == giftTab.getId()) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // 动画的起始x坐标
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorImage.getLayoutParams();
        // leftMargin is (position + offset) times the half width, with the half width rounded down
        // by integer division; at 1080 px, position 0 with offset 0.5 gives 270, and position 1
        // gives 540.
        params.leftMargin = (int) (position * (screenWidth / 2) + positionOffset * (screenWidth / 2));
        cursorImage.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {

        // Index 0 gives voucherTab the named colour hx_style and turns giftTab black, index 1 does
        // the reverse, and any other index changes nothing.
        switch (position) {
        case 0:
            giftTab.setTextColor(Color.BLACK);
            voucherTab.setTextColor(ResourceReflector.getInstance(mContext).getColor("hx_style"));

            break;
        case 1:
            giftTab.setTextColor(ResourceReflector.getInstance(mContext).getColor("hx_style"));
            voucherTab.setTextColor(Color.BLACK);
            break;
        default:
            break;
        }

    }

}
