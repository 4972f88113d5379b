/*
 * Writes a checkbox's new state into the adapter's checked array at the position fixed when the
 * row was bound.
 */
package com.telnovia.mobile.android.common.ui;

import android.widget.CompoundButton;

final class PositionCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final CheckableItemAdapter adapter;
	
	int position;
	
	PositionCheckListener(CheckableItemAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Each change overwrites the slot, so the array holds the last state reported for that
		// position.
		if(isChecked){
			//选定此项
			this.adapter.checked[this.position] = true;
		}else{
			//取消此项
			this.adapter.checked[this.position] = false;
		}

	}

}
