/*
 * Posts a user's comment on a suite to the remote comment service off the main thread, then
 * updates the screen and the local suite cache. onPreExecute shows a non-cancelable progress
 * dialog, doInBackground runs submitComment, and onPostExecute dismisses the dialog and then
 * branches on the outcome. Every failure, whether an empty result or an exception, comes back as
 * null, so the UI only has to tell success from failure. The task reads and changes the activity's
 * suiteInfo, trainDayAdapter and commentInput directly, so it must run while that activity is
 * alive.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.suite.comment.po.TSuiteComment;
import com.telnovia.as.suite.comment.service.SuiteCommentServiceProvider;
import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.KeyboardUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.suite.SuiteModelCache;
import com.telnovia.mobile.android.service.AppConfig;

/**
 * 向服务器端提交评论, 在子线程中进行
 * 
 * @see WorkoutSummaryFSuiteActivity
 */
final class CommentSubmitTask extends AsyncTask<Object, Object, TSuiteComment> {
	final WorkoutSummaryFSuiteActivity activity;
	/**
	 * 评论内容
	 */
	private String comment;
	/**
	 * 提交进度条
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * CommentSubmitTask的构造函数
	 * 
	 * @param workoutSummaryFSuiteActivity
	 *            WorkoutSummaryFSuiteActivity引用
	 * @param comment
	 *            评论内容
	 */
	public CommentSubmitTask(WorkoutSummaryFSuiteActivity workoutSummaryFSuiteActivity, String comment) {
		this.activity = workoutSummaryFSuiteActivity;
		this.comment = comment;
	}

	/**
	 * 向服务器提交评论
	 */
	private TSuiteComment submitComment() {
		// Stays null unless the service returns a payload, so null tells onPostExecute that the
		// submission failed for any reason.
		TSuiteComment response = null;

		try {
			activity.getClassLoader();
			// One remote call carries the suite id, the logged-in user's id and display name, and
			// the comment text exactly as passed to the constructor.
			IResult result = SuiteCommentServiceProvider.getSuiteCommentService().insertComment(activity.suiteInfo.getId(),
					AppConfig.getInstance().getUser().getFid(), AppConfig.getInstance().getUser().getFname(), comment);
			if (result != null && result.getReturn() != null) {
				response = (TSuiteComment) result.getReturn();
			} else {
				Log.e(WorkoutSummaryFSuiteActivity.TAG, "commit suite comment data error: cause by : " + result.getErrorMsg());
			}
		} catch (Exception e) {
			// The exception is logged and swallowed so doInBackground never throws; the null
			// return then makes onPostExecute show the failure toast.
			e.printStackTrace();
			Log.e(WorkoutSummaryFSuiteActivity.TAG, "commit suite comment data exception: cause by : " + e.getMessage());
		}
		return response;
	}

	@Override
	protected final TSuiteComment doInBackground(Object... args) {
		return submitComment();
	}

	@Override
	protected final void onPostExecute(TSuiteComment result) {
		// progressDialog is always set by this point, because onPreExecute creates it before the
		// background work starts.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// 提交成功, 将评论展示在列表中,清除输入框及关闭输入键盘
		if (result != null && result != null) {
			TSuiteComment supportrec = result;
			Toast.makeText(activity, activity.getString(R.string.workout_summary_comment_success), Toast.LENGTH_SHORT).show();
			activity.trainDayAdapter.addItem(supportrec);
			activity.commentInput.setText("");
			KeyboardUtils.hideKeyboard(activity, activity.commentInput);
			// The cached comment count goes up by one, and the latest comment becomes the returned
			// comment's content. For example, a cached count of 4 becomes 5. With no cache entry,
			// or a null count, the count starts from 0 and becomes 1, and a new SuiteServerModel
			// is created and stored under the suite id.
			SuiteServerModel model =  SuiteModelCache.getInstance().getModel(activity.suiteInfo.getId());
			Integer count = 0;
			if(model != null && model.getCommentCount() != null) {
				count = model.getCommentCount();
			}
			count++;
			if(model == null) {
				model = new SuiteServerModel();
			}
			model.setCommentCount(count);
			model.setLastedComment(supportrec.getFcontent());
			SuiteModelCache.getInstance().putModel(activity.suiteInfo.getId(), model);
		} else {
			Toast.makeText(activity, activity.getString(R.string.workout_summary_comment_fail), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = DialogUtils.createProgressDialog(activity, AndroidUtils.getString(R.string.workout_summary_comment_laoding), false);
		progressDialog.show();
	}
}
