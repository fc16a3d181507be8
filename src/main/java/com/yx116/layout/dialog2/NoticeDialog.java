/*
 * Shows a notice web page in a cancelable dialog, closed by its close image, a back press or a
 * touch outside. onCreate inflates the layout and sets up the WebView with image-enabled settings
 * and a NoticeWebViewClient before loading noticeUrl. show() then sizes the window against the
 * screen: 80% by 80% on a pad, otherwise 95% wide and 50% high.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.DensityUtil;
import com.yx116.layout.util.WebSettingsUtils;

public class NoticeDialog extends BaseNothingDialog implements View.OnClickListener{
    private View contentView;
    private String noticeUrl;
    private ImageView closeButton;
    /**
     * Package-visible so that NoticeWebViewClient can load followed links into it.
     */
    WebView mWebView;
    public NoticeDialog(Context context,String noticeUrl) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.noticeUrl = noticeUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_notice");
        this.setContentView(contentView);
        // A back press or outside touch cancels the dialog directly, while the close image goes
        // through DialogManager.dismissNotice.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        initListener();
        mWebView.loadUrl(noticeUrl);
    }

    private void initView() {
        closeButton = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "cancel");
        mWebView=(WebView) ResourceReflector.getInstance(mContext).findView(contentView, "webview_notice");
        WebSettingsUtils.applySettingsWithImages(mWebView.getSettings());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(noticeUrl);
        mWebView.setWebViewClient(new NoticeWebViewClient(this));


    }

    private void initListener() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().dismissNotice();
    }

    @Override
    public void show() {
        // Sizing runs after super.show() and works on the shown window's current attributes.
        super.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Example on a 1080 by 1920 display: a pad gets 864 wide by 1536 high, and a phone gets
        // 1026 by 960. The int casts drop any fraction.
        if (DensityUtil.isPad(mContext)) {
            p.height = (int) (display.getHeight() * 0.8);

            //高度设置为屏幕的0.8
            p.width = (int) (display.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        } else {
            p.height = (int) (display.getHeight() * 0.5);   //高度设置为屏幕的0.5

            p.width = (int) (display.getWidth() * 0.95);    //宽度设置为屏幕的0.95
        }

        p.alpha = 1.0f;      //设置本身透明度
        // alpha 1.0 keeps the dialog fully opaque, while dimAmount 0.5 half-darkens whatever lies
        // behind it.
        p.dimAmount = 0.5f;      //设置黑暗度
        getWindow().setAttributes(p);     //设置生效
    }
}
