/*
 * Runs a cloud backup off the UI thread. onPreExecute shows a progress dialog, doInBackground
 * calls BackupManager.backupToCloud, and onPostExecute dismisses the dialog and reports the
 * outcome with a toast. On success it also appends the new BackupModel to the activity's adapter,
 * so the list updates without a reload. An IOException becomes a not-OK Result, so the failure
 * reaches onPostExecute as a result rather than an exception.
 */
package com.telnovia.mobile.android.app.cloud;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.b.a.a;
import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.framework.hessian.Result;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;

import java.io.IOException;

final class BackupTask extends AsyncTask {
    private static IResult<BackupModel> requestBackup(){
        IResult<BackupModel> result;
        try {
            result = BackupManager.backupToCloud();
        } catch (IOException e) {
            e.printStackTrace();
            // Converted to a not-OK result with no value so that onPostExecute takes its failure
            // branch.
            result = new Result<>(false, null);
        }
        return result;
    }

    final CloudBackActivity activity;
    private ProgressDialog progressDialog;

    BackupTask(CloudBackActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] objects){
        return requestBackup();
    }

    protected final void onPostExecute(Object obj) {
        IResult result = (IResult) obj;
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        // An OK result without a BackupModel still counts as a failure and shows the generic
        // backup error.
        if(result.isOK()) {
            if(result.getReturn() != null){
                Toast.makeText(activity, activity.getString(R.string.successmsg_backup_cloud), Toast.LENGTH_SHORT).show();
                activity.adapter.addItem((BackupModel) result.getReturn());
                a.a(activity, "cloud_backup");
            }else{
                Toast.makeText(activity, activity.getString(R.string.errorcode_backup), Toast.LENGTH_SHORT).show();
            }

        }else {
            // A non-numeric error message is shown as it is; a purely numeric one is replaced by
            // the generic backup error text.
            if (!StringUtils.isInteger(result.getErrorMsg()))
                Toast.makeText(activity, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, activity.getString(R.string.errorcode_backup), Toast.LENGTH_SHORT).show();
        }
        return;
    }

    protected final void onPreExecute(){
        // Runs on the UI thread before doInBackground, so the dialog is showing for the whole
        // upload.
        progressDialog = DialogUtils.createProgressDialog(activity, AndroidUtils.getString(R.string.wait_backup), false);
        progressDialog.show();
    }
}
