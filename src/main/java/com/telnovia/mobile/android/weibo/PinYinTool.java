/*
 * Maps each character to an uppercase initial. ASCII letters map directly; other characters are
 * encoded in GB2312, packed into a 16-bit code and placed among the letter start codes in table,
 * and anything unmatched becomes '@'. getPinyin joins the initials and getLetterCode turns one
 * into 0 to 26 for sorting.
 */
package com.telnovia.mobile.android.weibo;

/**
 * 暂不支持多音字
 */
public class PinYinTool {

	// 26个字母
	private static char[] initialtable = { 'A', 'B', 'C', 'D', 'E', 'F', 'G',
			'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
			'U', 'V', 'W', 'X', 'Y', 'Z' };

	/**
	 * 拼音起始的 GB2312 编码表
	 * 
	 */
	private static int[] table = { 45217, 45253, 45761, 46318, 46826, 47010,
			47297, 47614, 47614, 48119, 49062, 49324, 49896, 50371, 50614,
			50622, 50906, 51387, 51446, 52218, 52218, 52218, 52698, 52980,
			53689, 54481, 55289 };

	private static char Char2Initial(char c) {
		if (c >= 'a' && c <= 'z') {
			return (char) (c - 'a' + 'A');
		}
		if (c >= 'A' && c <= 'Z') {
			return c;
		}
		int gb = gbValue(c);
		if (gb < table[0]) {
			return '@';
		}
		// Letters are tried in order, so when two start codes are equal the earlier letter claims
		// the range.
		for (int i = 0; i < 26; i++) {
			boolean match = match(i, gb);
			if (match) {
				return initialtable[i];
			}
		}
		return '@';
	}

	private static boolean match(int i, int gb) {
		if (gb < table[i]) {
			return false;
		}
		int j = i + 1;
		// 跳过起始编码相同的字母
		while (j < 26 && (table[j] == table[i])) {
			j++;
		}
		if (j == 26) {
			// table[26] is an inclusive end bound and is reached only for Z.
			return gb <= table[j];
		} else {
			return gb < table[j];
		}
	}

	private static int gbValue(char ch) {
		String str = new String();
		str += ch;
		try {
			byte[] bytes = str.getBytes("GB2312");
			// One-byte results, such as ASCII digits, give 0; that is below table[0], so they map
			// to '@'.
			if (bytes.length < 2) {
				return 0;
			}
			// The 0xff00 mask drops the sign extension of a negative first byte.
			return (bytes[0] << 8 & 0xff00) + (bytes[1] & 0xff);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 返回简拼的字母
	 */
	public static String getPinyin(String textcn) {
		int len = textcn.length();
		String rs = "";
		try {
			for (int i = 0; i < len; i++) {
				rs += Char2Initial(textcn.charAt(i));
			}
			return rs;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 获取字母索引值,便于排序
	 * 
	 * @param c
	 * @return
	 */
	public static int getLetterCode(char c) {
		// '@' gives 0, 'A' gives 1 and 'Z' gives 26.
		return Char2Initial(c) - '@';
	}

}
