/*
 * Static helpers for the two account types keyed "fweiBo" and "ftxWeibo". They copy and test a
 * User's account fields, look up display names and operators by key, and build the intents that
 * open the send, chooser and picture-preview screens with one shared set of extra keys. They also
 * restore saved tokens from per-user preferences, open a per-user picture database, download files
 * and format timestamps. A single eager instance holds the key-to-name map, which getWeiboName
 * reads.
 */
package com.telnovia.mobile.android.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.weibo.planpic.WeiboPlanpicPreviewActivity;
import com.telnovia.mobile.android.weibo.sina.SinaWeiboOperator;
import com.telnovia.mobile.android.weibo.tengxun.TxOauthUtil;
import com.telnovia.mobile.android.weibo.tengxun.TxWeiboOperator;
import com.weibo.net.AccessToken;
import com.weibo.net.Weibo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class WeiboUtils {
    /**
     * The field initializer for weiboNameMap runs before the constructor body, so the map exists
     * when the constructor fills it.
     */
    public static WeiboUtils instance = new WeiboUtils();

    /**
     * All five account fields of dest are overwritten, including with null when source has none.
     */
    public static void copyWeiboInfo(User dest, User source) {
        dest.setFweiBo(source.getFweiBo());
        dest.setFtxWeibo(source.getFtxWeibo());
        dest.setFotherWeibo1(source.getFotherWeibo1());
        dest.setFotherWeibo2(source.getFotherWeibo2());
        dest.setFotherWeibo3(source.getFotherWeibo3());
    }

    /**
     * Connect timeout is 10 seconds. The loop copies in 8192-byte chunks until read returns -1. If
     * the transfer fails, the partial file is removed and the error is thrown to the caller.
     */
    public static void downloadFile(String url, String filepath) throws IOException {
        File file = new File(filepath);
        InputStream in = null;
        FileOutputStream out = null;
        URL u = new URL(url);
        try {
            URLConnection conn = u.openConnection();
            conn.setConnectTimeout(10000);
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            // A non-null stream means the file was opened, so only then is the partial file
            // deleted; a failure while connecting leaves the disk untouched.
            if (out != null) {
                out.close();
                file.delete();
            }
            // Exceptions other than IOException are wrapped, so callers only handle IOException.
            throw e instanceof IOException ? (IOException) e : new IOException(e.toString());
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Uses the default time zone and locale. Example: a time on today's date gives the prefix
     * meaning "today" plus "14:20"; the same year gives "03-05 14:20"; an earlier year gives
     * "2019-03-05 14:20". Null input returns null.
     */
    public static String formatTime(Date date) {
        if (date == null) {
            return null;
        }
        Calendar wbCal = Calendar.getInstance();
        wbCal.setTime(date);
        Calendar curCal = Calendar.getInstance();
        if (isSameDay(date, curCal.getTime())) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return "今天 " + sdf.format(date);
        } else if (wbCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR)) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(date);
        }
    }

    private static boolean isSameDay(Date d1, Date d2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(d1);
        cal2.setTime(d2);
        // All three fields are compared because a day of the month alone repeats across months and
        // years.
        return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    public static String getExerciseUrl(String id) {
        // The id is appended without URL encoding.
        return "http://app.fitness.example/app/listExercise.jsp?id=" + id;
    }

    /**
     * Returns the first non-loopback address in enumeration order, which may be IPv4 or IPv6. It
     * returns null when there is none or the interfaces cannot be listed.
     */
    public static String getIp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
            return null;
        } catch (SocketException ex) {
            Log.e("testTengxun", ex.toString());
            return null;
        }
    }

    /**
     * Needs a non-null type and a current user from AppConfig. Any key other than the two known
     * ones returns null, which callers read as unbound.
     */
    public static String getWeiboFromCurUser(final String type) {
        User user = AppConfig.getInstance().getUser();
        if (type.equals("fweiBo")) {
            return user.getFweiBo();
        }
        if (type.equals("ftxWeibo")) {
            return user.getFtxWeibo();
        }
        return null;
    }

    public static String getWeiboName(String type) {
        // Unknown keys give null.
        return instance.weiboNameMap.get(type);
    }

    /**
     * A null or unknown key gives null; the two known keys map to their operator singletons.
     */
    public static IWeiboOperator getWeiboOperater(String type) {
        IWeiboOperator weiboOpen = null;
        if (type != null) {
            if (type.equals("fweiBo")) {
                return SinaWeiboOperator.instance;

            } else {
                if (type.equals("ftxWeibo")) {
                    return TxWeiboOperator.instance;
                }
                return weiboOpen;
            }
        }
        return weiboOpen;
    }

    public static boolean hasWeibo(User user) {
        // True when either of the two accounts is set; the three other account fields are ignored.
        return !(user.getFweiBo() == null && user.getFtxWeibo() == null);
    }

    public static void goAccess(Context context, String weiboType) {
    }

    /**
     * With a null weiboType the chooser screen opens instead, reads these same extras and calls
     * back here with the picked key. The extra names must match the ones both screens read.
     */
    public static void gotoWeiboSend(Activity activity, int actType, String weiboType, String title, String defaultMsg, String exerId, TFitnessPlan plan, String picPath, String actCode) {
        Intent intent;

        if (weiboType != null) {
            intent = new Intent(activity, WeiboSendActivity.class);
            intent.putExtra("weiboType", weiboType);
        } else {
            intent = new Intent(activity, WeiboSendTypeActivity.class);
        }
        intent.putExtra("actType", actType);
        intent.putExtra("titleText", title);
        intent.putExtra("addText", defaultMsg);
        intent.putExtra("exerId", exerId);
        intent.putExtra("plan", plan);
        intent.putExtra("picPath", picPath);
        intent.putExtra("actCode", actCode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pull_right_in, R.anim.push_left_out);
    }

    /**
     * Opens the preview screen with the same extras as gotoWeiboSend, but without any account key.
     */
    public static void gotoWeiboPlanPicPreview(Activity activity, int actType, String weiboType, String title, String defaultMsg, String exerId, TFitnessPlan plan, String picPath,  String actCode) {
        Intent intent = new Intent(activity, WeiboPlanpicPreviewActivity.class);
        intent.putExtra("actType", actType);
        intent.putExtra("titleText", title);
        intent.putExtra("addText", defaultMsg);
        intent.putExtra("exerId", exerId);
        intent.putExtra("plan", plan);
        intent.putExtra("picPath", picPath);
        intent.putExtra("actCode", actCode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pull_right_in, R.anim.push_left_out);
    }

    /**
     * Routes like gotoWeiboSend, but the opened screen reports back to the caller's
     * onActivityResult under requestCode, and no "actCode" extra is sent.
     */
    public static void gotoWeiboSendForResult(Activity activity, int actType, String weiboType, String title, String def, String exerId, TFitnessPlan plan, String picPath, int requestCode) {
        Intent intent;
        if (weiboType != null) {
            intent = new Intent(activity, WeiboSendActivity.class);
            intent.putExtra("weiboType", weiboType);
        } else {
            intent = new Intent(activity, WeiboSendTypeActivity.class);
        }
        intent.putExtra("actType", actType);
        intent.putExtra("titleText", title);
        intent.putExtra("addText", def);
        intent.putExtra("exerId", exerId);
        intent.putExtra("plan", plan);
        intent.putExtra("picPath", picPath);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.pull_right_in, R.anim.push_left_out);
    }

    /**
     * The preference file is named by the user's id, and each key is the account key plus a
     * suffix, so both the names and the keys must match wherever they are written. The token
     * holder is set up even when nothing is saved: the token is then null and the expiry 0.
     */
    public static void initAccessCache(User user) {
        Context act = AppConfig.getInstance().getContext();
        SharedPreferences wbSp = act.getSharedPreferences(user.getFid(), 0);
        String token = wbSp.getString("fweiBotoken", null);
        long expireTime = wbSp.getLong("fweiBoexpireIn", 0);

        AccessToken sinaToken = new AccessToken(token, Weibo.getAppSecret());
        sinaToken.setExpiresIn(expireTime);
        Weibo.getInstance().setAccessToken(sinaToken);

        String ttoken = wbSp.getString("ftxWeibotoken", null);
        String ttokenSecret = wbSp.getString("ftxWeibotokensecret", null);
        com.c.a.b.b tOauth = TxOauthUtil.getInstance().getOauth();
        tOauth.c(ttoken);
        tOauth.d(ttokenSecret);
        // The default type is only filled in when none is set, and "fweiBo" wins when both
        // accounts are bound.
        if (AppConfig.getInstance().getDefaultType()==null){
            if (user.getFweiBo()!=null){
                AppConfig.getInstance().setDefaultType("fweiBo");
            }
            else if (user.getFtxWeibo()!=null){
                AppConfig.getInstance().setDefaultType("ftxWeibo");
            }
        }
    }

    /**
     * Maps account keys to display labels; it is filled once, in the private constructor.
     */
    private Map<String, String> weiboNameMap = new HashMap<String, String>();

    private WeiboUtils() {
        this.weiboNameMap.put("ftxWeibo", "腾讯微博");
        this.weiboNameMap.put("fweiBo", "新浪微博 ");
    }

    /**
     * Creating the tweet directory also creates the per-user folder, which pic.db needs. If the
     * file cannot be created, the method returns null.
     */
    public static SQLiteDatabase initPicDb(String userId, Context context) {
        SQLiteDatabase db = null;
        String wbPic = LgWeiboConst.PATH_WEIBO_HEAD + userId + "/";
        File baseDir = new File(wbPic + "tweet/");
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        File file = new File(wbPic + "pic.db");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return db;
            }
        }
        db = context.openOrCreateDatabase(wbPic + "pic.db", 0, null);
        // The PIC table uses id as its primary key, so inserting an id that already exists fails.
        db.execSQL("create table if not exists PIC(id varchar(50),PicUrl varchar(100),primary key (id))");
        return db;
    }

    public static boolean isPicEmpty(String url) {
        if (url == null || url.startsWith("null")) {
            return true;
        }
        if (url.startsWith("/")) {
            return true;
        }
        return false;
    }

    public static void tipForAccessError(final Activity activity, final IWeiboOperator operator, String wbName) {
        // Cancel has no listener and only closes the dialog; confirm starts the operator's access
        // flow again with the arguments 1 and false.
        new AlertDialog.Builder(activity).setTitle(R.string.tip_from_system).setMessage(wbName + ".是否重新授权?").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                operator.goGetAccess(activity, 1, false);
            }
        }).create().show();
    }
}
