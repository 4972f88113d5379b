/*
 * Holds storage paths built once from the external storage directory, with both version-file paths
 * derived from VIDEO_DIR, plus mutable static download fields that any class can change.
 */
package com.telnovia.mobile.android.common.util;

import android.os.Environment;

public final class AppPaths {
   public static final String SHELL_DIR = Environment.getExternalStorageDirectory() + "/lg_shell";
   public static String pendingPath = "";
   public static boolean downloading = false;
   public static String pendingUrl = "";
   public static String pendingName = "";
   public static final String VIDEO_DIR;
   public static final String PIC_VERSION_FILE;
   public static final String IN_APP_PIC_VERSION_FILE;

   static {
      VIDEO_DIR = Environment.getExternalStorageDirectory() + "/telnovia/video/";
      // VIDEO_DIR already ends in '/', so file names are appended directly.
      PIC_VERSION_FILE = VIDEO_DIR + "pic.ver";
      IN_APP_PIC_VERSION_FILE = VIDEO_DIR + "inAppPic.ver";
   }
}
