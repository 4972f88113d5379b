/*
 * Removes one friend in the background with PlanStore.removeFriend, keyed by the activity's
 * currentFid and the friend's fid, then updates the screen on the UI thread.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.AsyncTask;
import android.util.Log;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.workout.dao.PlanStore;

final class DeleteFriendTask
  extends AsyncTask
{
  public DeleteFriendTask(MyFriendsListActivity activity, UserLite friend)
  {
    this.activity = activity;
    this.friend = friend;
  }
  
  protected final Object doInBackground(Object... params)
  {
    return Boolean.valueOf(PlanStore.removeFriend(this.activity.currentFid, this.friend.getFid()));
  }
  
  protected final void onPostExecute(Object result)
  {
    // On success only this friend's adapter row is dropped, without reloading the list. On failure
    // the list is left as it is and a titled dialog names the friend.
    boolean res = ((Boolean)result).booleanValue();
    if (res)
    {
      this.activity.friendAdapter.removeItem(this.friend);
      Log.d(MyFriendsListActivity.TAG, "delete friends : fid: " + this.friend.getFid() + " fname: " + this.friend.getName());
    }
    else
    {
      MessageDialogs.showTitledDialog(String.format(AndroidUtils.getString(R.string.MyFriendsListActivity_delete_fail), new Object[] { this.friend.getName() }), this.activity.getString(R.string.sytem_tip), this.activity);
    }
  }
  
  final MyFriendsListActivity activity;
  private UserLite friend;
}
