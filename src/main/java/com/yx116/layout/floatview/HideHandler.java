/*
 * Starts the handle's fade-out on the thread whose looper it was bound to. The message's what and
 * contents are ignored, so any message triggers the fade.
 */
package com.yx116.layout.floatview;

import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;

class HideHandler extends Handler
{
	final LogoFloatView owner;

	HideHandler(LogoFloatView floatView)
	{
		owner = floatView;
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		owner.handleLayout.startAnimation(owner.hideAnimation);
	}
}
