// STAND-IN: the Tencent weibo OAuth 1 SDK's tweet API (name-obfuscated as com.c.a.a.c), not on any registry.
// Reaches no network; answers are computed from the calls and what was posted before (kept in memory for the
// JVM's life): a(oauth,fmt,content,ip) and b(..,pic) post a tweet by the token's user (com.c.a.a.d names it) and
// answer its new id; a(oauth,fmt,id) shows that tweet; a(oauth,fmt,content,ip,reid) comments on tweet reid;
// the 8-argument a(..) lists the comments of a tweet, newest first, reqnum per page, pageflag 1 paging down from
// pagetime (the stand-in answers hasnext 1 on the last page), with "user" naming each commenter once. Without a
// token errcode is 1. posted(name) is not an SDK call: it lets tests read what an account posted.
package com.c.a.a;

import com.c.a.b.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c {
	/** A posted tweet or comment. */
	static final class Post {
		String id, name, nick, text, pic;
		long time;
	}

	private static final Map<String, Post> TWEETS = new HashMap<String, Post>();
	private static final Map<String, List<Post>> COMMENTS = new HashMap<String, List<Post>>();
	private static long lastTime;

	private static String ok(String data) {
		return "{\"errcode\":0,\"msg\":\"ok\",\"data\":" + data + "}";
	}

	private static String noToken() {
		return "{\"errcode\":1,\"msg\":\"check sign error\",\"data\":null}";
	}

	static String quote(String s) {
		return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static synchronized Post post(b oauth, String content, String pic) {
		Post p = new Post();
		p.name = d.nameOf(oauth);
		p.nick = p.name;
		p.text = content;
		p.pic = pic;
		// seconds, strictly increasing so that paging by time is exact
		p.time = Math.max(System.currentTimeMillis() / 1000, lastTime + 1);
		lastTime = p.time;
		p.id = String.valueOf(p.time) + Math.abs(content == null ? 0 : content.hashCode() % 1000);
		return p;
	}

	private static String json(Post p) {
		return "{\"id\":" + quote(p.id) + ",\"name\":" + quote(p.name) + ",\"nick\":" + quote(p.nick) + ",\"text\":"
				+ quote(p.text) + ",\"origtext\":" + quote(p.text) + ",\"timestamp\":" + p.time
				+ ",\"head\":" + quote(d.HEAD) + ",\"from\":\"stand-in\",\"count\":0,\"mcount\":" + (COMMENTS.containsKey(p.id) ? COMMENTS.get(p.id).size() : 0)
				+ ",\"image\":null}";
	}

	/** How many tweets and comments the account name posted. */
	static synchronized int count(String name) {
		int n = 0;
		for (Post p : TWEETS.values())
			n += p.name.equals(name) ? 1 : 0;
		for (List<Post> list : COMMENTS.values())
			for (Post p : list)
				n += p.name.equals(name) ? 1 : 0;
		return n;
	}

	/** The texts of the tweets the account name posted, oldest first. */
	public static synchronized List<String> posted(String name) {
		List<Post> mine = new ArrayList<Post>();
		for (Post p : TWEETS.values())
			if (p.name.equals(name))
				mine.add(p);
		java.util.Collections.sort(mine, new java.util.Comparator<Post>() {
			public int compare(Post x, Post y) {
				return Long.compare(x.time, y.time);
			}
		});
		List<String> texts = new ArrayList<String>();
		for (Post p : mine)
			texts.add(p.text);
		return texts;
	}

	/**
	 * The answer is always JSON, and format and ip are ignored, whereas the real API answers in
	 * XML when format asks for it.
	 */
	public String a(b oauth, String format, String content, String ip) throws Exception {
		synchronized (c.class) {
			if (oauth.e() == null)
				return noToken();
			Post p = post(oauth, content, null);
			TWEETS.put(p.id, p);
			return ok("{\"id\":" + quote(p.id) + ",\"time\":" + p.time + "}");
		}
	}

	/**
	 * The pic argument is dropped, so the stored tweet has no picture, while the real call uploads
	 * the image and attaches it to the tweet.
	 */
	public String b(b oauth, String format, String content, String ip, String pic) throws Exception {
		return a(oauth, format, content, ip);
	}

	public String a(b oauth, String format, String id) throws Exception {
		synchronized (c.class) {
			Post p = TWEETS.get(id);
			if (p == null)
				return "{\"errcode\":2,\"msg\":\"no such tweet\",\"data\":null}";
			return ok(json(p));
		}
	}

	public String a(b oauth, String format, String content, String ip, String reid) throws Exception {
		synchronized (c.class) {
			if (oauth.e() == null)
				return noToken();
			Post p = post(oauth, content, null);
			List<Post> list = COMMENTS.get(reid);
			if (list == null)
				COMMENTS.put(reid, list = new ArrayList<Post>());
			list.add(0, p);
			return ok("{\"id\":" + quote(p.id) + ",\"time\":" + p.time + "}");
		}
	}

	/**
	 * flag and twitterid are ignored, and any pageflag other than 1 starts again from the newest
	 * comment, whereas the real API pages up for 2.
	 */
	public String a(b oauth, String format, String flag, String rootid, String pageflag, String pagetime,
			String reqnum, String twitterid) throws Exception {
		synchronized (c.class) {
			if (oauth.e() == null)
				return noToken();
			List<Post> all = COMMENTS.containsKey(rootid) ? COMMENTS.get(rootid) : new ArrayList<Post>();
			long from = "1".equals(pageflag) ? Long.parseLong(pagetime) : Long.MAX_VALUE;
			int max = Integer.parseInt(reqnum);
			StringBuilder info = new StringBuilder();
			StringBuilder users = new StringBuilder();
			java.util.Set<String> named = new java.util.HashSet<String>(); // "user" names each commenter once
			int n = 0;
			int i = 0;
			for (; i < all.size() && n < max; i++) {
				Post p = all.get(i);
				if (p.time > from)
					continue;
				info.append(n++ == 0 ? "" : ",").append(json(p));
				if (named.add(p.name))
					users.append(users.length() == 0 ? "" : ",").append(quote(p.name)).append(":").append(quote(p.nick));
			}
			int hasnext = i < all.size() ? 0 : 1;
			return ok("{\"hasnext\":" + hasnext + ",\"totalnum\":" + all.size() + ",\"timestamp\":"
					+ System.currentTimeMillis() / 1000 + ",\"info\":[" + info + "],\"user\":{" + users + "}}");
		}
	}
}
