/*
 * Object exposed to the game center page's JavaScript under the name obj; it holds the dialog that
 * owns it.
 */
package com.yx116.layout.dialog2;

import com.ylwl.fixpatch.AntilazyLoad;

class GameCenterJsBridge {

    final GameCenterDialog dialog;

    GameCenterJsBridge(GameCenterDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
