// STAND-IN: the Tencent weibo OAuth 1 SDK's friends API (name-obfuscated as com.c.a.a.a), not on any
// registry. a(oauth, format, reqnum, pageflag): one page of the idol list of the token's user: the accounts
// that user followed (com.weibo.sdk.api.FriendsApi.addFriend), kept in memory; hasnext 1 on the last page.
package com.c.a.a;

import com.c.a.b.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a {
	private static final Map<String, List<String>> IDOLS = new HashMap<String, List<String>>();

	/** The accounts the user name follows (a live list). */
	public static synchronized List<String> idols(String name) {
		List<String> list = IDOLS.get(name);
		if (list == null)
			IDOLS.put(name, list = new ArrayList<String>());
		return list;
	}

	/** Records that the token's user follows name; answers false if already followed. */
	public static synchronized boolean follow(b oauth, String name) {
		List<String> list = idols(d.nameOf(oauth));
		if (list.contains(name))
			return false;
		list.add(name);
		return true;
	}

	public String a(b oauth, String format, String reqnum, String pageflag) throws Exception {
		if (oauth.e() == null || oauth.e().length() == 0)
			return "{\"errcode\":1,\"msg\":\"check sign error\",\"data\":null}";
		List<String> all;
		synchronized (a.class) {
			all = new ArrayList<String>(idols(d.nameOf(oauth)));
		}
		int size = Integer.parseInt(reqnum);
		int start = Integer.parseInt(pageflag) * size;
		StringBuilder info = new StringBuilder();
		for (int i = start; i < all.size() && i < start + size; i++) {
			String name = all.get(i);
			// Every entry gets its name as nick, sex 1 and one fixed head URL, where the real list
			// carries each account's own profile. format is ignored and JSON always comes back.
			info.append(i == start ? "" : ",").append("{\"name\":").append(c.quote(name)).append(",\"nick\":")
					.append(c.quote(name)).append(",\"sex\":1,\"head\":\"http://clip.example/weibo/head_coach\"}");
		}
		int hasnext = start + size < all.size() ? 0 : 1;
		return "{\"errcode\":0,\"msg\":\"ok\",\"data\":{\"hasnext\":" + hasnext + ",\"timestamp\":0,\"info\":[" + info + "]}}";
	}
}
