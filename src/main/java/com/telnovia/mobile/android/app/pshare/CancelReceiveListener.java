/*
 * Dialog button handler that closes the PlanReceiveActivity it was built with when any button of
 * its dialog is pressed, whichever one it is.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.DialogInterface;

final class CancelReceiveListener
  implements DialogInterface.OnClickListener
{
  final PlanReceiveActivity activity;
  
  CancelReceiveListener(PlanReceiveActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int whichButton)
  {
    this.activity.finish();
  }
}
