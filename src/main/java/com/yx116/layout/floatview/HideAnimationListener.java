/*
 * Completes the fade-out. When hideAnimation ends, it calls hideHandle, which sets the handle GONE
 * and clears isExpanded. The start and repeat callbacks do nothing.
 */
package com.yx116.layout.floatview;

import android.view.animation.Animation;

import com.ylwl.fixpatch.AntilazyLoad;

class HideAnimationListener implements Animation.AnimationListener
{


	final LogoFloatView owner;
	

	HideAnimationListener(LogoFloatView floatView)
	{
		this.owner = floatView;
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		owner.hideHandle();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

}
