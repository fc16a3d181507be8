/*
 * Shows and removes a full-screen loading overlay that is added directly to the WindowManager. It
 * tracks the overlay through a static view reference, a list of added views and the static
 * loadingState flag, which is 1 while the overlay is shown and -1 otherwise. showLoading always
 * calls dismissLoading first, so at most one overlay exists at a time. restoreLoading reads the
 * flag and puts the overlay back with a fixed message.
 */
package com.yx116.gamesdk.component;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.yx116.gamesdk.base.DraggableView;
import com.yx116.gamesdk.view.floatview.UploadLoadingFloat;

import java.util.ArrayList;
import java.util.List;

/**
 * 漂浮层管理器
 */
public class LoadingFloatManager {

  /**
   * Static, so it survives across calls; each dismissLoading sets it to null.
   */
  private static UploadLoadingFloat loadingFloat;

  /**加载状态标志**/
  public static int loadingState = -1; // 初始状态

  /**
   * Taken from the Context passed to the latest showLoading, and kept for later removal calls.
   */
  private WindowManager windowManager;

  private List<DraggableView> floatViews;

  private WindowManager.LayoutParams layoutParams;

  //---------------------------------------单例--------------------------------
  private static LoadingFloatManager instance;

  /**
   * 获取 LoadingFloatManager 单例
   */
  public static LoadingFloatManager getInstance() {
    if (instance == null) {
      instance = new LoadingFloatManager();
    }
    return instance;
  }

  private LoadingFloatManager() {
    floatViews = new ArrayList<DraggableView>();
  }


  //---------------------------------------消息浮层------------------------------------------

  /**
   * 创建浮层布局对象
   */
  private WindowManager.LayoutParams createLayoutParams() {

    layoutParams = new WindowManager.LayoutParams();
    // TYPE_APPLICATION is a window of the activity whose window manager adds it, so it needs no
    // overlay permission.
    layoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.RGBA_8888);

    layoutParams.gravity = Gravity.CENTER;
    return this.layoutParams;

  }

  /**
   * 移除 DraggableView
   */
  public void removeFloatView(DraggableView view){
    // removeView on a view that is not attached throws, so detached views are skipped.
    if(view.getParent()!=null){// 表示已加入到窗口上
    windowManager.removeView(view);
    }
  }

  //---------------------------------------加载浮层---------------------------------

  /**
   * 恢复加载进度div
   */
  public void restoreLoading(Context act){
    switch (loadingState){
      case 1:
        showLoading(act,"加载中...");
        break;
      default:
        break;
    }
  }

  /**
   * 移除所有 float 数据
   */
  public void removeAllFloats(){
    // dismissLoading takes each view out of floatViews, so the list holds the current one at most.
    for(DraggableView view:floatViews){
      if(view!=null)
      removeFloatView(view);
    }
  }



  /**
   * 显示加载进度div
   */
  public void showLoading(Context act, String msg){
    dismissLoading();
    // dismissLoading has just set loadingFloat to null, so this branch runs on every call: a new
    // view and a new WindowManager are taken from the current Context each time.
    if(loadingFloat==null){
      loadingFloat = new UploadLoadingFloat(act);
      windowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
    }
    loadingFloat.setMsg(msg);
    if(loadingFloat.getParent()==null){
      loadingFloat.setParams(createLayoutParams());
      windowManager.addView(loadingFloat,createLayoutParams());

      floatViews.add(loadingFloat);
    }
    loadingState = 1;
  }

  /**
   * 关闭加载进度div
   */
  public void dismissLoading(){
    try {
      if(loadingFloat==null){
        return;
      }
      removeFloatView(loadingFloat);
      floatViews.remove(loadingFloat);
      loadingFloat = null;
    }catch(Exception e){
      e.printStackTrace();
    }
    // The state is reset even if removal threw; in that case the list entry and the static
    // reference are left in place.
    loadingState = -1;
  }

}
