package com.yx116.layout.dialog2;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Exposed to page JavaScript under the name "obj". It declares no callable methods.
 */
class JsInterface {
    final WebViewDialog owner;
    JsInterface(WebViewDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
