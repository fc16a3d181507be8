/*
 * Runs on the Timer thread once the auto-hide delay expires. It posts to the view's handler so the
 * fade-out runs on that handler's thread, then cancels and clears the timer, stopping the
 * 60-second repeat.
 */
package com.yx116.layout.floatview;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.TimerTask;

class AutoHideTask extends TimerTask
{

	final LogoFloatView owner;

	AutoHideTask(LogoFloatView floatView)
	{
		owner = floatView;
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void run()
	{
		owner.handler.sendEmptyMessage(1);
		owner.timer.cancel();
		owner.timer = null;
	}

}
