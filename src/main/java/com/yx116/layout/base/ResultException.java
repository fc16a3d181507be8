/*
 * Checked exception for a failed request result, which RequestTask maps to status 2; the
 * message-only constructor leaves errorCode at 0.
 */
package com.yx116.layout.base;

import com.ylwl.fixpatch.AntilazyLoad;

public class ResultException extends Exception {

	public ResultException(String detailMessage) {
		super(detailMessage);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public ResultException(int errorCode, String detailMessage) {
		super(detailMessage);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.errorCode = errorCode;

	}

	private int errorCode = 0;

}
