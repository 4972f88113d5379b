// STAND-IN: the Tencent weibo OAuth 1 SDK's tweet API (name-obfuscated as com.c.a.a.c), not on any registry.
// Answers computed from the call: a(oauth,fmt,content,ip) and b(..,pic) post a tweet and answer its new id;
// a(oauth,fmt,id) shows that tweet; a(oauth,fmt,content,ip,reid) comments; the 8-argument a(..) lists the
// comments of a tweet (none). Without a token errcode is 1.
package com.c.a.a;

import com.c.a.b.b;

public class c {
	private static final java.util.Map<String, String> TWEETS = new java.util.HashMap<String, String>();

	private static String ok(String data) {
		return "{\"errcode\":0,\"msg\":\"ok\",\"data\":" + data + "}";
	}

	private static String quote(String s) {
		return "\"" + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public String a(b oauth, String format, String content, String ip) throws Exception {
		if (oauth.e() == null)
			return "{\"errcode\":1,\"msg\":\"no access token\",\"data\":null}";
		String id = String.valueOf(System.nanoTime());
		TWEETS.put(id, content);
		return ok("{\"id\":" + quote(id) + ",\"time\":" + System.currentTimeMillis() / 1000 + "}");
	}

	public String b(b oauth, String format, String content, String ip, String pic) throws Exception {
		return a(oauth, format, content, ip);
	}

	public String a(b oauth, String format, String id) throws Exception {
		return ok("{\"id\":" + quote(id) + ",\"text\":" + quote(TWEETS.get(id)) + ",\"timestamp\":"
				+ System.currentTimeMillis() / 1000 + "}");
	}

	public String a(b oauth, String format, String content, String ip, String reid) throws Exception {
		if (oauth.e() == null)
			return "{\"errcode\":1,\"msg\":\"no access token\",\"data\":null}";
		return ok("{\"id\":" + quote(String.valueOf(System.nanoTime())) + ",\"time\":" + System.currentTimeMillis() / 1000 + "}");
	}

	public String a(b oauth, String format, String flag, String rootid, String pageflag, String pagetime,
			String reqnum, String twitterid) throws Exception {
		return ok("{\"hasnext\":1,\"info\":[]}");
	}
}
