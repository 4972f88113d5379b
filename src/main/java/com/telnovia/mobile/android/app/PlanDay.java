/*
 * Mutable holder for one row of the plan list: FitnessPlanDao fills its data fields and
 * PlanAdapter reads them to draw the row. The finished and repeatable flags start false and can
 * only be switched on, through markFinished and markRepeatable. A null header hides the header
 * area, and a null listener leaves its target unclickable.
 */
package com.telnovia.mobile.android.app;

import android.view.View;

public final class PlanDay {

    /**
     * Holds the plan id, as buildPlanDay sets it, not a count of days.
     */
    private int dayNumber;
    private int dayId;
    /**
     * Completions on the listed date; the adapter draws at most three dots.
     */
    private int finishTimes;
    /**
     * Whole minutes; 0 means unknown, and the adapter then shows no number.
     */
    private int durationMinutes;
    private String dayName;
    private String planName;
    /**
     * 1-based position of the day within its plan, shown in the status text.
     */
    private int dayIndex;
    private String imagePath;
    private boolean finished;
    private boolean repeatable;
    private String header;
    private View.OnClickListener actionListener;
    private View.OnClickListener startListener;
    public PlanDay() {
        super();
    }

    public final String getHeader() {
        return header;
    }

    public final void setDurationMinutes(int duration) {
        durationMinutes = duration;
    }

    public final void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final void setDayIndex(int index) {
        dayIndex = index;
    }

    public final void setStartListener(View.OnClickListener startListener) {
        this.startListener = startListener;
    }

    public final void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void markFinished() {
        finished = true;
    }

    public final void setDayNumber(int number) {
        dayNumber = number;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final String getDayName() {
        return dayName;
    }

    public final void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public final void setPlanName(String planName) {
        this.planName = planName;
    }

    public final int getDurationMinutes() {
        return durationMinutes;
    }

    public final void setFinishTimes(int times) {
        finishTimes = times;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final View.OnClickListener getActionListener() {
        return actionListener;
    }

    public final View.OnClickListener getStartListener() {
        return startListener;
    }

    public final String getPlanName() {
        return planName;
    }

    public final int getDayIndex() {
        return dayIndex;
    }

    public final int getDayNumber() {
        return dayNumber;
    }

    public final int getDayId() {
        return dayId;
    }

    public final int getFinishTimes() {
        return finishTimes;
    }

    public final boolean isRepeatable() {
        return repeatable;
    }

    public final void markRepeatable() {
        repeatable = true;
    }

}
