/*
 * Authorisation contract: auth reports through an init callback, and isAuthed tells the outcome.
 */
package com.yx116.gamesdk.face;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116InitCallBack;

public interface IAuth {

    void auth(Context context, YX116InitCallBack callBack);

    boolean isAuthed();
}
