/*
 * Receives one boolean choice through a single callback method.
 */
package com.yx116.layout.callback.function;

public interface ChoosePhotoFromCallBack {

	public void onChooseResult(boolean isSelectFrom);
}
