/*
 * Process-wide entry point for update checks. init must store a context before checkUpdate runs,
 * because the check thread reads that context.
 */
package com.telnovia.mobile.android.shell.update;

import android.content.Context;

import com.telnovia.mobile.android.download.ApkDownloader;
import com.telnovia.mobile.android.service.AppConfig;

public final class UpdateChecker
{
  private static UpdateChecker instance = new UpdateChecker();
  Context context;
  private ApkDownloader downloader;
  private String tempPath;

  private UpdateChecker()
  {
    this.downloader = new ApkDownloader();
  }

  public static UpdateChecker getInstance()
  {
    return instance;
  }

  /**
   * Each call starts a new thread, and repeated calls are not merged.
   */
  public final void checkUpdate() {
    new UpdateCheckThread(this).start();
  }

  public final boolean init(Context context)
  {
    this.context = context;
    this.tempPath = (AppConfig.getInstance().getShellDir() + "/tmp");
    return true;
  }
}
