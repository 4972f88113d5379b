/*
 * Runs on the loader's thread pool to fetch one suite's server model, cache it, and post a
 * ModelUiUpdater to the UI thread through the holder's activity.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.app.Activity;

import com.telnovia.as.suite.support.po.SuiteServerModel;

final class LoadTask implements Runnable {

    final SuiteServerLoader loader;
    LoadRequest request;

    LoadTask(SuiteServerLoader loader, LoadRequest request) {
        this.loader = loader;
        this.request = request;
    }

    public final void run() {
        // Checked before the network call, so a holder that was rebound to another suite in the
        // meantime costs no request.
        if (!loader.isStale(request)) {

            // The model may be null when there is no network or the call fails; it is still stored
            // under the suite id.
            SuiteServerModel model = SuiteServerHelper.loadServerModel(SuiteServerLoader.TAG, request.suiteId);

            // 放到缓存池
            loader.modelStore.putModel(request.suiteId, model);

            // 加载期间holder可能已被重用，再次判断是否已经失效
            if (!loader.isStale(request)) {
                Runnable uiUpdater = new ModelUiUpdater(loader, model, request);
                // 更新ui
                ((Activity) request.holder.countView.getContext()).runOnUiThread(uiUpdater);
            }

        }
    }
}
