/*
 * Animation listener that dismisses its BaseAnimationDialog when the fade-out started by
 * dismissWindow ends, so the dialog stays visible for the whole animation.
 */
package com.yx116.layout.base;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.ylwl.fixpatch.AntilazyLoad;

class DismissAnimationListener implements AnimationListener {
	
	DismissAnimationListener(final BaseAnimationDialog dialog) {
		this.dialog = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	final BaseAnimationDialog dialog;

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {

		dialog.dismiss();

	}

	public void onAnimationRepeat(Animation animation) {
	}
}
