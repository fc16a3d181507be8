/*
 * Callback handed to TopWarnView. Whatever resultCode and object it receives, it asks the
 * WindowOverlayManager singleton to hide the message view.
 */
package com.yx116.layout.floatview;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.WindowOverlayManager;

class TopWarnCallBack implements ActionCallBack
{

	final TopWarnFloatView owner;

	TopWarnCallBack(TopWarnFloatView floatView)
	{
		owner = floatView;
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int resultCode, Object obj)
	{
		WindowOverlayManager.getInstance().hideMessageView();
	}

}
