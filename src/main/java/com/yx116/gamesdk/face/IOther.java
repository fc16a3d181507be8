/*
 * Miscellaneous contract: exit with a callback, plus getters for the SDK versions, game id, user
 * name and token.
 */
package com.yx116.gamesdk.face;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116ExitCallBack;

public interface IOther {

    void exit(Context context, YX116ExitCallBack callBack);

    String getSDKVersion();

    String getFixSDKVersion();

    String getGameId();

    String getUserName();

    String getToken();
}
