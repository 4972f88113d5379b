// STAND-IN: the Sina weibo SDK's request parameter list (com.weibo.net), not on any registry. Ordered
// key/value pairs; a repeated key replaces the earlier value.
package com.weibo.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public String getValue(String key) {
		return values.get(key);
	}
}
