/*
 * Runs the update screen's UI steps for codes posted by other classes: 2 sets the progress text, 3
 * and 5 show a message dialog that cannot be cancelled, and 4 asks whether to update.
 */
package com.telnovia.mobile.android.shell.update;

import com.telnovia.mobile.android.R;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler
{
  final UpdateDataActivity activity;

  UpdateHandler(UpdateDataActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 3:
        // Code 3 is used after download or decline, so it closes the progress and processing
        // dialogs.
        new AlertDialog.Builder(this.activity).setTitle(R.string.tip_from_system).setMessage((String)msg.obj).setCancelable(false).setPositiveButton("确定", new ExitOnClickListener(this.activity)).create().show();
        this.activity.progressDialog.dismiss();
        this.activity.processingDialog.dismiss();
        return;
    case 5:
        // Code 5 differs from 3 only in closing the check dialog instead.
        new AlertDialog.Builder(activity).setTitle(R.string.tip_from_system).setMessage((String)msg.obj).setCancelable(false).setPositiveButton("确定", new ExitOnClickListener(activity)).create().show();
        this.activity.checkDialog.dismiss();
        return;
    case 4:
        // Both buttons go to UpdateDialogClickListener; this needs activity.updateMessage to be
        // non-null.
        new AlertDialog.Builder(this.activity).setTitle(R.string.question_from_system).setCancelable(false).setMessage(this.activity.updateMessage.getMessage()).setPositiveButton("立刻更新", this.activity.dialogListener).setNegativeButton("以后再说", this.activity.dialogListener).create().show();
        this.activity.checkDialog.dismiss();
        return;
    case 2:
        // download progress text
        this.activity.progressDialog.setMessage((String)msg.obj);
        return;

    }
  }
}
