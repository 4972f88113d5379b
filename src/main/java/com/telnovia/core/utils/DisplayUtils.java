/*
 * dipToPx multiplies by the display density and adds 0.5 before truncating, which rounds: 10 dip
 * at density 1.5 gives 15.
 */
package com.telnovia.core.utils;

import android.app.Activity;

public final class DisplayUtils
{
  static float cachedDensity = -1.0F;
  
  public static int dipToPx(float dip)
  {
    return (int)(AndroidUtils.context.getResources().getDisplayMetrics().density * dip + 0.5F);
  }
  
  public static void requestNoTitle(Activity activity)
  {
    activity.requestWindowFeature(1);
  }
}
