/*
 * User list adapter for the friends screen: a press on a row's action button is routed to the
 * activity's confirmRemoveFriend for that user.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.Context;

final class FriendAdapter
  extends UserAdapter
{
  final MyFriendsListActivity activity;
  
  public FriendAdapter(MyFriendsListActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  protected final void onUserClicked(UserLite user)
  {
    this.activity.confirmRemoveFriend(user);
  }
}
