// STAND-IN: the Tencent weibo OAuth 1 SDK's friends API (name-obfuscated as com.c.a.a.a), not on any
// registry. a(oauth, format, reqnum, pageflag): one page of the idol list; the stand-in has none, so it
// answers an empty last page.
package com.c.a.a;

import com.c.a.b.b;

public class a {
	public String a(b oauth, String format, String reqnum, String pageflag) throws Exception {
		return "{\"errcode\":0,\"msg\":\"ok\",\"data\":{\"hasnext\":1,\"info\":[]}}";
	}
}
