/*
 * Manages windows drawn over other apps: a logo float view held at the left edge and a warning
 * banner at the top. The constructor prepares three sets of LayoutParams. Each view that is added
 * is also recorded in attachedViews, so removeAllViews can detach everything. mWindowManager is
 * fetched from the application context only when a view is first created. overlayState is static
 * and becomes 1 once the logo is shown, which lets refreshOverlay bring the logo back later.
 */
package com.yx116.layout.dialog3;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.DraggableView;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.floatview.LogoFloatView;
import com.yx116.layout.floatview.TopWarnFloatView;
import com.yx116.layout.main.YX116SYGame;

import java.util.ArrayList;
import java.util.List;

public class WindowOverlayManager {
    private WindowManager mWindowManager;
    private List<DraggableView> attachedViews;
    /**
     * Starts at -1 and is set only to 1, by showFloatView; refreshOverlay acts only on the value
     * 1.
     */
    public static int overlayState = -1;
    private WindowManager.LayoutParams smallParams;
    private WindowManager.LayoutParams bannerParams;
    private WindowManager.LayoutParams panelParams;
    private LogoFloatView floatView;
    private TopWarnFloatView messageView;

    private static WindowOverlayManager instance;

    public static WindowOverlayManager getInstance() {
        if (instance == null) {
            instance = new WindowOverlayManager();
        }
        return instance;
    }

    private WindowOverlayManager() {
        // never true; keeps a reference to AntilazyLoad for fixpatch
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        attachedViews = new ArrayList<>();
        initSmallParams();
        initBannerParams();
        initPanelParams();
    }

    /**
     * TYPE_PHONE windows float above other apps, which on Android needs the overlay permission.
     * FLAG_NOT_FOCUSABLE leaves key input with the window underneath.
     */
    private void initSmallParams() {
        smallParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        smallParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }

    /**
     * The banner is 70 px tall, centred horizontally and set 60 px down from the top edge.
     */
    private void initBannerParams() {
        bannerParams = new WindowManager.LayoutParams();
        bannerParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                70,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        bannerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        bannerParams.x = 0;
        bannerParams.y = 60;
    }

    /**
     * Same placement as the banner, but 108 px tall.
     */
    private void initPanelParams() {
        panelParams = new WindowManager.LayoutParams();
        panelParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                108,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        panelParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        panelParams.x = 0;
        panelParams.y = 60;
    }

    /**
     * getParent() is non-null only while the view is attached. Checking it avoids
     * WindowManager.removeView failing on a view that is not attached.
     */
    public void removeViewSafely(DraggableView draggableView) {
        if (draggableView.getParent() != null) {
            mWindowManager.removeView(draggableView);
        }
    }

    /**
     * Also nulls both view fields, so the next show call builds fresh views instead of reusing
     * detached ones.
     */
    public void removeAllViews() {
        for (DraggableView view : attachedViews) {
            if (view != null) {
                removeViewSafely(view);
            }
        }
        attachedViews.clear();
        floatView = null;
        messageView = null;
    }

    /**
     * Does nothing when no one is logged in or when overlayState is not 1, for example the initial
     * -1.
     */
    public void refreshOverlay(Context context) {
        if (YX116SYGame.isLogin()) {
            switch (overlayState) {
                case 1:
                    showFloatView(context);
                    break;
            }
        }
    }

    public void showFloatView(Context context) {
        // Clears every overlay first, including any message banner. As a result floatView is
        // always null below and a new LogoFloatView is built on each call.
        removeAllViews();
        UserInfo userInfo = LoginManager.getUserInfo();
        // With no user, the method returns after everything has been removed, and overlayState
        // keeps its old value.
        if (userInfo == null) {
            return;
        }
        if (floatView == null) {
            floatView = new LogoFloatView(context);
            // The application context is used so the window manager is not tied to the calling
            // activity.
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (floatView.getParent() == null) {
            floatView.setParams(smallParams);
            mWindowManager.addView(floatView, smallParams);
            attachedViews.add(floatView);
        }
        overlayState = 1;
    }

    /**
     * msg is applied only when the banner is created; while a banner exists, later calls keep the
     * old text. A second call while the banner is attached adds nothing.
     */
    public void showMessageView(Context context, String msg) {
        if (messageView == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            messageView = new TopWarnFloatView(context, msg);
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (messageView.getParent() == null) {
            messageView.setParams(bannerParams);
            mWindowManager.addView(messageView, bannerParams);
            attachedViews.add(messageView);
        }
    }

    /**
     * Does nothing if no banner exists. Otherwise it detaches the banner, drops it from
     * attachedViews and clears the field, so the next showMessageView builds a new one.
     */
    public void hideMessageView() {
        if (messageView == null) {
            return;
        }
        removeViewSafely(messageView);
        attachedViews.remove(messageView);
        messageView = null;
    }

}
