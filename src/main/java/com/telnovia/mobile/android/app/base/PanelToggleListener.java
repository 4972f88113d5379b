/*
 * Dismisses the notice panel on the detail screen the first time it is tapped; once the overlay
 * flag is set, further clicks do nothing.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class PanelToggleListener implements android.view.View.OnClickListener {

    final ExerciseDetailActivity activity;

    @Override
    public final void onClick(View view) {
        if (!activity.overlayShown) {
            activity.markOverlayShown();
            activity.findViewById(R.id.rlExerBaseNotice).startAnimation(activity.hideAnimation);
        }
    }

    PanelToggleListener(ExerciseDetailActivity detailActivity) {
        activity = detailActivity;
    }
}
