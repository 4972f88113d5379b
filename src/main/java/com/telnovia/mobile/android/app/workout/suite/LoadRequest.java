/*
 * Pairs a recycled row holder with the suite it was asked to show, so the loader can later check
 * whether that holder still wants this result.
 */
package com.telnovia.mobile.android.app.workout.suite;

final class LoadRequest {
    public LoadRequest(SuiteServerLoader loader, Integer suiteId, SuiteItemViewHolder holder) {
        this.loader = loader;
        this.suiteId = suiteId;
        this.holder = holder;
    }

    final SuiteServerLoader loader;
    public Integer suiteId;
    public SuiteItemViewHolder holder;
}
