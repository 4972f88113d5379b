/*
 * Opens the exercise history screen in recommended, non-plan mode for one suit detail entry, whose
 * id is fixed at construction and sent as suitDetailId.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

import com.telnovia.core.utils.ActivityUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SuitHistoryClickListener implements android.view.View.OnClickListener {

    private final int suitDetailId;
    final ExerciseDetailActivity activity;

    SuitHistoryClickListener(ExerciseDetailActivity detailActivity, int detailId) {
        activity = detailActivity;
        suitDetailId = detailId;
    }

    @Override
    public final void onClick(View view) {
        Map<String, Serializable> extras = new HashMap<>();
        // The exercise id goes under both the exercise_id and exerId keys, so the history screen
        // finds it under either name.
        extras.put("exercise_id", activity.exercise.sortOrder);
        extras.put("exerName", activity.exercise.title);
        extras.put("exerId", activity.exercise.sortOrder);
        extras.put("isRecommend", true);
        extras.put("planRecommend", false);
        extras.put("suitDetailId", suitDetailId);
        ActivityUtils.startActivityWithExtras(activity, ExerciseHistoryActivity.class, false, extras);
    }
}
