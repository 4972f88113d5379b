/*
 * Toggles a day's selection on tap, but only when owner.isHighlightSpecial() holds and the day is
 * enabled. It updates the view, the CalendarDay (whose listener fires) and the flag icon. With
 * showFlags off it deselects every other selected day, then reports the tap to dayListener.
 */
package com.telnovia.mobile.android.common.ui;

import android.view.View;

import java.util.List;

/**
 * 处理选定天数的监听器
 */
final class SelectionClickListener implements View.OnClickListener {
	
	/**
	 * 当前日历对象
	 */
	CalendarDay item;
	
	/**
	 * 当前控件的视图缓存
	 */
	DayViewHolder holder;
	
	final CalendarAdapter owner;
	
	public SelectionClickListener(CalendarAdapter owner, final CalendarDay item, final DayViewHolder holder){
		this.owner = owner;
		this.item = item;
		this.holder = holder;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		if(this.owner.isHighlightSpecial() && item.isEnabled()){
			Boolean selected = item.isSelected();
			v.setSelected(! selected);
			item.setSelected(! selected.booleanValue());
			
			this.owner.setFlagImage(selected.booleanValue() ? false : true, 
					holder.iconView);
			
			if(! this.owner.showFlags){
				//单选模式
				List<CalendarDay> selectedDays = this.owner.getSelectedExcept(item);
				// notifyDataSetChanged runs only when another day was actually deselected.
				if(null != selectedDays && selectedDays.size() > 0){
					for(CalendarDay day : selectedDays){
						day.setSelected(false);
					}
					this.owner.notifyDataSetChanged();
				}
			}
			
			if(null != this.owner.dayListener) this.owner.dayListener.onDayClicked(item);
		}
	}
}
