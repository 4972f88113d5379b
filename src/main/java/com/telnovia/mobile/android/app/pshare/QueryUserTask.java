/*
 * Looks up a user by email through the activity's planShareService while a progress dialog is
 * shown, then tries to add that user as a friend. onPreExecute opens the dialog and queryUser runs
 * off the UI thread. onPostExecute closes the dialog, writes the friendship with
 * PlanStore.addFriend and answers with one of three confirm dialogs: added, add failed, or not
 * found. A successful add is also recorded in the application's user list and in the activity's
 * existingFriends.
 */
package com.telnovia.mobile.android.app.pshare;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.system.user.po.User;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.mobile.android.app.workout.dao.PlanStore;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

final class QueryUserTask
  extends AsyncTask
{
  ProgressDialog progressDialog;
  String email;
  
  public QueryUserTask(AddFriendActivity activity, String email)
  {
    this.activity = activity;
    this.email = email;
  }
  
  private UserLite queryUser()
  {
    // Null is returned, and is reported as "not found", when the service is missing, the result is
    // not OK, the returned user is null, or the call throws. The error is only logged.
    if (this.activity.planShareService != null)
    {
      try
      {
        IResult<User> result = this.activity.planShareService.getUser(this.email);
        if (result.isOK())
        {
          User zoneUser = result.getReturn();
          if (zoneUser != null) {
            return new UserLite(zoneUser.getFid(), zoneUser.getFacount(), zoneUser.getFname());
          }
        }
      }
      catch (Exception e)
      {
        Log.e(AddFriendActivity.TAG, "query user by email: " + this.email + " error ! case by : " + e.getMessage());
      }
    }
    return null;
  }
  
  protected final Object doInBackground(Object... params)
  {
    return queryUser();
  }
  
  protected final void onPostExecute(Object result)
  {
    UserLite user = (UserLite)result;
    if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
      this.progressDialog.dismiss();
    }
    // PlanStore.addFriend runs here on the UI thread, after the background lookup has finished.
    if (user != null)
    {
      boolean succ = PlanStore.addFriend(AppConfig.getInstance().getUser().getFid(), user.getFid(), user.getNickname(), user.getName());
      if (succ)
      {
        ShellApplication.getInstance().getUsers().add(user);
        this.activity.existingFriends.add(user);
        this.activity.showConfirmDialog(String.format(this.activity.getString(R.string.MyFriendsListActivity_add_success_confirm), new Object[] { user.getName() }), this.activity.getString(R.string.common_continue), this.activity.getString(R.string.common_not_continue));
      }
      else
      {
        this.activity.showConfirmDialog(String.format(this.activity.getString(R.string.MyFriendsListActivity_add_fail_confirm), new Object[] { user.getName() }), this.activity.getString(R.string.common_continue), this.activity.getString(R.string.common_not_continue));
      }
    }
    else
    {
      this.activity.showConfirmDialog(String.format(this.activity.getString(R.string.MyFriendsListActivity_find_fail_confirm), new Object[] { this.email }), this.activity.getString(R.string.common_continue), this.activity.getString(R.string.common_not_continue));
    }
  }
  
  protected final void onPreExecute()
  {
    this.progressDialog = DialogUtils.createProgressDialog(this.activity, this.activity.getString(R.string.AddFriendActivity_finding), false);
    this.progressDialog.show();
  }
  
  final AddFriendActivity activity;
}
