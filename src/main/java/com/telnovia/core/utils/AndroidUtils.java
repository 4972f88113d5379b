/*
 * Looks up resources through a static Context. setContext must be called before the one-argument
 * getters or DisplayUtils.dipToPx are used; until then those calls throw NullPointerException.
 */
package com.telnovia.core.utils;

import android.app.Activity;
import android.content.Context;

public final class AndroidUtils
{
  static Context context;
  private static String tag = "AndroidUtils";
  
  public static String getString(int resId)
  {
    return context.getResources().getString(resId);
  }
  
  public static String getString(Activity activity, int resId)
  {
    return activity.getResources().getString(resId);
  }
  
  public static void setContext(Context appContext)
  {
    context = appContext;
  }
  
  public static String[] getStringArray(int resId)
  {
    return context.getResources().getStringArray(resId);
  }
}
