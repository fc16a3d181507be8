/*
 * Receives one selected string value through a single callback.
 */
package com.yx116.layout.callback.function;

public interface SelectDataCallBack {

	public void onSelectDataResult(String selectedData);
}
