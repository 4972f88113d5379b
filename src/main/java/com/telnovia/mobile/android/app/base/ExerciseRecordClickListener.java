/*
 * Opens ExerciseDoRecordActivity for the exercise currently shown in ExerciseDetailActivity, or
 * shows a message instead when the exercise's date is still ahead.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class ExerciseRecordClickListener implements View.OnClickListener {
    final ExerciseDetailActivity activity;
    
    /**
     * Fixed when the listener is built and compared with the current time on every click.
     */
    private final Date date;
    
    ExerciseRecordClickListener(ExerciseDetailActivity activity,
            Date date) {
        this.activity = activity;
        this.date = date;
    }
    
    @Override
    public final void onClick(android.view.View v) {
        // For a future date, only a dialog naming that date as yyyy-MM-dd is shown and nothing is
        // started.
        if (date.after(new Date())) {
            MessageDialogs.showMessageDialog("此练习应在" + CommonUtils.formatDate(date, "yyyy-MM-dd") + "进行，此时无法记录！", activity);
        } else {
            Map<String, Serializable> params = new HashMap<String, Serializable>();
            params.put("exerId", activity.exercise.sortOrder);
            params.put("exerName", activity.exercise.title);
            // The ref id comes from refIdList at currentIndex, not from exerciseDo, so the record
            // targets the exercise being viewed while keeping exerciseDo's plan and day.
            params.put("exerDo", new PlanExerciseRef(activity.exerciseDo.getPlanId(), 
                    activity.exerciseDo.getPlanDay(), activity.refIdList.get(activity.currentIndex)));
            ActivityUtils.startActivityWithExtras(activity, ExerciseDoRecordActivity.class, false, params);
        }
    }
}
