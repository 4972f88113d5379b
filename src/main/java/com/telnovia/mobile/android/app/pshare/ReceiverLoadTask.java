/*
 * Loads PlanStore.getFollowers for the fid given as the first execute argument and shows the
 * names, joined by PlanShareHelper.joinUserNames, in the activity's rangeText. A null or empty
 * list clears that text instead.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.AsyncTask;

import com.telnovia.mobile.android.app.workout.dao.PlanStore;

import java.util.List;

final class ReceiverLoadTask
  extends AsyncTask
{
  final UserReceiveSettingActivity activity;
  
  ReceiverLoadTask(UserReceiveSettingActivity activity)
  {
    this.activity = activity;
  }
  
  protected final Object doInBackground(Object... params)
  {
    return PlanStore.getFollowers((String) params[0]);
  }
  
  protected final void onPostExecute(Object result)
  {
    List<UserLite> users = (List)result;
    if ((users != null) && (users.size() > 0)) {
      this.activity.rangeText.setText(PlanShareHelper.joinUserNames(users));
    } else {
      this.activity.rangeText.setText("");
    }
  }
}
