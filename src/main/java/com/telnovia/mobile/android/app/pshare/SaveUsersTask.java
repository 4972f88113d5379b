/*
 * Stores each given user as a follower of the current user. On success, the adapter's items go
 * back to the calling activity as the "selectUserList" extra and the activity closes with a slide
 * animation. On failure, a save-failure dialog is shown.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.Intent;
import android.os.AsyncTask;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.mobile.android.app.workout.dao.PlanStore;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步将特定人员的数据写入数据库中
 * 
 * */
final class SaveUsersTask extends AsyncTask {

	final SpecificUserActivity activity;
	private String userFid;
	private List<UserLite> userList;

	public SaveUsersTask(SpecificUserActivity specificUserActivity, List list) {
		super();
		// The current user's fid is read once when the task is built and used for every insert.
		userFid = AppConfig.getInstance().getUser().getFid();
		activity = specificUserActivity;
		userList = list;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		// A null or empty list counts as success, so the activity still returns its result.
		if (userList == null || userList.size() == 0)
			return Boolean.valueOf(true);

		boolean flag = true;
		// Stops at the first failed insert; followers added before it stay stored.
		for (UserLite user : userList) {
			boolean flag1 = PlanStore.addFollower(userFid, user.getFid(),
					user.getNickname(), user.getName());
			if (!flag1) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		boolean flag = ((Boolean) obj).booleanValue();
		if (flag) {
			Intent intent = activity.getIntent();
			intent
					.putParcelableArrayListExtra(
							"selectUserList",
							new ArrayList(activity.specificUserAdapter
									.getItems()));
			// -1 is the value of Activity.RESULT_OK.
			activity.setResult(-1, intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.pull_left_in, R.anim.push_right_out);
		} else {
			MessageDialogs.showTitledDialog(activity.getString(R.string.SpecificUserActivity_save_fail),activity.getString(R.string.sytem_tip), activity);
		}
	}
}
