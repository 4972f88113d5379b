/*
 * Opens the exercise list filtered by the tapped type in the current tab, after passing the
 * activity, a key and the tab's type name to a.a.
 */
package com.telnovia.mobile.android.app.base;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.b.a.a;

final class ExerciseChooseItemClickListener implements AdapterView.OnItemClickListener{
	final ExerciseChooseActivity activity;
	
	ExerciseChooseItemClickListener(ExerciseChooseActivity parent){
		this.activity =parent;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		a.a(activity, "exerchoose_type", activity.nameLists.get(activity.selectedTab)[position]);
		Intent intent = new Intent(activity, BaseExerciseListActivity.class);
		activity.eqNames = new String[] { "%", "%", "%" };// 默认全选
		// Only the current tab's slot is narrowed. With selectedTab 1 and position 2 the filter
		// becomes {"%", "3", "%"}, so selectedTab must be 0, 1 or 2.
		activity.eqNames[activity.selectedTab] = String.valueOf(position + 1); // “1”基下标
		intent.putExtra("exFilter", activity.eqNames);
		intent.putExtra("comeFromActivity", activity.comeFrom);
		intent.putExtra("exTypeName",
				activity.nameLists.get(activity.selectedTab)[position]);
		activity.startActivityForResult(intent, 102);
		
	}
	
}
