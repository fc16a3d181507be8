/*
 * Shows a bottom-sheet picker of province, city and county wheels backed by AddressData. onCreate
 * inflates the layout and finds the views, then attaches the three change listeners before setting
 * the start positions from a dash-joined index code such as "3-2-1". The listeners share the
 * dialog's package-private fields: each one reloads the dependent wheel where needed and rewrites
 * selectedAddressText and currentCode, which the confirm listener then reports. dismiss only
 * starts the out animation; the real close happens in dismissDirectly when that animation ends.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;

import com.yx116.layout.base.BaseNothingDialog;
import com.yx116.layout.callback.function.SelectAddressCallBack;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.widget.selectzoneutils.AddressData;
import com.yx116.layout.widget.selectzoneutils.ArrayWheelAdapter;
import com.yx116.layout.widget.selectzoneutils.ProvinceAdapter;
import com.yx116.layout.widget.selectzoneutils.WheelView;

public class CityPickerDialog extends BaseNothingDialog { // 城市选择
    /**
     * Per-province city names and per-city county names, set from AddressData in initView and
     * indexed by wheel positions.
     */
    String[][] cities;
    String[][][] counties;

    private View contentView;
    /**
     * Dash-joined index code from the caller; replaced with "1-1-1" when null or empty.
     */
    private String initialCode; // 传入的
    private Button confirmButton;
    private Button cancelButton;

    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView countyWheel;

    /**
     * Province, city and county names joined by dashes, written by the change listeners and passed
     * to the callback on confirm.
     */
    String selectedAddressText;
    String currentCode; // 当前选择的
    String confirmedCode; // 确认的

    SelectAddressCallBack mSelectAddressCallBack;

    /**
     * requestWindowFeature has to run before content is set, which happens later in onCreate. The
     * transparent background removes the default frame.
     */
    public CityPickerDialog(Context context, String initCode, SelectAddressCallBack selectAddressCallBack) {
        super(context);
        this.mSelectAddressCallBack = selectAddressCallBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏默认顶部title
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 隐藏白色边框
        this.initialCode = initCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and every view are looked up by resource name through ResourceReflector.
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_dialog_wheelcity_cities");
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
        initListener();
    }

    private void initView() {
        confirmButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_confirm");
        cancelButton = (Button) ResourceReflector.getInstance(mContext).findView(contentView, "btn_cancel");
        provinceWheel = (WheelView) ResourceReflector.getInstance(mContext).findView(contentView, "wheelcity_country");
        // The province wheel shows three rows, and the city and county wheels five each.
        provinceWheel.setVisibleItems(3);
        // Only the province wheel gets an adapter here. City and county adapters are set by
        // updateCities and updateCounties when a province or city change arrives.
        ProvinceAdapter adapter = new ProvinceAdapter(getContext());
        provinceWheel.setViewAdapter(adapter);
        cities = AddressData.CITIES;
        counties = AddressData.COUNTIES;
        cityWheel = (WheelView) ResourceReflector.getInstance(mContext).findView(contentView,"wheelcity_city");
        cityWheel.setVisibleItems(5);
        countyWheel = (WheelView) ResourceReflector.getInstance(mContext).findView(contentView, "wheelcity_ccity");
        countyWheel.setVisibleItems(5);
    }

    private void initListener() {
        provinceWheel.addChangingListener(new ProvinceChangeListener(this));
        cityWheel.addChangingListener(new CityChangeListener(this));
        countyWheel.addChangingListener(new CountyChangeListener(this));
        // Expects three dash-separated integers; fewer parts or non-numeric parts make the
        // indexing or parseInt below throw.
        initialCode = TextUtils.isEmpty(initialCode) ? "1-1-1" : initialCode;
        String[] ado = initialCode.split("-");
        // Province 0 means nothing was chosen, so every wheel starts at 1; for example, "0-4-7"
        // ignores 4 and 7.
        if(Integer.parseInt(ado[0]) == 0) { // 未填写
            provinceWheel.setCurrentItem(1);
            cityWheel.setCurrentItem(1);
            countyWheel.setCurrentItem(1);
        } else if (Integer.parseInt(ado[1]) == 0) { // 省填写了
            provinceWheel.setCurrentItem(Integer.parseInt(ado[0]));
            cityWheel.setCurrentItem(1);
            countyWheel.setCurrentItem(Integer.parseInt(ado[2]));
        } else {
            provinceWheel.setCurrentItem(Integer.parseInt(ado[0]));
            cityWheel.setCurrentItem(Integer.parseInt(ado[1]));
            countyWheel.setCurrentItem(Integer.parseInt(ado[2]));
        }
        confirmButton.setOnClickListener(new CityConfirmListener(this));
        cancelButton.setOnClickListener(new CityCancelListener(this));
    }

    /**
     * Loads cities[index] into the given wheel at text size 18 and moves it to the first row;
     * called with the newly selected province index.
     */
    final void updateCities(WheelView thisCityWheel, String cities[][], int index) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), cities[index]);
        adapter.setTextSize(18);
        thisCityWheel.setViewAdapter(adapter);
        thisCityWheel.setCurrentItem(0);
    }

    /**
     * Loads counties[province][city] the same way and moves the wheel to the first row.
     */
    final void updateCounties(WheelView countyWheel, String counties[][][], int province, int city) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), counties[province][city]);
        adapter.setTextSize(18);
        countyWheel.setViewAdapter(adapter);
        countyWheel.setCurrentItem(0);
    }

    @Override
    public void show() {
        // super.show runs first so the window exists. Then the in animation is attached and the
        // window is laid out with a y offset of the display height, MATCH_PARENT width and
        // WRAP_CONTENT height.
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
        // An outside tap cancels the dialog, and cancelling goes through dismiss, so it also plays
        // the out animation.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // The close is deferred: the dialog stays shown until the out animation ends and
        // CityDismissListener calls dismissDirectly.
        Animation anim = ResourceReflector.getInstance(mContext).loadAnimation(mContext, "yl_anim_photo_dialog_out");
        anim.setAnimationListener(new CityDismissListener(this));
        contentView.startAnimation(anim);
    }

    /**
     * Calls the base dismiss, skipping the animated override above; it is reached only from the
     * animation end listener.
     */
    final void dismissDirectly() {
        super.dismiss();
    }
}
