/*
 * Hides the soft keyboard for a view's window; it does nothing when the view is null or the input
 * method is not active.
 */
package com.telnovia.core.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils
{
  public static void hideKeyboard(Activity activity, View view)
  {
    InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
    if ((view != null) && (inputMethodManager.isActive())) {
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
