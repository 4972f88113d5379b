/*
 * Factory for one dialog, called when the hosting activity needs to build it.
 */
package com.telnovia.core.dialog.framework;

import android.app.Dialog;

public abstract interface ManagedDialog
{
  public abstract Dialog create();
}
