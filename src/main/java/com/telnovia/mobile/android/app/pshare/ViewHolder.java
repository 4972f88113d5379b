/*
 * Holds the three child views of a user row, so that recycled rows in UserAdapter skip repeated
 * findViewById lookups.
 */
package com.telnovia.mobile.android.app.pshare;

import android.widget.Button;
import android.widget.TextView;

final class ViewHolder
{
  TextView nameView;
  TextView accountView;
  Button actionButton;
  
  public ViewHolder(TextView nameView, TextView accountView, Button actionButton)
  {
    this.nameView = nameView;
    this.accountView = accountView;
    this.actionButton = actionButton;
  }
}
