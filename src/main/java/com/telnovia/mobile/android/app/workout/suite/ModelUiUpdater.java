/*
 * Runs on the UI thread to write a fetched suite model into a row holder. It shows the support
 * count, the comment count and the latest comment, or zeroes and the default comment text when the
 * fetch produced no model.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;

import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.core.utils.AndroidUtils;

final class ModelUiUpdater implements Runnable {

    final SuiteServerLoader loader;
    SuiteServerModel model;
    LoadRequest request;

    public ModelUiUpdater(SuiteServerLoader loader, SuiteServerModel model, LoadRequest request) {
        this.loader = loader;
        this.model = model;
        this.request = request;
    }

    public final void run() {
        // Checked again here because the row can be recycled between posting this runnable and
        // running it; a stale holder is left untouched.
        if (!loader.isStale(request)) {
            // Null counts inside a model also display as 0 through setCountText, just as a missing
            // model does.
            if (model != null) {
                // 直接更新界面
                SuiteServerLoader.setCountText(request.holder.daysView, model.getSupportCount());
                SuiteServerLoader.setCountText(request.holder.countView, model.getCommentCount());
                // 显示一行评论
                SuiteServerLoader.setTextOrDefault(request.holder.levelView, model.getLastedComment());

            } else {
                // 显示默认值
                SuiteServerLoader.setCountText(request.holder.daysView, 0);
                SuiteServerLoader.setCountText(request.holder.countView, 0);
                // 显示一行评论
                SuiteServerLoader.setTextOrDefault(request.holder.levelView, AndroidUtils.getString(R.string.WorkoutSuiteAllListActivity_def_lasted_comm));
            }
        }
    }
}
