/*
 * Copies a gift key to the system clipboard when its button is tapped, then shows a short toast
 * confirming the copy.
 */
package com.yx116.layout.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.util.ToastUtils;

/**
 * 拷贝礼包码的监听器
 */
class CopyKeyListener implements View.OnClickListener {
    
    final UserGiftAdapter adapter;
    final String key;

    CopyKeyListener(UserGiftAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    @Override
    public void onClick(View v) {
        // The adapter's context supplies both the clipboard service and the toast; the key was
        // captured when the row was bound.
        ClipboardManager clip = (ClipboardManager)adapter.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(key);
        ToastUtils.showToast(adapter.mContext, "礼包码已复制到剪切板", 0);
    }
}
