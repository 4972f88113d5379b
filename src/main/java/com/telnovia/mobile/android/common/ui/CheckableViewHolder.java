/*
 * Caches one checkable row's title, subtitle, checkbox and icon views, so a recycled row needs no
 * new findViewById lookups.
 */
package com.telnovia.mobile.android.common.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class CheckableViewHolder {
		
		/**
		 * 文本标题视图
		 */
		TextView titleView = null;
		
		/**
		 * 文本副标题视图
		 */
		TextView subtitleView = null;
		
		/**
		 * 复选框视图
		 */
		CheckBox checkBox = null;
		
		/**
		 * 图标视图
		 */
		ImageView iconView = null;
		
		final CheckableItemAdapter adapter;
		
		CheckableViewHolder(final CheckableItemAdapter adapter){
			this.adapter = adapter;
		}
}
