/*
 * Toggles the handle row. An expanded handle starts the 300 ms fade, whose end calls hideHandle; a
 * collapsed one is shown at once.
 */
package com.yx116.layout.floatview;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;

class HandleToggleListener implements View.OnClickListener
{

	final LogoFloatView owner;

	HandleToggleListener(LogoFloatView floatView)
	{
		owner = floatView;
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onClick(View view)
	{
		// isExpanded stays true until the fade ends, so a click during the fade restarts it.
		if (owner.isExpanded)
		{
			owner.handleLayout.startAnimation(owner.hideAnimation);
		}
		else
		{
			owner.showHandle();
		}
	}

}
