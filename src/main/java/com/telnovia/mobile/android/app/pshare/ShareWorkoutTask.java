/*
 * Publishes the activity's plan with the typed message to the selected users through
 * PlanShareHelper.shareTelnoviaPlan, behind a progress dialog. Cancelling that dialog cancels the
 * task through ShareCancelListener. On success a toast is shown and the activity closes with the
 * slide-back animation. On failure only a toast is shown and the screen stays open, so the user
 * can try again.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.AsyncTask;
import android.widget.Toast;

import com.telnovia.core.dialog.DialogUtils;

final class ShareWorkoutTask
  extends AsyncTask
{
  String message;
  
  public ShareWorkoutTask(WorkoutLagooShareActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }
  
  protected final Object doInBackground(Object... params)
  {
    // A task cancelled before its work begins returns null without sharing anything.
    if (isCancelled()) {
      return null;
    }
    return PlanShareHelper.shareTelnoviaPlan(this.activity.plan, this.message, PlanShareHelper.toUserFids(this.activity.selectedUsers), this.activity.shareTask);
  }
  
  protected final void onCancelled()
  {
    WorkoutLagooShareActivity.dismissDialog(this.activity.progressDialog);
    Toast.makeText(this.activity, this.activity.getString(R.string.WorkoutLagooShareActivity_publish_canceled), Toast.LENGTH_SHORT).show();
  }
  
  protected final void onPostExecute(Object result)
  {
    Boolean ok = (Boolean)result;
    super.onPostExecute(ok);
    WorkoutLagooShareActivity.dismissDialog(this.activity.progressDialog);
    // After a cancel, Android calls onCancelled instead of onPostExecute, so this check is a
    // second guard.
    if (isCancelled()) {
      return;
    }
    if ((ok != null) && (ok.booleanValue()))
    {
      Toast.makeText(this.activity, this.activity.getString(R.string.WorkoutLagooShareActivity_publish_sucess), Toast.LENGTH_SHORT).show();
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.pull_left_in, R.anim.push_right_out);
    }
    else
    {
      Toast.makeText(this.activity, this.activity.getString(R.string.WorkoutLagooShareActivity_publish_fail), Toast.LENGTH_SHORT).show();
    }
  }
  
  protected final void onPreExecute()
  {
    super.onPreExecute();
    // Any dialog left over from an earlier run is closed before a new one replaces it in the
    // shared field.
    WorkoutLagooShareActivity.dismissDialog(this.activity.progressDialog);
    this.activity.progressDialog = DialogUtils.createProgressDialog(this.activity, this.activity.getString(R.string.WorkoutLagooShareActivity_publishing), true);
    this.activity.progressDialog.setOnCancelListener(new ShareCancelListener(this));
    this.activity.progressDialog.show();
  }
  
  final WorkoutLagooShareActivity activity;
}
