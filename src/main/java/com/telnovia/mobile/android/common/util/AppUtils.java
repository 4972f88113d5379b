/*
 * Static helpers for preferences, small version files, user objects, activity navigation and
 * connectivity checks. Preference reads look in the current user's own SharedPreferences first,
 * named by the user's fid through getUserPreferences, and fall back to AppConfig's local settings.
 * The picture version numbers live as decimal text in files under AppPaths.VIDEO_DIR, written by
 * writeIntFile and read back by readIntFile, which yields 0 when a file is absent.
 * startActivityWithUser and returnUserResult form a pair: the child screen receives a user under
 * "user" and sends one back under "backUser" with the same number 180507.
 */
package com.telnovia.mobile.android.common.util;

import com.telnovia.mobile.android.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.telnovia.as.system.user.po.User;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.login.LoginActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public final class AppUtils {
   // Reads an int from the first line of the file; 0 if the file is missing or unreadable
   private static int readIntFile(String path) {
      File file = new File(path);
      int value = 0;
      BufferedReader reader;
      if(file.exists()) {
         reader = null;

         try {
            reader = new BufferedReader(new FileReader(file));
            value = Integer.parseInt(reader.readLine());
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            try {
               if(reader != null) {
                  reader.close();
               }
            } catch (IOException e) {
               e.printStackTrace();
            }

         }
      }

      return value;
   }

   // The user's own preferences win; the local settings are the fallback
   public static int getIntPreference(String key, int defaultValue) {
      SharedPreferences localSettings = AppConfig.getInstance().getLocalSettings();
      // -6666 is a sentinel for "not in the user's file"; a key really stored as -6666 there also
      // falls back to the local settings.
      int value = getUserPreferences().getInt(key, -6666);
      if(value == -6666) {
         value = localSettings.getInt(key, defaultValue);
      }

      return value;
   }

   public static User createDemoUser() {
      // Builds a fixed sample user whose fid equals the account name, so if it becomes the current
      // user getUserPreferences opens a file named DemoUser.
      User user = new User("DemoUser", "试用者", "123");
      user.setFid("DemoUser");
      user.setFheight(175);
      user.setFweight(65000);
      user.setFhabits(2);
      user.setFweightGoal(600);
      user.setFbirthday(CommonUtils.parseDate("1987-05-12 12:10:30", "yyyy-MM-dd HH:mm:ss"));
      user.setFlevel(-1);
      user.setFgender(1);
      return user;
   }

   public static User copyUser(User user) {
      // The constructor arguments don't include the fid, so it is copied separately below.
      User copy = new User(user.getFacount(), user.getFname(), user.getFpassword(), user.getFqq(), user.getFweiBo(), user.getFgender(), user.getFbirthday(), user.getFheight(), user.getFweight(), user.getFweightGoal(), user.getFhabits(), user.getFlevel(), user.getFlastUpdate(), user.getFbindDevice(), user.getFreqCode(), user.getFtxWeibo(), user.getFotherWeibo1(), user.getFotherWeibo2(), user.getFotherWeibo3());
      copy.setFid(user.getFid());
      return copy;
   }

   public static String getAppVersionName(Context context) {
      PackageManager packageManager = context.getPackageManager();
      String versionName = "";

      try {
         versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         ;
      }

      return versionName;
   }

   // The user's own preferences win; the local settings are the fallback
   public static String getStringPreference(String key, String defaultValue) {
      SharedPreferences localSettings = AppConfig.getInstance().getLocalSettings();
      String value = getUserPreferences().getString(key, (String)null);
      if(value == null) {
         value = localSettings.getString(key, defaultValue);
      }

      return value;
   }

   public static void setPicVersion(int version) {
      writeIntFile(AppPaths.PIC_VERSION_FILE, version);
   }

   public static void openLogin(Activity activity) {
      Intent intent = new Intent(activity, LoginActivity.class);
      intent.addFlags(67108864);
      activity.startActivity(intent);
   }

   public static void returnUserResult(Activity activity, User user) {
      // Reuses the intent this activity was started with, so extras the caller passed stay on it
      // alongside backUser.
      Intent intent = activity.getIntent();
      intent.putExtra("backUser", user);
      // finish comes before overridePendingTransition so the animation applies to the transition
      // this finish starts; 180507 is the same number startActivityWithUser uses as its request
      // code.
      activity.setResult(180507, intent);
      activity.finish();
      activity.overridePendingTransition(R.anim.pull_left_in, R.anim.push_right_out);
   }

   public static void startActivityWithUser(Activity activity, Class<? extends Activity> activityClass, User user) {
      Intent intent = new Intent(activity, activityClass);
      intent.putExtra("user", user);
      activity.startActivityForResult(intent, 180507);
      activity.overridePendingTransition(R.anim.pull_right_in, R.anim.push_left_out);
   }

   private static void writeIntFile(String path, int value) {
      File file = new File(path);

      try {
         // Replaces the file content with the decimal text, e.g. 42 becomes "42", which
         // readIntFile parses back; a write failure is only printed.
         FileUtils.writeStringToFile(file, String.valueOf(value));
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public static boolean isSdCardMounted() {
      return Environment.getExternalStorageState().equals("mounted");
   }

   public static boolean isNetworkAvailable(Context context) {
      NetworkInfo info = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
      return info != null && info.isConnected();
   }

   public static SharedPreferences getUserPreferences() {
      // Needs a current user in AppConfig, since its fid names the preferences file; each fid gets
      // a separate file.
      String fid = AppConfig.getInstance().getUser().getFid();
      return AppConfig.getInstance().getContext().getSharedPreferences(fid, 0);
   }

   public static boolean isWifiConnected(Context context) {
      NetworkInfo info = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
      return info != null && info.getType() == 1;
   }

   public static int getPicVersion() {
      return readIntFile(AppPaths.PIC_VERSION_FILE);
   }

   public static int getInAppPicVersion() {
      return readIntFile(AppPaths.IN_APP_PIC_VERSION_FILE);
   }

   public static void resetInAppPicVersion() {
      // Writes a fixed constant as the in-app picture version, so later getInAppPicVersion calls
      // return it instead of 0.
      writeIntFile(AppPaths.IN_APP_PIC_VERSION_FILE, 1359637957);
   }
}
