/*
 * When the progress dialog is cancelled, cancels the activity's current share task unless that
 * task is absent or already finished. cancel(true) also interrupts the worker thread.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class ShareCancelListener
  implements DialogInterface.OnCancelListener
{
  final ShareWorkoutTask task;
  
  ShareCancelListener(ShareWorkoutTask task)
  {
    this.task = task;
  }
  
  public final void onCancel(DialogInterface dialog)
  {
    if ((this.task.activity.shareTask != null) && (this.task.activity.shareTask.getStatus() != AsyncTask.Status.FINISHED)) {
      this.task.activity.shareTask.cancel(true);
    }
  }
}
