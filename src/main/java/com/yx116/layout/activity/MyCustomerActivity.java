/*
 * Shows a web page in a WebView, inside a screen with a back button and a title, and lets the page
 * upload an image picked from the gallery or taken with the camera. onCreate inflates the layout,
 * sets the URL and title, finds the views, sets up the WebView, creates the image directory and
 * only then loads the page. When the page asks for a file, openFileChooserCallBack stores the
 * page's callback and shows a two-item dialog. The launched intent is kept in mSourceIntent, and
 * its result arrives in onActivityResult. There the callback is answered with a file Uri or with
 * null and then cleared.
 */
package com.yx116.layout.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseActivity;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.CustomerImageUtils;
import com.yx116.layout.util.WebSettingsUtils;
import com.yx116.layout.widget.listener.ReWebChromeClient;
import com.yx116.layout.widget.listener.ReWebChromeClient.OpenFileChooserCallBack;
import com.yx116.layout.widget.listener.ReWebViewClient;

import java.io.File;
import java.lang.reflect.Method;

public class MyCustomerActivity extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener, OpenFileChooserCallBack
{
    private WebView wvCustomerService;
    private View contentView;

    private ImageView backBtn;
    private TextView tvTitle;

    private String url;
    private String title;

    private String mCameraFilePath;

    private ValueCallback<Uri> mUploadMessage;

    private static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * Holds the last intent launched from the options dialog. It is passed to resolveFilePath
     * together with the returned data so the file can be located for either source.
     */
    Intent mSourceIntent;
    /**
     * The page's pending upload callback, set by openFileChooserCallBack. While it is non-null,
     * the page is still waiting for an answer.
     */
    private ValueCallback<Uri> mUploadMsg;

    /**
     * onActivityResult handles both request codes the same way and ignores any other code.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;

    public MyCustomerActivity() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        mCameraFilePath = null;
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(this).inflateLayout("yl_activity_customer_service");
        setContentView(contentView);
        initData();
        initView();
        initListener();
         // Creates the image directory before the page loads, so it is present before any upload
         // can start.
         fixDirPath();//目录
        // Loading comes last, after both clients are set, so their callbacks are in place for the
        // first page.
        wvCustomerService.loadUrl(url);
	}

    /**
     * 获得数据
     */
    private void initData()
    {
        url = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM";
        title = "客服";
    }

    /**
     * 初始化界面
     */
    private void initView()
    {
        backBtn = (ImageView) ResourceReflector.getInstance(this).findView(contentView,"win_back");
        tvTitle = (TextView) ResourceReflector.getInstance(this).findView(contentView,"win_title");
        wvCustomerService = (WebView) ResourceReflector.getInstance(this).findView(contentView,"wv_customer_service");

        tvTitle.setText(title);
    }

    /**
     * 初始化事件监听
     */
    private void initListener()
    {
        WebSettings webSettings = wvCustomerService.getSettings();
        WebSettingsUtils.applySettingsBlockImages(webSettings);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        // The chrome client is given this activity as its OpenFileChooserCallBack, which is how
        // the page's file requests reach openFileChooserCallBack.
        wvCustomerService.setWebChromeClient(new ReWebChromeClient(this));
        wvCustomerService.setWebViewClient(new ReWebViewClient());
    }


    /**
     * 显示选项
     */
    public void showOptions() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Dismissing the dialog without a choice calls onCancel, which answers the page with null.
        builder.setOnCancelListener(this);
        builder.setTitle("操作");
        builder.setItems(new String[]{"选择图片", "拍照"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the gallery. Any other index opens the camera.
                if (which == 0) {

                    mSourceIntent = CustomerImageUtils.createPickImageIntent();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);

                }else {

                    mSourceIntent = CustomerImageUtils.createCaptureIntent();
                    startActivityForResult(mSourceIntent,
                            REQUEST_CODE_IMAGE_CAPTURE);
                }
            }
        });

        builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // WebView.onPause is looked up and called by reflection. Any failure is only printed,
            // so the activity still pauses.
            Method method = wvCustomerService.getClass().getMethod("onPause");
            method.invoke(wvCustomerService, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result (the user backed out of the picker or camera) answers the page with
        // null, as a dialog cancel does.
        if(resultCode != Activity.RESULT_OK) {
            onCancel(null);
            return;
        }
        String path = "";
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_IMAGE_CAPTURE:

                try {
                    // With no pending callback there is nothing to answer, so the result is
                    // dropped.
                    if (null == mUploadMsg) {
                        return;
                    }

                    path = CustomerImageUtils.resolveFilePath(this, mSourceIntent, data);
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        // The callback gets the file only when the resolved file actually exists.
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            mUploadMsg.onReceiveValue(uri);
                            // Clearing the callback here makes the onCancel call below do nothing
                            // when the upload succeeds.
                            mUploadMsg = null;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty or missing path, or a failure above, answers the page with null.
                onCancel(null);

                break;
            default:
                break;
        }
    }


    /**
     * 重写  类似于 onKeyDown
     */
    @Override
    public void onBackPressed()
    {
        // Back always finishes the screen. The WebView's own page history is not walked back.
        finish();
    }

    /**
     * 修复定定目录
     */
    private void fixDirPath() {
        String dirPath = CustomerImageUtils.getCustomerDirPath();
        File file = new File(dirPath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories.
            file.mkdirs();
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // A new request replaces any earlier callback that was not yet answered.
        mUploadMsg = uploadMsg;
        showOptions();
    }

    /**
     * Cancelling the dialog answers the page with null and clears the callback, so it is not
     * answered twice. onActivityResult calls it with no dialog for a choice that gives no file.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
    }

    /**
     * click事件监听
     */
    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener, so any click closes the screen.
        finish();
    }
}
