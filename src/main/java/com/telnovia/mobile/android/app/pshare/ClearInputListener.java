/*
 * Dialog button handler that empties the friend-name field of its AddFriendActivity, whichever
 * button was pressed, so that a new name can be typed.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.DialogInterface;

final class ClearInputListener
  implements DialogInterface.OnClickListener
{
  final AddFriendActivity activity;
  
  ClearInputListener(AddFriendActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.friendNameInput.setText("");
  }
}
