/*
 * Deletes one cloud backup off the UI thread and, on success, removes it from the activity's list.
 * doInBackground calls the backup service's deleteBackupData; a not-OK result or any exception is
 * logged and turned into null. onPostExecute therefore sees either the service's Boolean or null,
 * and it removes the row only for true. Both false and null show a failure toast.
 */
package com.telnovia.mobile.android.app.cloud;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.telnovia.as.cloud.service.BackupServiceFactory;
import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;

final class DeleteBackupTask extends AsyncTask {
	private BackupModel backup;
    final CloudBackActivity activity;
	private ProgressDialog progressDialog;

	public DeleteBackupTask(CloudBackActivity activity, BackupModel backup) {
		super();
        this.activity = activity;
		this.backup = backup;
	}

	private Boolean deleteBackup() {
		try {
			IResult<Boolean> result = BackupServiceFactory
					.createBackupService(activity.getClassLoader())
					.deleteBackupData(backup);
			// The service's Boolean is returned as it is and may itself be false.
			if (result.isOK()) {
				return result.getReturn();
			} else {
				Log.e(CloudBackActivity.TAG, "delete backup data error: cause by : " + result.getErrorMsg());
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(CloudBackActivity.TAG, "delete backup data exception: cause by : " + e.getMessage());
			return null;
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return deleteBackup();
	}

	@Override
	protected void onPostExecute(Object result) {
		Boolean rs = (Boolean) result;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Checked for null before unboxing, so a failed call cannot throw here.
		if (rs!= null && rs) {
			activity.adapter.removeItem(backup);
		} else {
			Toast.makeText(activity,
                    activity.getString(R.string.cloud_delete_server),
                    Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
        // Shown before the service call starts and dismissed in onPostExecute whatever the
        // outcome.
        progressDialog = DialogUtils.createProgressDialog(activity, AndroidUtils.getString(R.string.cloud_delete_server), false);
		progressDialog.show();
	}

}
