/*
 * Builds a tab host whose tabs launch the activities a subclass supplies, and lets radio buttons
 * switch between those tabs. onCreate adds one tab per activity, tagged "tab" plus its index, then
 * attaches one shared listener to every radio button. TabCheckListener maps a checked button's
 * position in getRadioButtonIds to the tag at that index, so both arrays must list the tabs in the
 * same order.
 */
package com.telnovia.core.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

public abstract class GzitTabHostActivity extends TabActivity {

	protected abstract Class<Activity>[] getTabActivities();

	protected abstract int[] getRadioButtonIds();

	protected Intent[] tabIntents;
	TabHost tabHost;

	protected GzitTabHostActivity activity = this;

	private CompoundButton.OnCheckedChangeListener checkListener = new TabCheckListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.tabHost = getTabHost();

		Class<Activity>[] tabActivities = getTabActivities();
		this.tabIntents = new Intent[tabActivities.length];

		for (int i = 0; i < tabIntents.length; i++) {
			tabIntents[i] = new Intent(this, tabActivities[i]);
			tabHost.addTab(tabHost.newTabSpec("tab" + i)
					.setIndicator("tab", null).setContent(tabIntents[i]));
		}

		bindRadioButtons();
	}

	private void bindRadioButtons() {
		int[] radioButtonIds = getRadioButtonIds();
		for (int id : radioButtonIds) {
			// Each id must resolve to a RadioButton in the current content view, or the cast or
			// the listener call fails.
			RadioButton radioButton = (RadioButton) findViewById(id);
			radioButton.setOnCheckedChangeListener(checkListener);
		}
	}

}
