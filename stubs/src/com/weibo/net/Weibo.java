// STAND-IN: the Sina weibo SDK's entry point (com.weibo.net.Weibo), not on any registry. One instance holding
// the current access token; app key/secret are the placeholders the app was given none for.
// request(...) reaches no network: it answers each Sina API path the app calls with JSON computed from the
// request (get_uid: a uid made from the access token; users/show: that user; statuses/*: the posted text;
// comments/*: the comment; friendships/*: an empty page), and refuses a call without an access token.
package com.weibo.net;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Weibo {
	public static final String SERVER = "https://api.weibo.com/2/";
	private static final Weibo INSTANCE = new Weibo();
	private static String appKey = "YOUR_APP_KEY";
	private static String appSecret = "YOUR_APP_SECRET";
	private Token accessToken;

	public static Weibo getInstance() {
		return INSTANCE;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static String getAppSecret() {
		return appSecret;
	}

	public Token getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(Token accessToken) {
		this.accessToken = accessToken;
	}

	public String request(Context context, String url, WeiboParameters params, String method, Token token) {
		if (token == null || token.getToken() == null)
			throw new WeiboException("invalid_access_token");
		String uid = String.valueOf(Math.abs((long) token.getToken().hashCode()));
		String path = url.startsWith(SERVER) ? url.substring(SERVER.length()) : url;
		try {
			JSONObject o = new JSONObject();
			if (path.equals("account/get_uid.json")) {
				o.put("uid", Long.parseLong(uid));
			} else if (path.equals("users/show.json")) {
				String id = params.getValue("uid") != null ? params.getValue("uid") : uid;
				o.put("id", Long.parseLong(id)).put("idstr", id).put("screen_name", "weibo" + id)
						.put("name", "weibo" + id).put("gender", "m").put("location", "")
						.put("followers_count", 0).put("friends_count", 0).put("statuses_count", 0);
			} else if (path.startsWith("statuses/")) {
				String id = params.getValue("id") != null ? params.getValue("id")
						: String.valueOf(System.currentTimeMillis());
				o.put("id", Long.parseLong(id)).put("idstr", id).put("text", String.valueOf(params.getValue("status")))
						.put("created_at", new java.util.Date().toString());
			} else if (path.startsWith("comments/show")) {
				o.put("comments", new JSONArray()).put("total_number", 0);
			} else if (path.startsWith("comments/")) {
				o.put("id", System.currentTimeMillis()).put("text", String.valueOf(params.getValue("comment")));
			} else if (path.startsWith("friendships/")) {
				o.put("users", new JSONArray()).put("next_cursor", 0).put("total_number", 0);
			}
			return o.toString();
		} catch (JSONException e) {
			throw new WeiboException(e);
		}
	}
}
