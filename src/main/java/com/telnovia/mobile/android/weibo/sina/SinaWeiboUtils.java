/*
 * Builds and sends Sina Weibo REST requests through one shared Weibo client. Each request method
 * starts its WeiboParameters with the app key as "source" and picks an endpoint under
 * Weibo.SERVER. It then issues a GET or POST with the client's current access token and returns
 * the raw JSON text for callers to parse. parseDate converts the API's timestamp text into a Date.
 */
package com.telnovia.mobile.android.weibo.sina;

import android.content.Context;
import android.text.TextUtils;

import com.telnovia.mobile.android.service.AppConfig;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaWeiboUtils {
	/**
	 * Every request reads the access token from this shared client at call time, so a changed
	 * token takes effect on the next request.
	 */
	private static Weibo mWeibo = Weibo.getInstance();

	public static String doCommentTweet(String tweetId, String commentId,
			String content) {
		String result = null;
		Context context = AppConfig.getInstance().getContext();
		WeiboParameters params = new WeiboParameters();
		params.add("source", Weibo.getAppKey());
		params.add("id", tweetId);
		params.add("comment", content);
		String url;
		// For example, commentId "" posts a new comment on tweetId, while "123" replies to comment
		// 123 under tweetId.
		if (commentId == null || commentId.length() == 0) {
			url = Weibo.SERVER + "comments/create.json";
		} else {
			url = Weibo.SERVER + "comments/reply.json";
			params.add("cid", commentId);
		}
		result = mWeibo.request(context, url, params, "POST",
				mWeibo.getAccessToken());
		return result;

	}

	public static String doFollow(String uid) {
		String result = null;
		Context context = AppConfig.getInstance().getContext();
		WeiboParameters params = new WeiboParameters();
		params.add("source", Weibo.getAppKey());
		String url = Weibo.SERVER + "friendships/create.json";
		params.add("uid", uid);
		result = mWeibo.request(context, url, params, "POST",
				mWeibo.getAccessToken());
		return result;

	}

	public static String doGetComment(String id, SinaCommentResult result) {
		Context context = AppConfig.getInstance().getContext();
		WeiboParameters params = new WeiboParameters();
		params.add("source", Weibo.getAppKey());
		String url = Weibo.SERVER + "comments/show.json";
		params.add("id", id);
		// With a previous page, this asks for 51 comments and passes that page's last comment id
		// as max_id, so the request continues from where the page ended. The comment list must be
		// non-empty, or get(size-1) throws IndexOutOfBoundsException.
		if (result != null) {
			params.add("count", "51");
			List<SinaComment> comments = result.getComments();
			String lastCommentId = comments.get(comments.size() - 1)
					.getCommentId();
			params.add("max_id", lastCommentId);
		}

		String rlt = mWeibo.request(context, url, params, "GET",
				mWeibo.getAccessToken());
		return rlt;

	}

	public static String doGetUserInfo() {
		Context context = AppConfig.getInstance().getContext();
		WeiboParameters params = new WeiboParameters();
		params.add("source", Weibo.getAppKey());
		String url;

		url = Weibo.SERVER + "account/get_uid.json";
		String response = mWeibo.request(context, url, params,
				"GET", mWeibo.getAccessToken());

		try {
			url = Weibo.SERVER + "users/show.json";
			// Trace: a get_uid reply of {"uid":12345} gives strUid "12345", which is added to the
			// same params for users/show.json. If the reply is not JSON or has no "uid", the
			// JSONException is only printed and the get_uid response itself is returned.
			JSONObject json = new JSONObject(response);
			String strUid = String.valueOf(json.getLong("uid"));
			params.add("uid", strUid);
			response = mWeibo.request(context, url, params,
					"GET", mWeibo.getAccessToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}

	public static String doGetUserInfo(String uid) {
		Context context = AppConfig.getInstance().getContext();
		WeiboParameters params = new WeiboParameters();
		params.add("source", Weibo.getAppKey());
		String url = Weibo.SERVER + "users/show.json";
		params.add("uid", uid);
		String result = mWeibo.request(context, url, params,
				"GET", mWeibo.getAccessToken());
		return result;

	}

	public static String doGetFriends(String uid, int count, int cursor) {
		Context context = AppConfig.getInstance().getContext();
		WeiboParameters params = new WeiboParameters();
		params.add("source", Weibo.getAppKey());
		String url;

		url = Weibo.SERVER + "friendships/friends.json";
		params.add("uid", uid);
		params.add("count", String.valueOf(count));
		// cursor is passed through exactly as given; GetFriendsTask supplies multiples of 100.
		params.add("cursor", String.valueOf(cursor));
		String response = mWeibo.request(context, url, params,
				"GET", mWeibo.getAccessToken());
		return response;

	}

	public static String doSendWeibo(String content, String pic, String lon,
			String lat) throws WeiboException {
		Context context = AppConfig.getInstance().getContext();
		WeiboParameters params = new WeiboParameters();
		String result = null;
		String url;
		params.add("source", Weibo.getAppKey());
		params.add("status", content);
		// TextUtils.isEmpty treats both null and "" as empty, so either value leaves the location
		// out.
		if (!TextUtils.isEmpty(lon)) {
			params.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			params.add("lat", lat);
		}

		// a picture switches to the upload endpoint
		if (!TextUtils.isEmpty(pic)) {
			params.add("pic", pic);
			url = Weibo.SERVER + "statuses/upload.json";
		} else {
			url = Weibo.SERVER + "statuses/update.json";
		}

		try {
			result = mWeibo.request(context, url, params,
					"POST", mWeibo.getAccessToken());
		} catch (WeiboException e) {
			throw new WeiboException(e);
		}
		return result;
	}

	public static String doGetTweet(String id) {
		String result = null;
		Context context = AppConfig.getInstance().getContext();
		WeiboParameters params = new WeiboParameters();
		params.add("source", Weibo.getAppKey());
		String url = Weibo.SERVER + "statuses/show.json";
		params.add("id", id);
		result = mWeibo.request(context, url, params, "GET",
				mWeibo.getAccessToken());
		return result;

	}

	public static Date parseDate(String dateStr) {
		Date date = null;

		// Locale.US keeps English day and month names parseable on devices set to other locales,
		// for example "Tue May 31 17:46:55 +0800 2011". A new formatter is built on each call, so
		// no SimpleDateFormat instance is shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"EEE MMM dd HH:mm:ss Z yyyy", Locale.US);

		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			// Unparseable text returns null instead of throwing.
			e.printStackTrace();
		}
		return date;
	}

}
