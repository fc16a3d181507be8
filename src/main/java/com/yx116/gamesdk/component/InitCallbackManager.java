/*
 * Holds two init callbacks, the one set through setInitCallBack and the one set through
 * setGameInitCallBack, in a single process-wide instance. Code can store them at one point and
 * fetch them later. reset clears both to null, and the getters then return null until the
 * callbacks are set again.
 */
package com.yx116.gamesdk.component;

import com.yx116.gamesdk.callback.YX116InitCallBack;

/**
 * 初始化回调管理器
 */
public class InitCallbackManager {

  private YX116InitCallBack initCallBack;
  private YX116InitCallBack gameInitCallBack;

  /*--------------------------------单例--------------------------------*/
  private static InitCallbackManager instance;

  /**
   * 获取 InitCallbackManager 单例
   */
  public static InitCallbackManager getInstance() {
    // Created lazily on the first call, with no locking.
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

  public YX116InitCallBack getGameInitCallBack() {
    return gameInitCallBack;
  }

  public void setGameInitCallBack(YX116InitCallBack gameInitCallBack) {
    this.gameInitCallBack = gameInitCallBack;
  }

  /**
   * 重置回调
   */
  public void reset(){
    this.gameInitCallBack = null;
    this.initCallBack = null;
  }
}
