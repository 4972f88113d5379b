/*
 * Applies set-list changes for ExerciseDoRecordActivity on the handler's thread. A what of -1
 * scrolls to the bottom; any other value is the child index of a set row to remove.
 */
package com.telnovia.mobile.android.app.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class RecordRemoveHandler extends Handler {
    final ExerciseDoRecordActivity activity;
    
    RecordRemoveHandler(ExerciseDoRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == -1) {
            activity.scrollView.fullScroll(View.FOCUS_DOWN);
        } else {
            // The count is lowered before updateSetTitles runs, so renumbering from the removed
            // index onward sees the new total.
            activity.setCount--;
            activity.setContainer.removeViewAt(msg.what);
            activity.updateSetTitles(msg.what);
        }
    }
}
