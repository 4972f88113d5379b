package com.telnovia.mobile.android.common.ui;

/**
 * 标签提供者
 */
public interface LabelProvider {
	/**
	 * 获取显示名称
	 */
	String getDisplayName();
	
	/**
	 * 获取描述信息
	 */
	String getDescription();
	
	/**
	 * 获取资源路径
	 */
	String getUrl();
}
