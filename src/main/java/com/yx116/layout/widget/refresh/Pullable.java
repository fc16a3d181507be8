package com.yx116.layout.widget.refresh;

/**
 * 下拉或者上拉
 *
 */
public interface Pullable {
	/**
	 * 判断是否可以下拉，如果不需要下拉功能可以直接return false
	 */
	public boolean canPullDown();

	/**
	 * 判断是否可以上拉，如果不需要上拉功能可以直接return false
	 */
	public boolean canPullUp();
}
