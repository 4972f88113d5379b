/*
 * Handles taps on an exercise row in a day page of the suite pager. Guests get a login prompt
 * dialog. Signed-in users open the exercise detail screen for the tapped exercise, with its ids
 * passed as extras. Rows are read from the same WorkoutListAdapter that the pager set on the list.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.view.View;
import android.widget.AdapterView;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.ExerciseDetailActivity;
import com.telnovia.mobile.android.app.workout.WorkoutListAdapter;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailModel;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class ExerciseItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final SuitePagerAdapter3 owner;

	private final WorkoutListAdapter dayAdapter;

	ExerciseItemClickListener2(SuitePagerAdapter3 owner, WorkoutListAdapter dayAdapter) {
		this.owner = owner;
		this.dayAdapter = dayAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Guests stop here, and the return keeps the detail screen from opening. The dialog's
		// button goes through LoginPromptClickListener.
		if (AppConfig.getInstance().isGuest()) {
			
			DialogUtils.showAlertDialog(owner.activity, AndroidUtils.getString(R.string.login_title),
			    AndroidUtils.getString(R.string.guest_login_prompt), AndroidUtils.getString(R.string.login),
			    AndroidUtils.getString(R.string.cancel), new LoginPromptClickListener(this));
			
			return ;
			
		}
		
		Map<String, Serializable> extras = new HashMap<String, Serializable>();
		
		// position counts the header view that the pager adds above the list, so row 1 maps to
		// adapter item 0. For example, tapping position 3 reads item 2.
		SuiteDetailModel ex = (SuiteDetailModel)dayAdapter.getItems().get(position - 1);
		extras.put("exercise_id", ex.getExercise().getId());
		extras.put("exer_parm_id", ex.getExerciseParmId());
		extras.put("editable", true);
		extras.put("comeFromActivity", 261);
		ActivityUtils.startActivityWithExtras(owner.activity, ExerciseDetailActivity.class, false,
		    extras);
	}
	
}
