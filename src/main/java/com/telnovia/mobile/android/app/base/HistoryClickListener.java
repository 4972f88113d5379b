/*
 * Opens the exercise history screen for the exercise currently shown in the detail activity,
 * passing its id and title with isRecommend false.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

import com.telnovia.core.utils.ActivityUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class HistoryClickListener implements android.view.View.OnClickListener {

    final ExerciseDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Map<String, Serializable> extras = new HashMap<>();
        // sortOrder carries the exercise id when the item came from ExerciseDao.loadExercise.
        extras.put("exerId", activity.exercise.sortOrder);
        extras.put("exerName", activity.exercise.title);
        extras.put("isRecommend", false);
        ActivityUtils.startActivityWithExtras(activity, ExerciseHistoryActivity.class, false, extras);
    }

    HistoryClickListener(ExerciseDetailActivity detailActivity) {
        activity = detailActivity;
    }
}
