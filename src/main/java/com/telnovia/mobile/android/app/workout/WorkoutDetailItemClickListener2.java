/*
 * Opens ExerciseDetailActivity when an exercise row on a day page of WorkoutDetailPagerAdapter2 is
 * tapped. onItemClick reads the tapped PlanExerciseDetail and builds Serializable extras: its
 * exercise id, its reference object, an editable flag, a fixed origin code and the reference ids
 * of every exercise in the same day. It then starts the activity from the pager adapter's
 * activity.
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
 * Workout detail itemClick listener class.
 * 
 *
 */
final class WorkoutDetailItemClickListener2 implements AdapterView.OnItemClickListener {

    /**
     * Save workout list adapter.
     */
    private final WorkoutListAdapter exerciseListAdapter;
    
    /**
     * Related pager adapter.
     */
    final WorkoutDetailPagerAdapter2 pagerAdapter;
    
    /**
     * Default constructor.
     * 
     * @param pagerAdapter pager adapter
     * @param exerciseListAdapter exercise list adapter
     */
    WorkoutDetailItemClickListener2(final WorkoutDetailPagerAdapter2 pagerAdapter, final WorkoutListAdapter exerciseListAdapter) {
        this.pagerAdapter = pagerAdapter;
        this.exerciseListAdapter = exerciseListAdapter;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, 
            final int position, final long l) {
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        List<Exercise> exercises = exerciseListAdapter.getItems();
        // WorkoutDetailPagerAdapter2 adds the day title as a non-selectable list header, so the
        // first exercise is at position 1, which maps to index 0.
        PlanExerciseDetail detail = (PlanExerciseDetail) exercises.get(position - 1);
        params.put("exercise_id", detail.getExercise().getId());
        params.put("editable", true);
        params.put("exercise_do", detail.getRef());
        params.put("comeFromActivity", (Serializable) 259);
        
        // Each item is cast to PlanExerciseDetail, so a list holding any other Exercise type would
        // throw. The collected ids keep list order.
        Iterator<Exercise> itor = exercises.iterator();
        ArrayList refIds = new ArrayList();
        while (itor.hasNext()) {
            refIds.add(((PlanExerciseDetail) itor.next()).getRef().getExerRefId());
        }
        params.put("exercise_refid_list", refIds);
        ActivityUtils.startActivityWithExtras(
                pagerAdapter.activity, ExerciseDetailActivity.class, false, params);        
    }
    
}
