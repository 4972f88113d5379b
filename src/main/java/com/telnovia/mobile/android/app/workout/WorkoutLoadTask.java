/*
 * Loads each training day's exercises for the activity's plan off the UI thread, then builds the
 * day pager. onPreExecute shows a progress dialog, doInBackground appends the loaded exercises to
 * the activity's dayExercises list, and onPostExecute dismisses the dialog and installs the pager
 * adapter and page indicator. The indicator is found and wired only in onPostExecute, so
 * activity.indicator stays unset until the load finishes. PageChangeListener reads the activity
 * back through this task's activity field.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;

final class WorkoutLoadTask extends AsyncTask<Object, String, Object> {
    private ProgressDialog progressDialog;
    /**
     * Read by PageChangeListener to reach showDayTitle.
     */
    final WorkoutDetailActivity activity;
    private Activity context;

    public WorkoutLoadTask(WorkoutDetailActivity detailActivity, Activity activity2) {
    	activity=detailActivity;
        context=activity2;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // 查询每天动作
        activity.dayExercises.addAll(WorkoutPlanDao.listPlanDaysExercises(activity.workout
                .getPlan().getFid().intValue(), activity.trainDays));
        // The result is ignored; onPostExecute reads the loaded data from activity.dayExercises
        // instead.
        return null;
    }

    @Override
    protected void onPreExecute() {
        // 启动加载过度动画
        progressDialog = DialogUtils.createProgressDialog(context, AndroidUtils.getString(R.string.txt_busy_loading), false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object result) {
        // 停止加载动画
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The adapter must be on the pager before setViewPager below, since the indicator is bound
        // to that pager.
        WorkoutDetailPagerAdapter adapter = new WorkoutDetailPagerAdapter(
        		activity,
        		activity);
        // 注册适配器
        activity.pager.setAdapter(adapter);
        activity.indicator = (ImagePageIndicator) activity.findViewById(R.id.page_indicator);
        activity.indicator.setViewPager(activity.pager);
        // 默认加载第一页
        if (activity.dayExercises.size() > 0) {
            activity.indicator.setCurrentItem(0);
            // 注册当前页
            activity.showDayTitle(0);
        }

        // The listener goes on the indicator, not the pager, after the first title is shown by
        // hand.
        activity.indicator.setOnPageChangeListener(new PageChangeListener(this));
        activity.findViewById(R.id.imageView_header_right).setOnClickListener(
                activity);
    }

}
