/*
 * Turns a tap on a training day row into a launch of the day detail screen. The tapped position
 * indexes the activity's trainModels list directly, so that list must stay in the same order as
 * the rows shown, with no header row before it.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;
import android.widget.AdapterView;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseLink;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens training day detail view when a day item is tapped.
 */
final class DayItemClickListener implements AdapterView.OnItemClickListener {
    final SelectTrainDayModelActivity activity;

    DayItemClickListener(SelectTrainDayModelActivity act) {
        activity = act;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlanExerciseLink link = activity.trainModels.get(position);
        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        // The link's exercise id is sent as the plan id, and its group id as the day id.
        extras.put("initPlanId", link.getExerciseId());
        extras.put("initDayId", link.getGroupId());
        ActivityUtils.startActivityWithExtras(activity, TrainDayDetailActivity.class, false, extras);
    }
}
