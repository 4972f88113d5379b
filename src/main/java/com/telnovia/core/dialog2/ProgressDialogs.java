/*
 * Builds an unshown, indeterminate progress dialog with the shared progress message; it cannot be
 * cancelled by the user, so the caller must dismiss it.
 */
package com.telnovia.core.dialog2;

import android.app.ProgressDialog;
import android.content.Context;

import com.telnovia.core.Strings;

public final class ProgressDialogs
{
  public static ProgressDialog createProgressDialog(Context context)
  {
    ProgressDialog progressDialog = new ProgressDialog(context);
    progressDialog.setMessage(context.getResources().getString(Strings.progressMessage));
    progressDialog.setIndeterminate(true);
    progressDialog.setCancelable(false);
    return progressDialog;
  }
}
