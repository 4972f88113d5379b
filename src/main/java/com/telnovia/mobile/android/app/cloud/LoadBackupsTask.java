/*
 * Fetches all backups of the current user off the UI thread and shows them. doInBackground asks
 * the backup service for the list under the user's fid, and failures and exceptions are logged and
 * become null. onPostExecute dismisses the progress dialog and adds any returned backups to the
 * adapter. It then always attaches the adapter and the item click listener to the list.
 */
package com.telnovia.mobile.android.app.cloud;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.telnovia.as.cloud.service.BackupServiceFactory;
import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.List;

final class LoadBackupsTask extends AsyncTask {
    final CloudBackActivity activity;
	private ProgressDialog progressDialog;

	LoadBackupsTask(CloudBackActivity activity) {
		super();
        this.activity = activity;
	}

	private List<BackupModel> loadBackups() {
		try {
			IResult<List<BackupModel>> result = BackupServiceFactory
					.createBackupService(activity.getClassLoader())
					.getAllBackupData(AppConfig.getInstance().getUser().getFid());
			if (result.isOK()) {
				return result.getReturn();
			} else {
				Log.e(CloudBackActivity.TAG, "get backup data error: cause by : " + result.getErrorMsg());
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(CloudBackActivity.TAG, "get backup data exception: cause by : " + e.getMessage());
			return null;
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return loadBackups();
	}

	@Override
	protected void onPostExecute(Object result) {
		List<BackupModel> backups = (List<BackupModel>) result;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A null or empty result leaves the adapter empty, but the list is still bound below, so
		// it shows no rows.
		if (backups != null && backups.size() > 0) {
			activity.adapter.addAllItems(backups);
            activity.listView.setOnItemClickListener(activity);
		}
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setOnItemClickListener(activity);
	}

	@Override
	protected void onPreExecute() {
        progressDialog = DialogUtils.createProgressDialog(activity, AndroidUtils.getString(R.string.wait_prepare), false);
		progressDialog.show();
	}

}
