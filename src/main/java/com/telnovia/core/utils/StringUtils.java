/*
 * Static text checks that accept null without throwing: emptiness, blankness, equality,
 * containment and a plain e-mail pattern. Accounts are checked by the same e-mail rule.
 */
package com.telnovia.core.utils;

/**
 * Null-safe string checks.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** True for null or "". */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	/** True for null, "" or only whitespace. */
	public static boolean isBlank(String text) {
		// Trimming first makes "   " count as blank: it trims to "", which has length 0.
		return text == null || text.trim().length() == 0;
	}

	/** Same as isBlank. */
	public static boolean a(String text) {
		return isBlank(text);
	}

	/** Equal texts, where null equals only null. */
	public static boolean isEqual(String first, String second) {
		// For example, isEqual(null, null) is true, while isEqual("a", null) and isEqual(null,
		// "a") are both false.
		return first == null ? second == null : first.equals(second);
	}

	/** True when text holds part; false when either is null. */
	public static boolean contains(String text, String part) {
		// An empty part is always found, because indexOf("") returns 0: contains("abc", "") is
		// true.
		return text != null && part != null && text.indexOf(part) >= 0;
	}

	public static boolean isInteger(String text) {
		return CommonUtils.isInteger(text);
	}

	/** True for a plain e-mail address: name@domain.tld, no spaces. */
	public static boolean isEmail(String text) {
		return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
	}

	/** An account is the user's e-mail address (registration reports a used one as "该邮箱已被注册"). */
	public static boolean isValidAccount(String text) {
		return isEmail(text);
	}
}
