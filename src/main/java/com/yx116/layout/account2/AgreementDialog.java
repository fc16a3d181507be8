/*
 * Shows a full-screen dialog whose text view is filled, on creation, with a raw resource read as
 * GBK text. The back key closes it through DialogManager instead of the default dialog handling.
 */
package com.yx116.layout.account2;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.CommonUtils;

/**
 * 用户协议
 */
public class AgreementDialog extends BaseFullScreenDialog {

	// 用户协议布局
	private View contentView;

	public AgreementDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout, the raw text and the text view are all looked up by name through
		// ResourceReflector, not by generated ids.
		contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_agreement");
		setContentView(contentView);

		// 设置协议文本内容
		String text = CommonUtils.readGbkText(ResourceReflector.getInstance(mContext).openRawResource("yl_agreement"));
		((TextView) ResourceReflector.getInstance(mContext).findView(contentView, "agreement_text")).setText(text);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed (returns true), so the dialog closes only through DialogManager's
		// dismissAgreement; every other key returns false and is left unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogManager.getInstance().dismissAgreement();
			return true;
		}

		return false;
	}
}
