/*
 * Reacts to the county wheel turning by rebuilding the owner's address text and index code from
 * all three wheels; unlike the province and city listeners, it reloads no other wheel.
 */
package com.yx116.layout.dialog2;

import com.yx116.layout.util.LogUtils;
import com.yx116.layout.widget.selectzoneutils.AddressData;
import com.yx116.layout.widget.selectzoneutils.OnWheelChangedListener;
import com.yx116.layout.widget.selectzoneutils.WheelView;

class CountyChangeListener implements OnWheelChangedListener {
     final CityPickerDialog owner;

     CountyChangeListener(CityPickerDialog owner) {
         this.owner = owner;
     }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {// 滚轮滑动后调用
        // Indexes AddressData with the wheels' current positions; for example, positions 1, 0 and
        // 2 give PROVINCES[1], CITIES[1][0] and COUNTIES[1][0][2] joined by dashes.
        owner.selectedAddressText = AddressData.PROVINCES[owner.provinceWheel.getCurrentItem()] + "-" +
                AddressData.CITIES[owner.provinceWheel.getCurrentItem()][owner.cityWheel.getCurrentItem()] + "-" +
                AddressData.COUNTIES[owner.provinceWheel.getCurrentItem()][owner.cityWheel.getCurrentItem()][owner.countyWheel.getCurrentItem()];
        owner.currentCode = owner.provinceWheel.getCurrentItem() + "-" + owner.cityWheel.getCurrentItem() + "-" + owner.countyWheel.getCurrentItem();
        LogUtils.logEmpty(owner.provinceWheel.getCurrentItem() + "-" + owner.cityWheel.getCurrentItem() + "-" + owner.countyWheel.getCurrentItem());
    }
}
