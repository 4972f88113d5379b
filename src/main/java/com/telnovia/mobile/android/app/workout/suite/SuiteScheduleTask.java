/*
 * Creates a training plan from a suite off the UI thread. onPreExecute shows a progress dialog.
 * doInBackground asks SuiteScheduleActivity.generateSchedule for a new plan id, using the suite
 * id, the activity's plan and the chosen dates. onPostExecute dismisses the dialog. On success it
 * marks the plan done, closes the plan screen and opens the home page; otherwise it shows a
 * failure toast naming the suite.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.DayDoneStore;
import com.telnovia.mobile.android.app.HomePageActivity;

import java.util.Date;
import java.util.List;

/**
 * 生成计划的异步任务
 * 
 */
final class SuiteScheduleTask extends AsyncTask {

    final SuiteScheduleActivity activity;

    private ProgressDialog progressDialog;

    /**
     * The dates the plan is generated for. They arrive as a raw List, so the element type is not
     * checked here.
     */
    private List<Date> dates;

    public SuiteScheduleTask(SuiteScheduleActivity activity, List dates) {
        this.activity = activity;
        this.dates = dates;
    }

    protected final Object doInBackground(Object... params) {
        // 生成新的包含动作的计划
        Integer planId = activity.generateSchedule(activity.suite.getId(), activity.plan, dates);
        return planId;

    }

    protected final void onPostExecute(Object result) {
        // The result of doInBackground comes back as an Object and is cast back to the plan id.
        Integer planId = (Integer) result;

        // 关闭框
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        String tip = null;

        // Only a positive id counts as success; a null, zero or negative id leads to the failure
        // toast.
        if (planId != null && planId > 0) {
            // 任务完成
            DayDoneStore.markDone(planId);

            activity.closePlan(true);
            // 上传统计事件
            com.b.a.a.a(activity, "suit_use", activity.suite.getName());
            ActivityUtils.startActivityWithExtras(activity, HomePageActivity.class, false, null);

        } else {
            String feedback = activity.getString(R.string.add_plan__fail);
            // The failure string is a format pattern that receives the suite name, which gives the
            // toast its text.
            tip = String.format(feedback, activity.suite.getName());
        }

        if (tip != null) {
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        }

    }

    protected final void onPreExecute() {
        // 创建框
        progressDialog = DialogUtils.createProgressDialog(activity, AndroidUtils.getString(R.string.WorkoutSuiteDetailActivity_add_pan_alerm), false);
        progressDialog.show();
    }
}
