/*
 * Background thread started when the user accepts the update: it copies the bundled asset folders
 * to external storage unless the recorded versions say this is already done, then posts message 8
 * so UpdateHandler starts the APK download. If the copy fails, it sets useFullApk, so the download
 * fetches the single full package instead of the update files. It polls the activity's cancelled
 * flag between folders and after copying, and posts nothing once cancelled.
 */
package com.telnovia.mobile.android.common;

import android.os.Environment;
import android.util.Log;

import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

final class AssetCopyThread extends Thread {
    final DialogChoiceActivity activity;

    AssetCopyThread(DialogChoiceActivity dialogChoiceActivity) {
        activity = dialogChoiceActivity;
    }

    private void copyAssetsIfNeeded() {
        // These are the top-level asset folders to copy; listAssetFiles recurses into their
        // subfolders.
        String dirs[] = {
                "eq_prop", "exercise", "muscle", "suit", "type"
        };
        String noMedia = Environment.getExternalStorageDirectory() + "/telnovia/.nomedia";
        int smallVideoVersion = AppUtils.getPicVersion();
        // The copy is skipped only when the in-app value is positive and the picture version is at
        // least the configured current version; any other combination, including a zero in-app
        // value, forces a full recopy after a probe asset is opened and the marker file is
        // created.
        int localSmallVideoVersion = AppUtils.getInAppPicVersion();

        // 复制更新
        try {
            // 如果版本号无效或低于当前版本，重新复制
            if (!(localSmallVideoVersion > 0 && smallVideoVersion >= AppConfig
                    .getInstance().getCurrentVersion())) {
                // 测试内置资源是否存在
                activity.getAssets().open("eq_prop/cardio.png").close();

                // 创建标志文件，以让其它程序忽略媒体文件
                new File(noMedia).createNewFile();
                // Reaching this line means the probe asset opened; if it is missing, IOException
                // goes to the catch below and switches the download to the full package.
                long s = System.currentTimeMillis();

                for (String dirName : dirs) {
                    if (activity.cancelled)
                        return;
                    ArrayList<String> list = activity.listAssetFiles(dirName);
                    activity.copyAssets(list);
                }
                if (activity.cancelled)
                    return;
                Log.v("dialogChoiceAct",
                        "复制用时:" + String.valueOf(System.currentTimeMillis() - s));
                Log.v("dialogChoiceAct", "复制成功");
                // This is reached only after every folder was copied without cancellation or
                // error.
                AppUtils.resetInAppPicVersion();
                return;
            } else {
                Log.v("dialogChoiceAct", "无需复制");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy is not retried here; the flag makes UpdateHandler download the full
            // APK URL and length.
            activity.useFullApk = true;
            Log.v("dialogChoiceAct", "复制失败");
            // 使用完整包
        }
    }

    @Override
    public final void run() {
        copyAssetsIfNeeded();
        // Message 8 follows a copy that succeeded, was skipped or failed; only cancellation
        // suppresses it.
        if (!activity.cancelled)
            activity.handler.obtainMessage(8).sendToTarget();
    }
}
