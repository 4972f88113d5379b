/*
 * Switches the chooser to another tab. The tab index bound at creation becomes selectedTab, the
 * list gets a fresh adapter over that tab's names and images, and the tab bar is redrawn.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class ExerciseChooseTypeClickListener implements View.OnClickListener {
	private final int position;
	final ExerciseChooseActivity activity;
	
	ExerciseChooseTypeClickListener(ExerciseChooseActivity parent, int position){
		this.activity = parent;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// selectedTab is set first because the adapter's arguments are read through it.
		activity.selectedTab = position;
		activity.listView.setAdapter(new ExerciseChooseTypeAdapter(activity,
				activity.nameLists.get(activity.selectedTab),
				activity.imageLists.get(activity.selectedTab)));
		activity.updateTabs();
		
	}
}
