/*
 * Reacts to the province wheel turning. It reloads the city wheel with the new province's cities,
 * then rebuilds the owner's address text and index code from the three wheels.
 */
package com.yx116.layout.dialog2;

import com.yx116.layout.util.LogUtils;
import com.yx116.layout.widget.selectzoneutils.AddressData;
import com.yx116.layout.widget.selectzoneutils.OnWheelChangedListener;
import com.yx116.layout.widget.selectzoneutils.WheelView;

class ProvinceChangeListener implements OnWheelChangedListener {
     final CityPickerDialog owner;

     ProvinceChangeListener(CityPickerDialog owner) {
         this.owner = owner;
     }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {// 滚轮滑动后调用
        // updateCities moves the city wheel to row 0 before the text below reads it, so the text
        // names the new province's first city.
        owner.updateCities(owner.cityWheel, owner.cities, newValue);
        owner.selectedAddressText = AddressData.PROVINCES[owner.provinceWheel.getCurrentItem()] + "-" +
                AddressData.CITIES[owner.provinceWheel.getCurrentItem()][owner.cityWheel.getCurrentItem()] + "-" +
                AddressData.COUNTIES[owner.provinceWheel.getCurrentItem()][owner.cityWheel.getCurrentItem()][owner.countyWheel.getCurrentItem()];
        // Same dash-joined index format as the other wheel listeners; for example, province 4,
        // city 0 and county 2 give "4-0-2".
        owner.currentCode = owner.provinceWheel.getCurrentItem() + "-" + owner.cityWheel.getCurrentItem() + "-" + owner.countyWheel.getCurrentItem();
        LogUtils.logEmpty(owner.provinceWheel.getCurrentItem() + "-" + owner.cityWheel.getCurrentItem() + "-" + owner.countyWheel.getCurrentItem());
    }
}
