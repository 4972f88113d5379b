package com.telnovia.mobile.android.common.ui;

/**
 * 获取过滤文本的提供器
 */
public interface FilterTextProvider {
	/**
	 * 获取过滤文本
	 */
	String getFilterText();
}
