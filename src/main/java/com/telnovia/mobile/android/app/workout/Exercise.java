package com.telnovia.mobile.android.app.workout;

import com.telnovia.mobile.android.common.ui.LabelProvider;

/**
 * An exercise row with a label, completion, skip and check state, and a property id.
 */
public interface Exercise extends LabelProvider {

    boolean isCompleted();

    boolean isSkipped();

    boolean isChecked();

    Integer getPropId();
}
