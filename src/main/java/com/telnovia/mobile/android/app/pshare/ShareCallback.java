/*
 * Receives the outcome of a PlanShareTask: the share link on success, or a failure message on
 * error.
 */
package com.telnovia.mobile.android.app.pshare;

public abstract interface ShareCallback
{
  public abstract void onSucess(String message);
  
  public abstract void onError(String message);
}
