/*
 * Confirms a friend removal: pressing any button of the dialog starts a DeleteFriendTask for the
 * activity and friend captured at construction, and that task does the removal off the UI thread.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.DialogInterface;

final class DeleteFriendConfirmListener
  implements DialogInterface.OnClickListener
{
  DeleteFriendConfirmListener(MyFriendsListActivity activity, UserLite friend)
  {
    this.activity = activity;
    this.friend = friend;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    new DeleteFriendTask(this.activity, this.friend).execute(new Void[0]);
  }
  
  final MyFriendsListActivity activity;
  private final UserLite friend;
}
