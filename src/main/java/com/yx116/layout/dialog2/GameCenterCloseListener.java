/*
 * Click handler for the game center's close icon; it ignores which view was clicked and asks the
 * shared DialogManager to dismiss the game center.
 */
package com.yx116.layout.dialog2;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.dialog3.DialogManager;

class GameCenterCloseListener implements View.OnClickListener {

    final GameCenterDialog dialog;

    GameCenterCloseListener(GameCenterDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onClick(View v) {
        DialogManager.getInstance().dismissGameCenter();
    }
}
