/*
 * ResultReceiver that runs its Runnable for any result, ignoring the code and data.
 */
package com.telnovia.core.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class KeyboardResultReceiver
  extends ResultReceiver
{
  private Runnable callback;
  
  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    this.callback.run();
  }
  
  public KeyboardResultReceiver(Runnable callback)
  {
    // With no Handler, the callback runs on the delivering thread instead of being posted.
    super((Handler) null);
    this.callback = callback;
  }
}
