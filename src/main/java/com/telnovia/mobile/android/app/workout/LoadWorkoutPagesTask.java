/*
 * Builds the step-2 pager's pages off the UI thread, one WorkoutPageAdapter per day or per shared
 * group, then hands them to setupPager with the page to select. When the application holds no
 * shared workout groups, the pages come from the database. In edit mode each train day's exercises
 * are listed for the plan; otherwise each day gets an empty list. Exercise references are loaded
 * before the database is closed. When groups exist, each group becomes one page. A progress dialog
 * stays up while loading.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LoadWorkoutPagesTask extends AsyncTask
{

    /**
     * The step-2 activity receives the pages. The separate Activity is used only as the progress
     * dialog's context.
     */
    public LoadWorkoutPagesTask(WorkoutEditStep2Activity workouteditstep2activity, Activity activity, Integer integer)
    {
        this.activity = workouteditstep2activity;
        hostActivity = activity;
        selectedPage = integer;
    }

    private Void loadPages()
    {
        // Clearing first means a repeated load replaces the pages instead of appending to them.
        activity.dayAdapters.clear();
        List groups = ShellApplication.getInstance().getWorkoutGroups();
        // A null list selects the database path. An empty but non-null list selects the group path
        // and yields no pages.
        if (groups == null)
        {
            SQLiteDatabase sqlitedatabase = DbUtils.openDatabase();
            try
            {
                if (activity.isEditMode())
                {
                    for (Iterator iterator = activity.trainDays.iterator(); iterator.hasNext();)
                    {
                        int i = ((TrainDay)iterator.next()).getDayId().intValue();
                        // Page order follows trainDays order, so page n shows the n-th train day's
                        // exercises for this plan's fid.
                        List list = WorkoutPlanDao.listDayExercises(sqlitedatabase, activity.plan.getFid().intValue(), i);
                        activity.dayAdapters.add(new WorkoutPageAdapter(activity, activity, list));
                    }

                } else
                {
                    // one empty page per new training day
                    int j = 0;
                    while (j < activity.trainDays.size())
                    {
                        ArrayList arraylist = new ArrayList();
                        activity.dayAdapters.add(new WorkoutPageAdapter(activity, activity, arraylist));
                        j++;
                    }
                }
                // loadExerciseRefs needs the database, so it runs before the finally block closes
                // it.
                activity.loadExerciseRefs(sqlitedatabase);
            }
            finally
            {
                DbUtils.closeDatabase(sqlitedatabase);
            }
        } else
        {
            for (Iterator iterator1 = groups.iterator(); iterator1.hasNext();)
            {
                List items = (List)iterator1.next();
                // Each shared group has its checks cleared and becomes one page.
                // This path never opens the database.
                ListUtils.toggleCheckedItems(items);
                activity.dayAdapters.add(new WorkoutPageAdapter(activity, activity, items));
            }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return loadPages();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        // setupPager runs on the UI thread only after every adapter is in dayAdapters, with the
        // page given to the constructor.
        activity.setupPager(selectedPage);
    }

    @Override
    protected final void onPreExecute()
    {
        progressDialog = DialogUtils.createProgressDialog(hostActivity, AndroidUtils.getString(R.string.dialog_loading_data), false);
        progressDialog.show();
    }

    final WorkoutEditStep2Activity activity;
    private Activity hostActivity;
    private ProgressDialog progressDialog;
    private Integer selectedPage;
}
