/*
 * Fills a suite row's counts and latest comment from the server without blocking the list.
 * bindHolder records which suite a recycled holder now shows, then either serves a cached model at
 * once or shows defaults and queues a LoadTask on a pool of five threads. LoadTask and
 * ModelUiUpdater later call isStale to drop results whose holder has since been bound to another
 * suite. The holder map is wrapped with synchronizedMap because bindHolder writes it while pool
 * threads read it.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;

import android.widget.TextView;

import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.StringUtils;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 从服务端读套件的评论数等信息
 * 
 * 
 */
public final class SuiteServerLoader {

    static String TAG = "SuiteServerLoader";

    final int lastId = -1;

    // 线程池
    ExecutorService executor;

    // 执行到ui的绑定关系, 使用弱引用对象，在内存紧张时被清理掉
    private Map<SuiteItemViewHolder, Integer> boundHolders = Collections.synchronizedMap(new WeakHashMap<SuiteItemViewHolder, Integer>());

    // 套件评论模型缓存池
    SuiteModelCache modelStore = SuiteModelCache.getInstance();

    /**
     * A null count shows as 0; any other count is shown as its decimal text.
     */
    static void setCountText(TextView view, Integer count) {
        if (count != null)
            view.setText(count + "");
        else
            view.setText("0");
    }

    /**
     * Text that StringUtils.isInteger accepts is replaced by the default latest-comment string;
     * any other text is shown as it is.
     */
    static void setTextOrDefault(TextView view, String text) {
        if (!StringUtils.isInteger(text))
            view.setText(text);
        else
            view.setText(AndroidUtils.getString(R.string.WorkoutSuiteAllListActivity_def_lasted_comm));
    }

    public SuiteServerLoader() {
        // At most five models are fetched at the same time; further requests wait in the pool's
        // queue.
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * Call this every time a holder is reused. The put overwrites the holder's previous suite id,
     * and that overwrite is what makes earlier requests for the holder stale.
     */
    public final void bindHolder(Integer suiteId, SuiteItemViewHolder holder) {

        // 绑定关系
        boundHolders.put(holder, suiteId);

        // 尝试从缓存池取
        SuiteServerModel model = modelStore.getModel(suiteId);

        if (model != null) {
            // 直接更新界面
            setCountText(holder.daysView, model.getSupportCount());
            setCountText(holder.countView, model.getCommentCount());
            // 显示一行评论
            setTextOrDefault(holder.levelView, model.getLastedComment());

        } else {

            LoadRequest request = new LoadRequest(this, suiteId, holder);

            // The defaults written below stay visible until the queued task posts its
            // ModelUiUpdater.
            executor.submit(new LoadTask(this, request));

            // 显示默认值
            setCountText(holder.daysView, 0);
            setCountText(holder.countView, 0);
            // 显示一行评论
            setTextOrDefault(holder.levelView, AndroidUtils.getString(R.string.WorkoutSuiteAllListActivity_def_lasted_comm));

        }
    }

    /**
     * For example, holder H is bound to suite 3 and request R(3, H) is queued, then H is rebound
     * to suite 8. boundHolders now maps H to 8, so R is stale and its result is not shown. A
     * holder that the weak map has dropped also returns null and counts as stale.
     */
    final boolean isStale(LoadRequest request) {
        // 由于holder是可回收的对象，所以需要检测请求到返回期间有没有被重新运用，释放请求约束
        Integer lastSuiteId = boundHolders.get(request.holder);
        if (lastSuiteId == null || !lastSuiteId.equals(request.suiteId)) {
            return true;
        }

        return false;
    }
}
