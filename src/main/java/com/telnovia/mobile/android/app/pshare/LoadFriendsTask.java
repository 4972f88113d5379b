/*
 * Loads the friends for the fid passed as the first execute argument through PlanStore.getFriends.
 * On the UI thread it then shows or hides the empty-state layout and fills the activity's adapter.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.workout.dao.PlanStore;

import java.util.List;

final class LoadFriendsTask
  extends AsyncTask
{
  final MyFriendsListActivity activity;
  
  LoadFriendsTask(MyFriendsListActivity activity)
  {
    this.activity = activity;
  }
  
  protected final Object doInBackground(Object... params)
  {
    return PlanStore.getFriends((String) params[0]);
  }
  
  protected final void onPostExecute(Object result)
  {
    List<UserLite> users = (List)result;
    // For a null or empty result the empty layout and an HTML hint are shown. The adapter is still
    // handed the result, so it can receive null.
    if ((users == null) || (users.size() <= 0))
    {
      this.activity.emptyLayout.setVisibility(View.VISIBLE);
      this.activity.headerText.setText(Html.fromHtml(AndroidUtils.getString(R.string.MyFriendsListActivity_empty_remaind)));
    }
    else
    {
      this.activity.emptyLayout.setVisibility(View.GONE);
    }
    this.activity.friendAdapter.setItems(users);
  }
}
