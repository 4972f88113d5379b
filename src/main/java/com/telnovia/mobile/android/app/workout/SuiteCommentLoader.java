/*
 * Fetches one page of comments for the activity's suite from the remote comment service, using a
 * date as the paging position, and appends them to the comment list. A progress dialog is shown in
 * onPreExecute and closed in onPostExecute. The activity's selectedDate works as the paging
 * cursor: it is set to the last comment's date when a page arrives and cleared when a page is
 * empty or the load fails. The footer button switches between loading more and showing that no
 * data remains.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.suite.comment.po.TSuiteComment;
import com.telnovia.as.suite.comment.service.SuiteCommentServiceProvider;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.suite.SuiteServerHelper;

import java.util.Date;
import java.util.List;

final class SuiteCommentLoader extends AsyncTask<Void, Void, List<TSuiteComment>> {
	final TrainDayDetialFSuiteActivity activity;
	private ProgressDialog progressDialog;
	private Date date;

	public SuiteCommentLoader(TrainDayDetialFSuiteActivity trainDayDetialFSuiteActivity,
				Date date) {
		this.activity = trainDayDetialFSuiteActivity;
		this.date = date;
	}

	/**
	 * Returns null on a service error or any exception, which onPostExecute handles differently
	 * from an empty list.
	 */
	private List<TSuiteComment> loadComments() {
		List<TSuiteComment> comments = null;
		try {
			activity.getClassLoader();
			// Requests up to PAGE_SIZE comments for the suite, with date as the paging position.
			IResult result = SuiteCommentServiceProvider.getSuiteCommentService()
					.getSuiteCommsBySuiteId(activity.suite.getId(), 
							SuiteServerHelper.PAGE_SIZE,
							date,
							true);
			if (result != null && result.isOK()) {
				comments = (List<TSuiteComment>) result.getReturn();
			}
			else {
				Log.e(TrainDayDetialFSuiteActivity.TAG, 
						"get suite comment data error: cause by : " + result.getErrorMsg());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			Log.e(TrainDayDetialFSuiteActivity.TAG, 
					"get suite comment data exception: cause by : " + e.getMessage());
		}
		
		return comments;
	}
	
	@Override
	protected List<TSuiteComment> doInBackground(Void... params) {
		List<TSuiteComment> planComments = loadComments();
		return planComments;
	}

	@Override
	protected void onPostExecute(List<TSuiteComment> comments) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		if (comments == null) {
			activity.selectedDate = null;
		}
		else if (comments.size() == 0) {
			activity.footerView.setOnClickListener(null);
			((Button)activity.footerView).setText("没有更多的数据");
    		activity.selectedDate = null;
		}
		else {
			activity.footerView.setOnClickListener(activity);
			((Button)activity.footerView).setText("加载更多");
    		// Storing the last comment's date lets the next load ask for the page after this one.
    		activity.selectedDate = comments.get(comments.size() - 1).getFdate();
    		activity.pagerAdapter.addAllItems(comments);
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogUtils.createProgressDialog(activity, 
    			AndroidUtils.getString(R.string.loading_str), false);
    	progressDialog.show();
	}
}
