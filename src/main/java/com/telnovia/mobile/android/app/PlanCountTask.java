/*
 * Counts, off the main thread, the current user's unfinished plans that DayDoneStore marks as
 * done, and shows that number on the home page badge. doInBackground does the database and
 * settings reads, and onPostExecute updates the badge on the main thread. A new task is created on
 * each HomePageActivity.onResume.
 */
package com.telnovia.mobile.android.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;

import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.List;

final class PlanCountTask extends AsyncTask<Object, Object, Object> {
	final HomePageActivity activity;
	
    PlanCountTask(HomePageActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Written only in doInBackground and read in onPostExecute, which AsyncTask runs after the
	 * background work has returned.
	 */
	int count = 0;

    @Override
    protected Object doInBackground(Object... params) {

        String fid = AppConfig.getInstance().getUser().getFid();

        SQLiteDatabase db = activity.openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);

        List<Integer> planIds = new ArrayList<Integer>();

        // ifnull makes a NULL FFlag count as 0, so plans with no flag are included along with any
        // flag other than 1.
        Cursor cs = db.query("T_Fitness_Plan2", new String[] { "fid" },
                "FAcount = ? and ifnull(FFlag,0) != 1", new String[] { fid }, null, null, null);

        while (cs.moveToNext()) {
            planIds.add(cs.getInt(0));
        }

        cs.close();

        // Each unfinished plan adds one if its done flag is set for the current user.
        for (Integer integer : planIds) {
            if (DayDoneStore.isDone(integer)) {
                count++;
            }
        }

        db.close();

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {

        // Zero hides the badge with INVISIBLE, which keeps its layout space; any positive count
        // shows the number.
        if (count > 0) {
            activity.badgeText.setVisibility(View.VISIBLE);
            activity.badgeText.setText(String.valueOf(count));
        } else {
            activity.badgeText.setVisibility(View.INVISIBLE);
        }
    }

}
