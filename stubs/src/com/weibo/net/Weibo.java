// STAND-IN: the Sina weibo SDK's entry point (com.weibo.net.Weibo), not on any registry. One instance holding
// the current access token; app key/secret are the placeholders the app was given none for.
// request(...) reaches no network: it answers each Sina API path the app calls with JSON computed from the
// request and from what was posted before (kept in memory for the JVM's life): get_uid: a uid made from the
// access token; users/show: that user; statuses/update|upload: the new status; comments/create|reply: the
// new comment, which comments/show then lists (newest first, max_id and count paging); friendships/friends:
// the users the token's user follows (none are added here). A call without an access token is refused with
// invalid_access_token.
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

	private static final java.util.Map<String, JSONObject> STATUSES = new java.util.HashMap<String, JSONObject>();
	private static final java.util.Map<String, java.util.List<JSONObject>> COMMENTS = new java.util.HashMap<String, java.util.List<JSONObject>>();
	private static final java.util.Map<String, java.util.List<String>> FOLLOWS = new java.util.HashMap<String, java.util.List<String>>();
	private static long lastId;

	private static synchronized long nextId() {
		lastId = Math.max(System.currentTimeMillis(), lastId + 1);
		return lastId;
	}

	private static String now() {
		return new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", java.util.Locale.US).format(new java.util.Date());
	}

	private static JSONObject user(String id) throws JSONException {
		return new JSONObject().put("id", Long.parseLong(id)).put("idstr", id).put("screen_name", "weibo" + id)
				.put("name", "weibo" + id).put("gender", "m").put("location", "北京")
				.put("profile_image_url", "http://clip.example/weibo/head_coach.png")
				.put("avatar_large", "http://clip.example/weibo/head_coach.png")
				.put("followers_count", 0).put("friends_count", follows(id).size()).put("statuses_count", statuses(id));
	}

	private static int statuses(String uid) throws JSONException {
		int n = 0;
		for (JSONObject status : STATUSES.values())
			n += status.getJSONObject("user").getString("idstr").equals(uid) ? 1 : 0;
		return n;
	}

	private static java.util.List<String> follows(String uid) {
		java.util.List<String> list = FOLLOWS.get(uid);
		if (list == null)
			FOLLOWS.put(uid, list = new java.util.ArrayList<String>());
		return list;
	}

	/**
	 * The SDK's request sends the call over HTTP to url and returns the server's answer; this one
	 * reaches no network and builds the answer from the static maps above, so a path that no
	 * branch below matches comes back as an empty JSON object, {}.
	 */
	public synchronized String request(Context context, String url, WeiboParameters params, String method, Token token) {
		if (token == null || token.getToken() == null)
			throw new WeiboException("invalid_access_token");
		String uid = String.valueOf(Math.abs((long) token.getToken().hashCode()));
		String path = url.startsWith(SERVER) ? url.substring(SERVER.length()) : url;
		try {
			JSONObject o = new JSONObject();
			if (path.equals("account/get_uid.json")) {
				o.put("uid", Long.parseLong(uid));
			} else if (path.equals("users/show.json")) {
				o = user(params.getValue("uid") != null ? params.getValue("uid") : uid);
			} else if (path.startsWith("statuses/")) {
				long id = nextId();
				o.put("id", id).put("idstr", String.valueOf(id)).put("mid", String.valueOf(id))
						.put("text", String.valueOf(params.getValue("status"))).put("created_at", now())
						.put("source", "stand-in").put("reposts_count", 0).put("comments_count", 0).put("user", user(uid));
				if (params.getValue("pic") != null)
					o.put("thumbnail_pic", "http://clip.example/weibo/squat_small.png")
							.put("bmiddle_pic", "http://clip.example/weibo/squat_big.png");
				STATUSES.put(String.valueOf(id), o);
			} else if (path.startsWith("comments/show")) {
				java.util.List<JSONObject> all = COMMENTS.containsKey(params.getValue("id"))
						? COMMENTS.get(params.getValue("id")) : new java.util.ArrayList<JSONObject>();
				long maxId = params.getValue("max_id") == null ? Long.MAX_VALUE : Long.parseLong(params.getValue("max_id"));
				int count = params.getValue("count") == null ? 50 : Integer.parseInt(params.getValue("count"));
				JSONArray page = new JSONArray();
				int i = 0;
				for (; i < all.size() && page.length() < count; i++)
					if (all.get(i).getLong("id") <= maxId)
						page.put(all.get(i));
				o.put("comments", page).put("total_number", all.size())
						.put("next_cursor", i < all.size() ? all.get(i).getLong("id") : 0).put("previous_cursor", 0);
			} else if (path.startsWith("comments/")) {
				long id = nextId();
				o.put("id", id).put("idstr", String.valueOf(id)).put("text", String.valueOf(params.getValue("comment")))
						.put("created_at", now()).put("source", "stand-in").put("user", user(uid))
						.put("status", new JSONObject().put("id", Long.parseLong(params.getValue("id"))).put("idstr", params.getValue("id")));
				if (params.getValue("cid") != null)
					o.put("reply_comment", new JSONObject().put("id", Long.parseLong(params.getValue("cid"))).put("idstr", params.getValue("cid")));
				java.util.List<JSONObject> list = COMMENTS.get(params.getValue("id"));
				if (list == null)
					COMMENTS.put(params.getValue("id"), list = new java.util.ArrayList<JSONObject>());
				list.add(0, o);
				JSONObject status = STATUSES.get(params.getValue("id"));
				if (status != null)
					status.put("comments_count", list.size());
			} else if (path.startsWith("friendships/")) {
				java.util.List<String> all = follows(params.getValue("uid") != null ? params.getValue("uid") : uid);
				int count = Integer.parseInt(params.getValue("count"));
				int cursor = Integer.parseInt(params.getValue("cursor"));
				JSONArray users = new JSONArray();
				for (int i = cursor; i < all.size() && i < cursor + count; i++)
					users.put(user(all.get(i)));
				o.put("users", users).put("next_cursor", cursor + count < all.size() ? cursor + count : 0)
						.put("total_number", all.size());
			}
			return o.toString();
		} catch (JSONException e) {
			throw new WeiboException(e);
		}
	}
}
