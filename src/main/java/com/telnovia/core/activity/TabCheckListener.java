package com.telnovia.core.activity;

import android.widget.CompoundButton;

final class TabCheckListener implements CompoundButton.OnCheckedChangeListener {

	final GzitTabHostActivity activity;

	TabCheckListener(GzitTabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Fires on both check and uncheck; only the checked button switches tabs. Ids not in the
		// list are ignored.
		if (!isChecked) {
			return;
		}
		int id = buttonView.getId();
		int[] ids = activity.activity.getRadioButtonIds();
		for (int i = 0; i < ids.length; i++) {
			if (id == ids[i]) {
				activity.activity.tabHost.setCurrentTabByTag("tab" + i);
				break;
			}
		}
	}
}
