/*
 * Picks an advanced search option. The tapped entry is marked selected, then returned to the
 * caller under "filter" with result code 6 before the screen closes.
 */
package com.telnovia.mobile.android.app.base;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnovia.mobile.android.app.base.data.NamedId;

import java.io.Serializable;

final class ExerciseAdvSrchItemClickListener implements AdapterView.OnItemClickListener {
	final ExerciseAdvSrchDetailActivity activity;

	ExerciseAdvSrchItemClickListener(ExerciseAdvSrchDetailActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedId = activity.options.get(position).id;
		// Redraws the visible rows so the adapter moves the check mark at once.
		activity.listView.invalidateViews();
		// 设置选择的子项并返回
		Intent intent = activity.getIntent();
		// The option must be Serializable, or this cast throws.
		intent.putExtra("filter", (Serializable) activity.options.get(position));
		activity.setResult(6,
				intent);
		activity.finish();
	}

}
