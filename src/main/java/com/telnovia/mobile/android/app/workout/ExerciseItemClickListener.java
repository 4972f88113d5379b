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
 * Opens the exercise detail view when an item in the training day list is tapped.
 */
final class ExerciseItemClickListener implements AdapterView.OnItemClickListener {
    final TrainDayDetailLoadTask task;
    private final WorkoutListAdapter adapter;

    ExerciseItemClickListener(TrainDayDetailLoadTask task, WorkoutListAdapter adapter) {
        this.task = task;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        List<Exercise> items = adapter.getItems();
        // position is offset by one for the list header
        PlanExerciseDetail item = (PlanExerciseDetail) items.get(position - 1);
        extras.put("exercise_id", item.getExercise().getId());
        extras.put("editable", true);
        extras.put("exercise_do", item.getRef());
        extras.put("comeFromActivity", 259);

        Iterator<Exercise> iter = items.iterator();
        ArrayList refIdList = new ArrayList();
        while (iter.hasNext()) {
            // The list carries each item's ref id in list order, alongside the tapped item.
            refIdList.add(((PlanExerciseDetail) iter.next()).getRef().getExerRefId());
        }
        extras.put("exercise_refid_list", refIdList);
        ActivityUtils.startActivityWithExtras(task.activity, ExerciseDetailActivity.class, false, extras);
    }
}
