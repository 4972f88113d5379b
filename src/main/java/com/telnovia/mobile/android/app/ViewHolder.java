/*
 * Caches the child views of one plan list row so PlanAdapter.getView can rebind a recycled row
 * without looking them up again; the holder is stored as the row's tag.
 */
package com.telnovia.mobile.android.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
    private ViewHolder(PlanAdapter planadapter) {
        adapter = planadapter;
    }

    ViewHolder(PlanAdapter planadapter, byte unused) {
        this(planadapter);
    }

    View bottomDivider;
    View headerView;
    View startView;
    View actionView;
    View progressView;
    TextView finishTimesText;
    TextView headerText;
    TextView dayNameText;
    TextView statusText;
    ImageView iconImage;
    LinearLayout dotsLayout;
    final PlanAdapter adapter;
}
