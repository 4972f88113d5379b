package com.telnovia.mobile.android.app.workout;

import com.telnovia.mobile.android.common.ui.LabelProvider;

/**
 * An exercise row with a label, its group (exercise order) and its place in a superset.
 */
public interface Exercise extends LabelProvider {

    boolean isInSuperset();

    boolean isFirstInSuperset();

    boolean isLastInSuperset();

    Integer getGroupId();
}
