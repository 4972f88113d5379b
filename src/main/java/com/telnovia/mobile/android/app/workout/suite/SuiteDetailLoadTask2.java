package com.telnovia.mobile.android.app.workout.suite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;

/**
 * Loads a suite's exercise groups and day titles off the UI thread, then builds the pager and
 * indicator on the UI thread.
 */
final class SuiteDetailLoadTask2 extends AsyncTask {

	final WorkoutSuiteDetailActivity activity;

	private Activity context;

	private ProgressDialog progressDialog;
	
    public SuiteDetailLoadTask2(WorkoutSuiteDetailActivity activity, Activity context) {
        super();
        this.activity = activity;
    	this.context = context;

	}
    
    @Override
    protected Object doInBackground(Object[] args) {
    	// Runs on a background thread and fills the activity's lists in place, so they must not be
    	// read before onPostExecute.
    	int suiteId = activity.suite.getTypeId();
    	activity.dayLists.addAll(SuiteDao.getExerciseGroups(suiteId, activity.trainDays));
    	// Title 0 belongs to the suite overview page and each train day follows, matching the
    	// adapter's page order.
    	activity.dayTitles.add(activity.getString(R.string.suite));
    	activity.dayTitles.addAll(WorkoutSuiteDetailActivity.getDayNames(activity.trainDays));
    	return null;
    }

    @Override
    protected void onPostExecute(Object req) {
       
        // progressDialog was created in onPreExecute, which always runs before this.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        
        // Created only now because the adapter's constructor builds its per-day list adapters from
        // the loaded day lists.
        SuitePagerAdapter3 adapter = new SuitePagerAdapter3(activity, activity);
        activity.pager.setAdapter(adapter);

        activity.indicator =  (ImagePageIndicator) activity.findViewById(R.id.circle_day_indicator);
        activity.indicator.setViewPager(activity.pager);
        
        // A day is selected only when one exists: the tapped day (initSelectPage; page 0 is the
        // overview, so day n is page n + 1), else the overview. Otherwise only the overview is shown.
        if (activity.dayLists.size()>0) {
            Integer day = (Integer) activity.getIntent().getSerializableExtra("initSelectPage");
            int page = day == null ? 0 : day + 1;
            activity.indicator.setCurrentItem(page);

            activity.updateTitle(page);
        }
       
        // Attached last, so later page changes call updateTitle; the first selection is made
        // directly above.
        activity.indicator.setOnPageChangeListener(new SuitePageChangeListener(this));
   
    }

    @Override
    protected void onPreExecute() {
        progressDialog = DialogUtils.createProgressDialog(context, AndroidUtils.getString(R.string.msg_loading), false);
        progressDialog.show();
    }
    
    
}
