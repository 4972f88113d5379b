/*
 * Callback interface told the new page index when it changes.
 */
package com.telnovia.mobile.android.common.ui;

public interface IndexChangeListener {
	/**
	 * 页面索引发生改变时触发该方法
	 * @param index
	 */
	public void onIndexChanged(int index);
}
