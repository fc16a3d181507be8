/*
 * Small dialog that shows a gift key given by the caller, with a button to copy it. The key is
 * kept in a package-private field so the copy listener can read it. onCreate inflates the layout
 * by name and fills in the text before setting the content view.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.res.ResourceReflector;

public class GiftKeyDialog extends BaseNothingDialog {

    //返回的礼包码
    String giftKey;
    private View contentView;
    private TextView giftKeyText;
    private Button copyButton;


    public GiftKeyDialog(Context context, String giftKey) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.giftKey = giftKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_giftkey_get");
        initView();
        setContentView(contentView);
    }

    private void initView() {
        giftKeyText = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "tv_gift_key");
        copyButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_gift_copy");
        giftKeyText.setText(giftKey);

        // The listener reads giftKey from this dialog when the button is clicked, and dismisses
        // the dialog after copying.
        copyButton.setOnClickListener(new GiftKeyCopyListener(this));
    }
}
