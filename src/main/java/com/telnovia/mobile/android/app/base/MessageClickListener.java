/*
 * On click, sends a message with what set to messageCode to the record activity's handler. With
 * RecordRemoveHandler, -1 scrolls to the bottom and any other code removes that set index.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
    final ExerciseDoRecordActivity activity;
    
    private final int messageCode;
    
    MessageClickListener(ExerciseDoRecordActivity activity,
            int messageCode) {
        this.activity = activity;
        this.messageCode = messageCode;
    }
    
    @Override
    public final void onClick(android.view.View v) {
        activity.handler.obtainMessage(messageCode).sendToTarget();
    }
}
