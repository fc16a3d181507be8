package com.yx116.gamesdk.component;

import com.yx116.gamesdk.callback.YX116InitCallBack;

/**
 * 初始化回调管理器
 */
public class InitCallbackManager {

  /**
   * Both callbacks are held only until reset(), which clears them together.
   */
  private YX116InitCallBack initCallBack;
  private YX116InitCallBack secondInitCallBack;

  /*--------------------------------单例--------------------------------*/
  private static InitCallbackManager instance;

  /**
   * 获取 InitCallbackManager 单例
   */
  public static InitCallbackManager getInstance() {
    if (instance == null) {
      instance = new InitCallbackManager();  
    }
    return instance;
  }

  private InitCallbackManager(){}

  //-----------------------------------------------

  public YX116InitCallBack getInitCallBack() {
    return initCallBack;
  }

  public void setInitCallBack(YX116InitCallBack initCallBack) {
    this.initCallBack = initCallBack;
  }

  public YX116InitCallBack getSecondInitCallBack() {
    return secondInitCallBack;
  }

  public void setSecondInitCallBack(YX116InitCallBack secondInitCallBack) {
    this.secondInitCallBack = secondInitCallBack;
  }

  /**
   * 重置回调
   */
  public void reset(){
    this.secondInitCallBack = null;
    this.initCallBack = null;
  }
}
