/*
 * Posts the user's text as a comment on the activity's suite, then reflects it in the UI and in
 * SuiteModelCache. A progress dialog is shown before the background call and dismissed after it.
 * On success the returned comment is added to the list, the input is cleared and the keyboard is
 * hidden. The cached comment count and latest comment are then updated, so readers of the cache
 * see the change.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.suite.comment.po.TSuiteComment;
import com.telnovia.as.suite.comment.service.SuiteCommentServiceProvider;
import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.KeyboardUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.service.AppConfig;

final class CommentSubmitTask extends AsyncTask {
	final WorkoutSuiteSummaryActivity activity;
	private String commentText;
	private ProgressDialog progressDialog;

	public CommentSubmitTask(WorkoutSuiteSummaryActivity activity2, String comment) {
		super();
		activity = activity2;
		commentText = comment;
	}

	/**
	 * Unlike the load task, success is judged by a non-null return value rather than isOK. An
	 * exception or a missing return yields null.
	 */
	private TSuiteComment submitComment() {
		IResult result;
		TSuiteComment suiteComment;
		result = null;
		TSuiteComment comment;
		try {
			activity.getClassLoader();
			result = SuiteCommentServiceProvider.getSuiteCommentService()
					.insertComment(activity.suite.getId(),
							AppConfig.getInstance().getUser().getFid(),
							AppConfig.getInstance().getUser().getFname(),
							commentText);
			if (result != null && result.getReturn() != null) {
				comment = (TSuiteComment) result.getReturn();
			} else {
				android.util.Log.e(WorkoutSuiteSummaryActivity.TAG,
						(new StringBuilder())
								.append("commit suite comment data error: cause by : ")
								.append(result.getErrorMsg()).toString());
				comment = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			android.util.Log.e(WorkoutSuiteSummaryActivity.TAG,
					(new StringBuilder())
							.append("commit suite comment data exception: cause by : ")
							.append(e.getMessage()).toString());
			comment = null;
		}
		suiteComment = comment;
		return suiteComment;
	}

	protected final Object doInBackground(Object aobj[]) {
		return submitComment();
	}

	protected final void onPostExecute(Object result) {
		TSuiteComment comment = (TSuiteComment) result;
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		// Null means the submit failed: only a toast is shown, and the input text stays as typed.
		if (comment == null) {
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(activity,
					activity.getString(R.string.commit_suite_comment_error),
					0).show();
		} else {
			Toast.makeText(activity,
					activity.getString(R.string.thanks_for_suite_comment), 0)
					.show();
			activity.pagerAdapter.addItem(comment);
			activity.commentInput.setText("");
			KeyboardUtils.hideKeyboard(activity, activity.commentInput);
			SuiteServerModel model = SuiteModelCache.getInstance().getModel(
					activity.suite.getId());
			// A missing model or count starts from 0. The first comment on an uncached suite
			// therefore stores 1, and a cached count of 4 becomes 5.
			Integer commentCount;
			if (model == null || model.getCommentCount() == null)
				commentCount = Integer.valueOf(0);
			else
				commentCount = model.getCommentCount();
			commentCount = Integer.valueOf(1 + commentCount.intValue());
			// On a cache miss a new model is created, so the stored entry carries only the comment
			// count and latest comment set here beyond a new model's defaults.
			if (model == null)
				model = new SuiteServerModel();
			model.setCommentCount(commentCount);
			model.setLastedComment(comment.getFcontent());
			SuiteModelCache.getInstance().putModel(activity.suite.getId(), model);
		}
	}

	protected final void onPreExecute() {
		progressDialog = DialogUtils.createProgressDialog(activity,
				AndroidUtils
						.getString(R.string.waiting_submit_suite_comment),
				false);
		progressDialog.show();
	}
}
