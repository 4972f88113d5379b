/*
 * Handles a tap on a checkable row's checkbox area and lets it through only when the user's level
 * covers the item.
 */
package com.telnovia.mobile.android.common.ui;

import android.view.View;

import com.telnovia.mobile.android.app.base.model.SelectableItem;

/**
 * 升级点击监听器
 */
final class UpgradeClickListener implements View.OnClickListener {
	
	final CheckableItemAdapter adapter;
	
	private final int position;
	private final int userLevel;
	private final CheckableViewHolder holder;
	
	UpgradeClickListener(final CheckableItemAdapter adapter, final int position, final int userLevel, final CheckableViewHolder holder){
		this.adapter = adapter;
		this.position = position;
		this.userLevel = userLevel;
		this.holder = holder;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// The level is the one captured at bind time. A state of 1 against level 1 toggles the box
		// through performClick. A higher state opens the registration prompt only when the level
		// is -1, and otherwise the tap does nothing.
		if( ((SelectableItem)this.adapter.items.get(this.position)).state <= this.userLevel){
			this.holder.checkBox.performClick();
		}else{
			if(this.userLevel == -1){
				this.adapter.showLoginDialog(this.adapter.context);
			}
		}
	}
}
