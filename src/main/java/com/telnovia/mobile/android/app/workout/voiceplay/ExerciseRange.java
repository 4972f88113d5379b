/*
 * Holds the inclusive index span of one exercise group and its tallest key-point count.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

public final class ExerciseRange {
    
    public int startIndex;
    public int endIndex;
    
    public int maxRows;
    
}
