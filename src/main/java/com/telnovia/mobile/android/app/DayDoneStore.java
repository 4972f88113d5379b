/*
 * Keeps a per-user "done" flag for each plan in the app's local settings. The key combines the
 * current user's fid and the plan id. PlanCountTask reads these flags to count finished plans.
 */
package com.telnovia.mobile.android.app;

import com.telnovia.mobile.android.service.AppConfig;

public final class DayDoneStore {

    public static void markDone(Integer planId) {
        AppConfig.getInstance().getLocalSettings().edit().putBoolean(doneKey(planId), true).commit();
    }

    public static void clearDone(Integer planId) {
        // Only an existing true flag is removed; otherwise no write is made.
        if (isDone(planId)) {
            AppConfig.getInstance().getLocalSettings().edit().remove(doneKey(planId)).commit();
        }
    }

    public static boolean isDone(Integer planId) {
        return AppConfig.getInstance().getLocalSettings().getBoolean(doneKey(planId), false);
    }

    private static String doneKey(Integer planId) {
        // Example: fid "u42" and plan 7 give key "u42_7", so the same plan id never collides
        // across users.
        return new StringBuffer().append(AppConfig.getInstance().getUser().getFid()).append("_").append(planId)
                .toString();
    }

}
