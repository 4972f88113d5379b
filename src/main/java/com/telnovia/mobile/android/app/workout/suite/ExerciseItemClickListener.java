/*
 * Handles taps on an exercise row in a day's list. A guest gets a registration prompt, and
 * LoginPromptListener handles its button. A signed-in user goes straight to the exercise detail
 * screen with the tapped exercise's ids. The pager adapter supplies the host activity for both the
 * dialog and the navigation, and the list adapter supplies the row data.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.base.ExerciseDetailActivity;
import com.telnovia.mobile.android.app.workout.WorkoutListAdapter;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailModel;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class ExerciseItemClickListener implements AdapterView.OnItemClickListener {
	final SuitePagerAdapter parentPager;
	private final WorkoutListAdapter exerciseAdapter;

	ExerciseItemClickListener(SuitePagerAdapter parent, WorkoutListAdapter adapter) {
		parentPager = parent;
		exerciseAdapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The guest check runs on every tap, so after logging in the same listener opens the
		// detail screen without being rebuilt.
		if (AppConfig.getInstance().isGuest()) {
			DialogInterface.OnClickListener clickListener = new LoginPromptListener(this);
			DialogUtils.showAlertDialog(parentPager.detailActivity,
					AndroidUtils.getString(R.string.question_from_system), AndroidUtils.getString(R.string.WorkoutSuiteDetailActivity_view_alerm), AndroidUtils.getString(R.string.WorkoutSuiteDetailActivity_register_ok), AndroidUtils.getString(R.string.WorkoutSuiteDetailActivity_register_canel),
					clickListener);
		} else {
			Map<String, Serializable> data = new HashMap<String, Serializable>();
			// 列表首行是说明头部，故减一。
			SuiteDetailModel detailModel = ((SuiteDetailModel)exerciseAdapter.getItems().get(position - 1));
			// The exercise id and the parameter id together identify the entry; editable and
			// comeFromActivity go with them as flags.
			data.put("exercise_id", detailModel.getExercise().getId());
			data.put("exer_parm_id", detailModel.getExerciseParmId());
			data.put("editable", true);
			data.put("comeFromActivity", 261);
			ActivityUtils.startActivityWithExtras(parentPager.detailActivity, ExerciseDetailActivity.class, false, data);
		}
	}
	
}
