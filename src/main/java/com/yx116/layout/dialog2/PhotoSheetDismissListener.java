/*
 * Listens to the exit animation that SelectPhotoDialog.dismiss() starts, and only the end callback
 * acts.
 */
package com.yx116.layout.dialog2;

import android.view.animation.Animation;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Finishes the real dismissal of SelectPhotoDialog once its exit animation has ended.
 */
class PhotoSheetDismissListener implements Animation.AnimationListener {
    final SelectPhotoDialog owner;

    PhotoSheetDismissListener(SelectPhotoDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Calling owner.dismiss() here would start the exit animation again, because dismiss() is
     * overridden to animate; dismissDirectly() runs the base dismiss instead.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        owner.dismissDirectly();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
