/*
 * Passes every touch event to a fixed target view and returns false, so the source view still
 * handles the event too.
 */
package com.telnovia.mobile.android.common.util;

import android.view.MotionEvent;
import android.view.View;

final class ViewTouchForwarder implements View.OnTouchListener {
   private final View target;

   ViewTouchForwarder(View target) {
      this.target = target;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      this.target.onTouchEvent(event);
      return false;
   }
}
