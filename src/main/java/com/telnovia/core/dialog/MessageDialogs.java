/*
 * Shows single-button alert dialogs on an activity, each with a positive button labelled from the
 * shared Strings resource id. The methods differ only in where the title and message come from and
 * in the button listener.
 */
package com.telnovia.core.dialog;

import com.telnovia.mobile.android.R;

import android.app.Activity;
import android.app.AlertDialog;

import com.telnovia.core.Strings;

public final class MessageDialogs
{
  public static boolean dialogShown = false;
  
  /**
   * Title and message both come from fixed resources, so the caller supplies no text.
   */
  public static void showErrorDialog(Activity activity)
  {
    new AlertDialog.Builder(activity).setTitle(R.string.tip_from_system).setMessage(R.string.share_alert_no_connect).setPositiveButton(activity.getResources().getText(Strings.positiveButtonText), null).show();
  }
  
  public static void showMessageDialog(String message, Activity activity)
  {
    new AlertDialog.Builder(activity).setTitle(R.string.tip_from_system).setMessage(message).setPositiveButton(activity.getResources().getText(Strings.positiveButtonText), null).show();
  }
  
  public static void showTitledDialog(String message, String title, Activity activity)
  {
    new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(activity.getResources().getText(Strings.positiveButtonText), null).show();
  }
  
  public static void showDialogWithListener(String message, String title, Activity activity)
  {
    // The no-op listener gives the same result as a null one: a tap only dismisses the dialog.
    new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(activity.getResources().getText(Strings.positiveButtonText), new NoOpClickListener()).show();
  }
}
