/*
 * Starts an activity from an Intent built for the target class, copying each map entry as a
 * Serializable extra. One variant waits for a result under a request code; the other can finish
 * the current activity.
 */
package com.telnovia.core.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public final class ActivityUtils
{
  public static void startActivity(Activity activity, Class<? extends Activity> activityClass)
  {
    startActivityWithExtras(activity, activityClass, false, null);
  }
  
  public static void startActivityForResult(Activity activity, Class<? extends Activity> activityClass, Map<String, Serializable> extras, int requestCode)
  {
    Intent intent = new Intent(activity, activityClass);
    // A null map adds no extras.
    if (extras != null) {
      for (String key : extras.keySet()) {
        intent.putExtra(key, extras.get(key));
      }
    }
    activity.startActivityForResult(intent, requestCode);
  }
  
  public static void startActivityWithExtras(Activity activity, Class<? extends Activity> activityClass, boolean finishCurrent, Map<String, Serializable> extras)
  {
    Intent intent = new Intent(activity, activityClass);
    if (extras != null) {
      for (String key : extras.keySet()) {
        intent.putExtra(key, extras.get(key));
      }
    }
    activity.startActivity(intent);
    // finish() runs after startActivity, so the new activity has already been requested when the
    // current one closes.
    if (finishCurrent) {
      activity.finish();
    }
  }
}
