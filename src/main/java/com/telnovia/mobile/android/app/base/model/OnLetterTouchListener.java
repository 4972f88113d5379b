/*
 * Callbacks from LetterListView: onBeginTouching and onStopTouching bracket a touch gesture, and
 * onLetterChange reports the newly selected letter index.
 */
package com.telnovia.mobile.android.app.base.model;

public interface OnLetterTouchListener {
    void onBeginTouching();
    void onStopTouching();
    void onLetterChange(int index);
}
