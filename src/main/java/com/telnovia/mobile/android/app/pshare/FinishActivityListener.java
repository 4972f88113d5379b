/*
 * Dialog button handler that closes its AddFriendActivity and plays the slide-back transition.
 * overridePendingTransition is called right after finish so that the animation applies to this
 * exit.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.DialogInterface;

final class FinishActivityListener
  implements DialogInterface.OnClickListener
{
  final AddFriendActivity activity;
  
  FinishActivityListener(AddFriendActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.pull_left_in, R.anim.push_right_out);
  }
}
