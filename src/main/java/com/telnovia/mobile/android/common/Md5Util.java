/*
 * Hashes text for the account services, turning the digest bytes into hex two digits per byte,
 * high nibble first.
 */
package com.telnovia.mobile.android.common;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest of a password as the login and register services take it: MD5 of the UTF-8 bytes, as
 * 32 lower-case hex digits. Login, registration and password change all send this form, so a
 * password set by one is accepted by the others.
 */
public final class Md5Util {

	private Md5Util() {
	}

	public static String md5(String text) throws NoSuchAlgorithmException {
		// Throws NullPointerException on null text; the bytes are always taken as UTF-8, whatever
		// the platform charset.
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
		StringBuilder hex = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// Masking keeps negative bytes right, and every byte gives two digits with any leading
			// zero kept: 0x05 gives 05, and -93 (0xA3) gives a then 3.
			hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return hex.toString();
	}
}
