/*
 * A wheel adapter over AddressData.PROVINCES, so index 0 is the placeholder and index i matches
 * CITIES[i].
 */
package com.yx116.layout.widget.selectzoneutils;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 省份滚轮的适配器，内容为AddressData.PROVINCES
 */
public class ProvinceAdapter extends ArrayWheelAdapter<String> {

	public ProvinceAdapter(Context context) {
		super(context, AddressData.PROVINCES);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
