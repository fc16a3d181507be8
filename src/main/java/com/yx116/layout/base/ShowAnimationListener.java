/*
 * Animation listener that calls initListener on its BaseAnimationDialog when the fade-in started
 * in onStart ends, so subclasses can act once the dialog is fully shown.
 */
package com.yx116.layout.base;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.ylwl.fixpatch.AntilazyLoad;

class ShowAnimationListener implements AnimationListener {
	
	ShowAnimationListener(final BaseAnimationDialog dialog) {
		this.dialog = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	final BaseAnimationDialog dialog;

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.initListener();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
