/*
 * Row contract read by the list adapters: text, image path, header flag and level.
 */
package com.telnovia.mobile.android.common.ui;

public interface ListItem {
	String getTitle();
	
	String getSubtitle();
	
	String getImagePath();
	
	/**
	 * 是否是分组的标题
	 */
	boolean isHeader();
	
	/**
	 * 获取层次级别
	 */
	int getLevel();
}
