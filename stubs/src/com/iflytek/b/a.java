// Stand-in for the iflytek speech SDK (not served by any registry): session parameters ("key=value,key=value").
package com.iflytek.b;

import java.util.HashMap;

public class a {
	private final HashMap<String, String> values = new HashMap<String, String>();

	public a(String params) {
		if (params == null) {
			return;
		}
		for (String pair : params.split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
	}

	/** True when the key is set to "true" or "1". */
	public boolean c(String key) {
		String v = values.get(key);
		return "true".equals(v) || "1".equals(v);
	}

	/** The key's int value, or def when unset or not a number. */
	public int a(String key, int def) {
		try {
			return values.containsKey(key) ? Integer.parseInt(values.get(key)) : def;
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
