/*
 * Opens the exercise history screen in plan mode, passing the exercise id and title. It also
 * passes a PlanExerciseRef that ties the exercise to its plan, plan day and position.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class PlanHistoryClickListener implements android.view.View.OnClickListener {

    final ExerciseDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Map<String, Serializable> extras = new HashMap<>();
        extras.put("exerId", activity.exercise.sortOrder);
        extras.put("exerName", activity.exercise.title);
        extras.put("isRecommend", true);
        extras.put("planRecommend", true);
        // The ref id comes from refIdList at currentIndex, so currentIndex must be within the
        // list; the plan id and day come from exerciseDo.
        extras.put("exerDo", new PlanExerciseRef(activity.exerciseDo.getPlanId(), activity.exerciseDo.getPlanDay(), activity.refIdList.get(activity.currentIndex)));
        ActivityUtils.startActivityWithExtras(activity, ExerciseHistoryActivity.class, false, extras);
    }

    PlanHistoryClickListener(ExerciseDetailActivity detailActivity) {
        activity = detailActivity;
    }
}
