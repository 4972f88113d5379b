/*
 * Three named constants with no fields or behaviour of their own.
 */
package com.telnovia.mobile.android.app.workout;

public enum WorkoutProfile {
    RUNNING,
    IDLE,
    UNUSED;
}
