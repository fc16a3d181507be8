/*
 * Receives a chosen address string together with its code.
 */
package com.yx116.layout.callback.function;

public interface SelectAddressCallBack {

	public void onSelectAddressResult(String address, String addressCode);
}
