/*
 * Loads one page of comments for the activity's suite from the remote comment service while a
 * progress dialog is shown. doInBackground asks for up to PAGE_SIZE comments starting from the
 * given date and returns null on an error result or an exception. onPostExecute then updates the
 * activity's load-more button, its startDate and its adapter.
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
import com.telnovia.mobile.android.app.workout.suite.SuiteServerHelper;

import java.util.Date;
import java.util.List;

final class SuiteCommentLoadTask extends AsyncTask {
    final WorkoutSummaryFSuiteActivity activity;
    private ProgressDialog progressDialog;
    private Date date;

    public SuiteCommentLoadTask(WorkoutSummaryFSuiteActivity activity,
            final Date date) {
        this.activity = activity;
        this.date = date;
    }

    private List<TSuiteComment> loadComments() {
        List<TSuiteComment> suiteComments;
        IResult result;
        try {
            activity.getClassLoader();
            result = SuiteCommentServiceProvider
                    .getSuiteCommentService()
                    .getSuiteCommsBySuiteId(activity.suiteInfo.getId(),
                            SuiteServerHelper.PAGE_SIZE, date, true);
            // A null result or one that is not OK is logged and handled like an exception, by
            // returning null.
            if (result != null && result.isOK()) {
                suiteComments = (List<TSuiteComment>) result.getReturn();
            } else {
                Log.e(WorkoutSummaryFSuiteActivity.TAG,
                        "get suite comment data error: cause by : " +
                                (result != null ? result.getErrorMsg() : null));
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(WorkoutSummaryFSuiteActivity.TAG,
                    "get suite comment data exception: cause by : " +
                            e.getMessage());
            return null;
        }
        return suiteComments;
    }

    @Override
    protected final Object doInBackground(final Object... arg0) {
        return loadComments();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final List<TSuiteComment> data = (List<TSuiteComment>) result;
        // 通知关闭dialog
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // There are three outcomes. A null result from a failed load clears startDate and leaves
        // the button alone. An empty page removes the button's click listener and shows the
        // no-more-data text. A non-empty page keeps the button clickable, stores the last
        // comment's date in startDate and appends the comments to the adapter.
        if (data == null) {
            activity.startDate = null;
        } else if (data.size() == 0) {
            // contentView is cast to Button in both of these branches, so it has to be a Button.
            activity.contentView.setOnClickListener(null);
            ((Button) activity.contentView).setText("没有更多的数据");
            activity.startDate = null;
        } else {
            activity.contentView.setOnClickListener(activity);
            ((Button) activity.contentView).setText("加载更多");
            activity.startDate = data.get(data.size() - 1).getFdate();
            activity.trainDayAdapter.addAllItems(data);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogUtils.createProgressDialog(activity,
                AndroidUtils.getString(R.string.model_loading_message), false);
        progressDialog.show();
    }
}
