/*
 * Draggable floating view that shows a looping loading animation with a message while a file
 * uploads. onCreateView inflates the layout by resource name, finds the image and the text, and
 * starts the image's background animation, which runs until the view is detached from the window.
 */
package com.yx116.gamesdk.view.floatview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx116.gamesdk.base.DraggableView;

/**
 * 文件上传的加载中的界面
 *
 */
public class UploadLoadingFloat extends DraggableView {
    private TextView mTvMsg;
    private ImageView mIvLoading;
    private View contentView;
    private AnimationDrawable mAnim;

    public UploadLoadingFloat(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        int layoutResId = getResources().getIdentifier(
                "yx116_upload_loading_view", "layout",
                getContext().getPackageName());
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId,
                null);
        // initView must run before initData, which reads the image that initView finds.
        initView();
        initData();
        return contentView;
    }

    private void initView() {
        int loadingIvResId = getResources().getIdentifier(
                "yx116_upload_loading_iv", "id", getContext().getPackageName());
        int msgTvResId = getResources().getIdentifier(
                "yx116_upload_loading_tv", "id", getContext().getPackageName());
        mIvLoading = (ImageView) contentView.findViewById(loadingIvResId);
        mTvMsg = (TextView) contentView.findViewById(msgTvResId);
    }

    private void initData() {
        mAnim = (AnimationDrawable) mIvLoading.getBackground();
        mAnim.start();
    }

    /**
     * Usable only after onCreateView has set mTvMsg; a null message falls back to the default
     * loading text.
     */
    public void setMsg(String msg) {
        mTvMsg.setText(msg != null ? msg : "加载中...");
    }

    @Override
    public void eventAction(int what) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mAnim is still null if the view is detached before onCreateView has run.
        if (mAnim != null) {
            mAnim.stop();
        }
    }
}
