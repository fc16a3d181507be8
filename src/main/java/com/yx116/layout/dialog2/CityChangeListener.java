/*
 * Reacts to the city wheel turning. It reloads the county wheel for the new city, then recomputes
 * the owner's address text and index code from the three wheels' current positions.
 */
package com.yx116.layout.dialog2;

import com.yx116.layout.util.LogUtils;
import com.yx116.layout.widget.selectzoneutils.AddressData;
import com.yx116.layout.widget.selectzoneutils.OnWheelChangedListener;
import com.yx116.layout.widget.selectzoneutils.WheelView;

class CityChangeListener implements OnWheelChangedListener {
     final CityPickerDialog owner;

     CityChangeListener(CityPickerDialog owner) {
         this.owner = owner;
     }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {// 滚轮滑动后调用
        // updateCounties resets the county wheel to row 0 before the text below reads it, so the
        // text names the first county of the new city.
        owner.updateCounties(owner.countyWheel, owner.counties, owner.provinceWheel.getCurrentItem(), newValue);
        owner.selectedAddressText = AddressData.PROVINCES[owner.provinceWheel.getCurrentItem()] + "-" +
                AddressData.CITIES[owner.provinceWheel.getCurrentItem()][owner.cityWheel.getCurrentItem()] + "-" +
                AddressData.COUNTIES[owner.provinceWheel.getCurrentItem()][owner.cityWheel.getCurrentItem()][owner.countyWheel.getCurrentItem()];
        // The code is the three zero-based indices joined by dashes; for example, wheels at 2, 5
        // and 0 give "2-5-0". Confirm later copies it to confirmedCode.
        owner.currentCode = owner.provinceWheel.getCurrentItem() + "-" + owner.cityWheel.getCurrentItem() + "-" + owner.countyWheel.getCurrentItem();
        LogUtils.logEmpty(owner.provinceWheel.getCurrentItem() + "-" + owner.cityWheel.getCurrentItem() + "-" + owner.countyWheel.getCurrentItem());
    }
}
