/*
 * Loads one page of comments for the activity's suite in the background and appends them to the
 * comment list. onPreExecute shows a progress dialog. doInBackground asks the comment service for
 * up to PAGE_SIZE comments, keyed by the given date. onPostExecute dismisses the dialog, updates
 * the load-more header and stores the next cursor in activity.selectedDate.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Button;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.suite.comment.po.TSuiteComment;
import com.telnovia.as.suite.comment.service.SuiteCommentServiceProvider;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;

import java.util.Date;
import java.util.List;

final class CommentLoadTask extends AsyncTask {
	final WorkoutSuiteSummaryActivity activity;
	/**
	 * Cursor date, forwarded to the service unchanged.
	 */
	private Date date;
	private ProgressDialog progressDialog;

	public CommentLoadTask(WorkoutSuiteSummaryActivity activity2, Date date2) {
		super();
		activity = activity2;
		date = date2;
	}

	/**
	 * Returns the service's list only when the result is OK. Any error or exception gives null, so
	 * onPostExecute can tell a failed load (null) from an empty page.
	 */
	private List<TSuiteComment> loadComments() {
		IResult result;
		List<TSuiteComment> list;
		result = null;
		List<TSuiteComment> list1;
		try {
			activity.getClassLoader();
			result = SuiteCommentServiceProvider
					.getSuiteCommentService()
					.getSuiteCommsBySuiteId(activity.suite.getId(),
							SuiteServerHelper.PAGE_SIZE, date, Boolean.TRUE);
			if (result != null && result.isOK()) {
				list1 = (List) result.getReturn();
			} else {
				android.util.Log.e(WorkoutSuiteSummaryActivity.TAG,
						(new StringBuilder())
								.append("get suite comment data error: cause by : ")
								.append(result.getErrorMsg()).toString());
				list1 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			android.util.Log.e(WorkoutSuiteSummaryActivity.TAG,
					(new StringBuilder())
							.append("get suite comment data exception: cause by : ")
							.append(e.getMessage()).toString());
			list1 = null;
		}
		list = list1;
		return list;
	}

	protected final Object doInBackground(Object aobj[]) {
		return loadComments();
	}

	protected final void onPostExecute(Object result) {
		List<TSuiteComment> list = (List) result;
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		if (list == null) {
			// A failed load clears the cursor and leaves the header as it was.
			activity.selectedDate = null;
		} else {
			// An empty page means nothing more to load. The header loses its click listener, so it
			// can no longer start another load.
			if (list.size() == 0) {
				activity.headerView.setOnClickListener(null);
				((Button) activity.headerView).setText("\u6ca1\u6709\u66f4\u591a\u7684\u6570\u636e");
				activity.selectedDate = null;
			} else {
				// The header stays clickable and routes clicks to the activity to fetch the next
				// page.
				activity.headerView
						.setOnClickListener(activity);
				((Button) activity.headerView)
						.setText("\u52a0\u8f7d\u66f4\u591a");
				// The last comment's date becomes the cursor for the next load. For example, a
				// page of 10 comments takes the date of list.get(9).
				activity.selectedDate = list.get(-1 + list.size()).getFdate();
				activity.pagerAdapter.addAllItems(list);
			}
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtils.createProgressDialog(activity,
				AndroidUtils
						.getString(R.string.hint_getting_suite_comments), false);
		progressDialog.show();
	}
}
