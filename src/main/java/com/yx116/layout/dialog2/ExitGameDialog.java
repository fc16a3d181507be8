/*
 * Asks the player whether to leave the game and shows an advert image that opens a link when
 * tapped. On creation it inflates the layout, wires the buttons and then requests the advert list;
 * ExitAdvertCallback writes the link and image back into this dialog's package-private fields.
 * Confirming tears everything down in a fixed order — pending voucher requests, activities,
 * overlay views, the exit callback, user info, the callback registry, dialogs — then kills the
 * process. Cancel only dismisses this dialog.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.yx116.layout.account.AdvertListLoader;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.ActivityRegistry;
import com.yx116.layout.dialog3.CallbackRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.VoucherController;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.ImageQueueType;
import com.yx116.layout.res.ResourceReflector;

/**
 * 退出游戏对话框
 */
public class ExitGameDialog extends BaseNothingDialog implements View.OnClickListener {

    // 退出游戏布局
    private View contentView;

    // 确认退出游戏按钮
    private Button exitButton;

    // 取消退出游戏按钮
    private Button cancelButton;

    // 广告大图
    ImageView advertImage;
    // 广告链接
    String advertLink;
    // 图片加载
    ImageLoader mImageLoader;

    // 广告列表加载
    private AdvertListLoader advertRequest;

    // 广告回调
    private ActionCallBack advertCallback;

    public ExitGameDialog(Context context) {
        super(context);
        // advertLink starts with a default, so a tap opens a page even if no advert arrives;
        // initData sets the same value again in onCreate.
        this.advertLink = "http://m.portal.example";

        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_exit_game");
        setContentView(contentView);

        // initCallBack must run before loadAdverts below, which receives advertCallback.
        initData();
        initView();
        initListener();
        initCallBack();

        // The image loader is created before the advert request starts, since ExitAdvertCallback
        // calls mImageLoader.loadImage.
        mImageLoader = ImageLoader.getInstance(3, ImageQueueType.LIFO);

        advertRequest = new AdvertListLoader(mContext);
        advertRequest.loadAdverts("0", advertCallback);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        this.advertLink = "http://m.portal.example";
    }

    /**
     * 初始化控件
     */
    private void initView() {
        exitButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView,"btn_exit");
        cancelButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView,"btn_cancel");
        advertImage = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "img_advert");
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        advertImage.setOnClickListener(this);
    }

    /**
     * 初始化回调
     */
    private void initCallBack() {
        advertCallback = new ExitAdvertCallback(this);
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();

        // 确认退出游戏
        if (viewId == exitButton.getId()) {

            // 取消数据请求
            VoucherController.getInstance().cancelVoucherList();
            VoucherController.getInstance().cancelVoucherHistory();

            // The exit callback is fetched and invoked before CallbackRegistry.reset() runs, and
            // user info is cleared before all dialogs are dismissed.
            ActivityRegistry.getInstance().finishAll();
            WindowOverlayManager.getInstance().removeAllViews();
            if (null != CallbackRegistry.getInstance().getExitCallBack()) {
                CallbackRegistry.getInstance().getExitCallBack().onExit();
            }
            LoginManager.setUserInfo((UserInfo) null);
            CallbackRegistry.getInstance().reset();
            DialogManager.getInstance().dismissAll();
            // The process is killed only after all of the cleanup above has run.
            Process.killProcess(Process.myPid());
            System.exit(0);

        } else if (viewId == cancelButton.getId()) {
            // 取消退出游戏
            DialogManager.getInstance().dismissExitGame();

        } else if (viewId == advertImage.getId()) {
            // Opens whichever link is current: the default, or the advert's link once
            // ExitAdvertCallback has replaced it.
            openUrl(advertLink);
        }
    }

    /**
     * 打开URL
     *
     */
    private void openUrl(String url) {
        // Hands the URL to whatever app handles ACTION_VIEW for it.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        mContext.startActivity(i);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The advert request is cancelled when the dialog leaves the window; it is null only if
        // onCreate never ran.
        if (null != advertRequest) {
            advertRequest.cancelTask();
        }
    }
}
