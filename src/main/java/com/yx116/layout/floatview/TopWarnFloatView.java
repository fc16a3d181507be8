/*
 * Shows a draggable TopWarnView with text given at construction. createContentView creates the
 * callback first and then the view that receives it. The callback's action hides the message view.
 */
package com.yx116.layout.floatview;

import android.content.Context;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.DraggableView;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.widget.TopWarnView;

public class TopWarnFloatView extends DraggableView
{
	private TopWarnView warnView;
	private ActionCallBack callBack;
	private String drawContent;

	public TopWarnFloatView(Context context, String drawContent)
	{
		super(context);
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
		// Passing the application context itself throws IllegalArgumentException.
		if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) { throw new IllegalArgumentException("TopWarnFloatView of Context can't be ApplicationContext!!!"); }
		this.drawContent = drawContent;
		// Relies on createContentView having already created warnView. If it has not run, this
		// line throws NullPointerException.
		this.warnView.setDrawContent(this.drawContent);

	}

	@Override
	public View createContentView()
	{
		this.initCallBack();
		this.warnView = new TopWarnView(originContext, "", callBack);
		return this.warnView;
	}

	// call Back 回调接口，在此发布回调
	private void initCallBack()
	{
		this.callBack = new TopWarnCallBack(this);
	}

}
