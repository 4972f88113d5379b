/*
 * Opens the exercise detail screen when a row in the suite's exercise list is tapped. It passes
 * the tapped exercise's id and reference, plus the reference ids of every exercise in the list, so
 * the detail screen has the whole list. It reads its data from the list adapter and uses the pager
 * adapter only to reach the hosting activity.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;
import android.widget.AdapterView;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.app.base.ExerciseDetailActivity;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 课程页面点击进入动作详情的监听器
 */
final class ExerciseItemClickListener2 implements AdapterView.OnItemClickListener {
	private final WorkoutListAdapter suiteAdapter;
	final SuitePagerAdapter pagerAdapter;
	
	public ExerciseItemClickListener2(SuitePagerAdapter pagerAdapter, 
			WorkoutListAdapter suiteAdapter) {
		this.pagerAdapter = pagerAdapter;
		this.suiteAdapter = suiteAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> items, View item, int position, long id) {
		Map<String, Serializable> extras = new HashMap<String, Serializable>();
		List<Exercise> exercises = suiteAdapter.getItems();
		// The list has one non-selectable header at position 0, so tapping the first exercise
		// gives position 1, which is index 0. Every item must be an PlanExerciseDetail.
		PlanExerciseDetail withRef = (PlanExerciseDetail) exercises.get(position - 1);
		extras.put("exercise_id", withRef.getExercise().getId());
		extras.put("editable", true);
		extras.put("exercise_do", withRef.getRef());
		extras.put("comeFromActivity", 259);
		
		// The id list is built from the whole adapter list in list order, not only from the tapped
		// item. Any item that is not a PlanExerciseDetail would throw ClassCastException here.
		Iterator<Exercise> iterator = exercises.iterator();
		ArrayList exerciseList = new ArrayList();
		while (iterator.hasNext()) {
			exerciseList.add(((PlanExerciseDetail) iterator.next()).getRef().getExerRefId());
		}
		extras.put("exercise_refid_list", exerciseList);
	
		//开启动作详情
		ActivityUtils.startActivityWithExtras(pagerAdapter.activity, 
				ExerciseDetailActivity.class, false, extras);
	}

}
