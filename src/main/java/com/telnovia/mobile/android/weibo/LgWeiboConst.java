/*
 * Shared weibo constants: the two account ids, string keys for token, secret, expiry and default
 * type, the two type values, an access result code and picture paths.
 */
package com.telnovia.mobile.android.weibo;

import android.os.Environment;

public class LgWeiboConst {
	public static final String LG_SINA_WEIBO_ID = "1234567890";
	public static final String LG_TX_WEIBO_ID = "acmefit_official";

	public static final String TOKEN = "token";
	public static final String TOKEN_SECRET = "tokensecret";
	public static final String EXPIRE_IN = "expireIn";
	public static final String DEFAULT_TYPE = "defaultType";

	public static final String TYPE_SINA = "fweiBo";
	public static final String TYPE_TX = "ftxWeibo";

	public static final int RESULT_CODE_ACCESS_OK = 503;

	public static final String PATH_TWEET_PIC = "tweet/";
	/**
	 * This is built once at class load from the external storage directory and ends in a slash so
	 * file names can be appended.
	 */
	public static final String PATH_WEIBO_HEAD = Environment
			.getExternalStorageDirectory()
			+ "/acmefit/weibo/";

}
