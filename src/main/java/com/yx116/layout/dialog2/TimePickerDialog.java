/*
 * Shows a bottom-sheet date picker driven by WheelMain. onCreate inflates the layout and builds
 * the wheel from an initial "year-month-day" string or a default date. It then wires confirm and
 * cancel listeners that read timeWheel and mSelectDataCallBack from this dialog. show slides the
 * sheet in at the bottom. dismiss only starts the out animation, and TimeDismissListener finishes
 * the close through dismissDirectly.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;

import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.callback.function.SelectDataCallBack;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.DeviceUtils;
import com.yx116.layout.widget.selecttimeutils.ScreenInfo;
import com.yx116.layout.widget.selecttimeutils.WheelMain;

public class TimePickerDialog extends BaseNothingDialog { // 时间选择
    private View contentView;
    private String initialTime; // 格式 年-月-日，如 "1999-9-9"
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Built in initView and read by TimeConfirmListener to produce the reported date.
     */
    WheelMain timeWheel;

    SelectDataCallBack mSelectDataCallBack;

    public TimePickerDialog(Context context, String initTime, SelectDataCallBack selectDataCallBack) {
        super(context);
        this.initialTime = initTime;
        this.mSelectDataCallBack = selectDataCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_select_timepicker");
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
        initListener();
    }



    private void initView() {
        confirmButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_confirm");
        cancelButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_cancel");
        timeWheel = new WheelMain(contentView, getContext());
        // The hosting activity's screen height is handed to the wheel before initDateTimePicker
        // runs.
        ScreenInfo info = new ScreenInfo(DeviceUtils.getActivity(getContext()));
        timeWheel.screenheight = info.getHeight();
        // A non-empty value needs at least three dash-separated integers; fewer parts or
        // non-numbers make the parsing below throw.
        if(!TextUtils.isEmpty(initialTime)) {
            String timeString[] = initialTime.split("-");
            int year = Integer.parseInt(timeString[0]);
            int month = Integer.parseInt(timeString[1]);
            int day = Integer.parseInt(timeString[2]);
            // The month in the string is 1-based and is passed on 0-based; for example, "1999-9-9"
            // gives 1999, 8, 9.
            timeWheel.initDateTimePicker(year, month - 1, day);
        } else {
            // The default passes month index 8, the same values the "1999-9-9" example yields.
            timeWheel.initDateTimePicker(1999, 8, 9);
        }
    }

    private void initListener() {
        confirmButton.setOnClickListener(new TimeConfirmListener(this));
        cancelButton.setOnClickListener(new TimeCancelListener(this));
    }

    @Override
    public void show() {
        // super.show runs first so the window exists. Then the in animation is attached and the
        // window gets a y offset of the display height, MATCH_PARENT width and WRAP_CONTENT
        // height.
        super.show();
        Animation animation = ResourceReflector.getInstance(mContext).loadAnimation(mContext, "yl_anim_photo_dialog_in");
        contentView.setAnimation(animation);
        final Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = window.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = -1;// 设置宽度 ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = -2;// 设置高度 ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        // An outside tap cancels the dialog, which goes through dismiss and so also plays the out
        // animation.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // The close is deferred: the dialog stays shown until the out animation ends and
        // TimeDismissListener calls dismissDirectly.
        Animation anim = ResourceReflector.getInstance(mContext).loadAnimation(mContext, "yl_anim_photo_dialog_out");
        anim.setAnimationListener(new TimeDismissListener(this));
        contentView.startAnimation(anim);
    }

    /**
     * Calls the base dismiss, skipping the animated override; it is reached only from the
     * animation end listener.
     */
    final void dismissDirectly() {
        super.dismiss();
    }

}
