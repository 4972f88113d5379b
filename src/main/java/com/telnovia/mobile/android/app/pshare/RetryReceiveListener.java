/*
 * Dialog button handler that retries the plan import: without a network connection it only shows a
 * toast, otherwise it starts a new ReceivePlansTask and keeps it in the activity's
 * receiveStatusView field.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.DialogInterface;
import android.widget.Toast;

import com.telnovia.mobile.android.common.util.AppUtils;

final class RetryReceiveListener
  implements DialogInterface.OnClickListener
{
  final PlanReceiveActivity activity;
  
  RetryReceiveListener(PlanReceiveActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    if (!AppUtils.isNetworkAvailable(this.activity)) {
      Toast.makeText(this.activity, this.activity.getString(R.string.alert_net_connect), Toast.LENGTH_SHORT).show();
    } else {
      // A fresh task is created because an AsyncTask instance can be executed only once.
      this.activity.receiveStatusView = new ReceivePlansTask(this.activity);
      this.activity.receiveStatusView.execute(new Void[0]);
    }
  }
}
