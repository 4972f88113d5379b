/*
 * Builds two common dialogs: an indeterminate progress dialog, returned unshown so the caller
 * decides when it appears, and a two-button alert that is shown at once and whose positive button
 * runs the caller's listener.
 */
package com.telnovia.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtils
{
  public static ProgressDialog createProgressDialog(Context context, String message, boolean cancelable)
  {
    ProgressDialog progressDialog = new ProgressDialog(context);
    progressDialog.setMessage(message);
    progressDialog.setIndeterminate(true);
    progressDialog.setCancelable(cancelable);
    return progressDialog;
  }
  
  public static void showAlertDialog(Activity activity, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener listener)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setPositiveButton(positiveText, listener);
    // With a null listener, the negative button only dismisses the dialog.
    builder.setNegativeButton(negativeText, null);
    builder.setTitle(title);
    builder.setMessage(message);
    builder.create().show();
  }
}
