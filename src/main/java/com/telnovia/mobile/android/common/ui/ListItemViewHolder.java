/*
 * Caches a plain row's title, subtitle and icon views, stored as the row's tag so later binds skip
 * findViewById.
 */
package com.telnovia.mobile.android.common.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ListItemViewHolder {
	
	/**
	 * 文本标题视图
	 */
	TextView titleView = null;
	
	/**
	 * 文本副标题视图
	 */
	TextView subtitleView = null;
	
	/**
	 * 图标视图
	 */
	ImageView iconView = null;
	
	final ListItemAdapter adapter;
	
	ListItemViewHolder(final ListItemAdapter adapter){
		this.adapter = adapter;
	}
}
