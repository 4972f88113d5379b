/*
 * Posts the typed comment text for the activity's suite to the remote comment service, then
 * updates the comment screen and the shared suite model cache. onPreExecute shows a progress
 * dialog, doInBackground calls postComment off the main thread, and onPostExecute closes the
 * dialog. It then either applies the returned comment or shows a failure toast. progressDialog is
 * created only in onPreExecute, so the task must be started with execute for onPostExecute to find
 * it.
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
import com.telnovia.mobile.android.app.workout.suite.SuiteModelCache;
import com.telnovia.mobile.android.service.AppConfig;

/**
 * Background task that posts a new comment on a train day suite,
 * then refreshes the local UI and model cache with the new comment data.
 */
final class PostSuiteCommentTask extends AsyncTask<Object, Object, Object> {
    final TrainDayDetialFSuiteActivity activity;
    private String content;
    private ProgressDialog progressDialog;

    public PostSuiteCommentTask(TrainDayDetialFSuiteActivity act, String text) {
        activity = act;
        content = text;
    }

    /**
     * Returns the comment the service sends back, or null when there is no result, no returned
     * value, or an exception. Every failure is only logged, so the caller treats null as failure.
     */
    private TSuiteComment postComment() {
        TSuiteComment comment = null;

        try {
            activity.getClassLoader();
            // The suite id comes from the activity; the author id and name come from the logged-in
            // user held by AppConfig.
            IResult result = SuiteCommentServiceProvider.getSuiteCommentService()
                    .insertComment(
                            activity.suite.getId(),
                            AppConfig.getInstance().getUser().getFid(),
                            AppConfig.getInstance().getUser().getFname(),
                            content);

            if (result == null || result.getReturn() == null) {
                Log.e(TrainDayDetialFSuiteActivity.TAG,
                        "commit suite comment data error: cause by : " + result.getErrorMsg());
            } else {
                comment = (TSuiteComment) result.getReturn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TrainDayDetialFSuiteActivity.TAG,
                    "commit suite comment data exception: cause by : " + e.getMessage());
        }

        return comment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return postComment();
    }

    @Override
    protected final void onPostExecute(Object result) {
        TSuiteComment comment = (TSuiteComment) result;

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // On success the new comment is added to the pager, the input is cleared and the keyboard
        // is hidden before the cache is updated.
        if (result != null && comment != null) {
            Toast.makeText(
                    activity, activity.getString(R.string.suite_comment_commited),
                    Toast.LENGTH_SHORT).show();

            activity.pagerAdapter.addItem(comment);
            activity.commentEdit.setText("");
            KeyboardUtils.hideKeyboard(activity, activity.commentEdit);

            // The cached comment count is raised by one rather than reloaded. A cached count of 4
            // becomes 5, and a missing model or missing count starts from 0, so the stored value
            // is 1. The latest comment text is replaced with the new comment's content.
            SuiteServerModel model = SuiteModelCache.getInstance().getModel(activity.suite.getId());
            int count = 0;

            if (model != null) {
                count = model.getCommentCount() != null
                        ? model.getCommentCount().intValue() : 0;
            }

            count += 1;

            if (model == null) {
                model = new SuiteServerModel();
            }

            model.setCommentCount(Integer.valueOf(count));
            model.setLastedComment(comment.getFcontent());
            SuiteModelCache.getInstance().putModel(activity.suite.getId(), model);
        } else {
            Toast.makeText(
                    activity,
                    activity.getString(R.string.suite_comment_commited_faild),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = DialogUtils.createProgressDialog(
                activity, AndroidUtils.getString(R.string.suite_comment_commiting), false);
        progressDialog.show();
    }
}
