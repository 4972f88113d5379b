/*
 * Caches the container, title, subtitle and icon views of one calendar day cell, together with the
 * CalendarAdapter that created it.
 */
package com.telnovia.mobile.android.common.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DayViewHolder {
	/**
	 * 当前天数对象的容器视图
	 */
	RelativeLayout container = null;
	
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
	
	final CalendarAdapter owner;
	
	/**
	 * The views are passed in already found, so the holder does no lookups of its own.
	 */
	public DayViewHolder(final CalendarAdapter owner, final RelativeLayout container, final TextView titleView, 
			final TextView subtitleView, final ImageView icon){
		this.owner = owner;
		this.container = container;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.iconView = icon;
	}
}
