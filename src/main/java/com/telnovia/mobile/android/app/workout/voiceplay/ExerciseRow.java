/*
 * Position of one row in the flattened exercise list, given as an exercise and key-point index
 * plus group-boundary flags.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

public final class ExerciseRow {
    
    /**
     * Index into the activity's exercise list.
     */
    private int groupIndex;
    
    /**
     * Key-point index within that exercise, not an index into the exercise list.
     */
    private int exerciseIndex;
    
    /**
     * 是否为当前组的第一级项目
     */
    private boolean firstInGroup;
    
    /**
     * True on the last key-point row of a single exercise, or for the last member of a group's
     * row.
     */
    private boolean lastInGroup;

    public final int getExerciseIndex() {
        return exerciseIndex;
    }

    public final void setExerciseIndex(int exerciseIndex) {
        this.exerciseIndex = exerciseIndex;
    }

    public final void setFirstInGroup(boolean firstInGroup) {
        this.firstInGroup = firstInGroup;
    }

    public final void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public final void setLastInGroup(boolean lastInGroup) {
        this.lastInGroup = lastInGroup;
    }

    public final boolean isFirstInGroup() {
        return firstInGroup;
    }

    public final boolean isLastInGroup() {
        return lastInGroup;
    }

    public final int getGroupIndex() {
        return groupIndex;
    }
    
}
