/*
 * Holds IDs for array resources in the 0x7f0e range, entries 0x00 through 0x07. The ints only name
 * the arrays; the items are read through the platform Resources object.
 */
package com.telnovia.mobile.android;

public final class R$array {
	public static final int plan_content_comment = 0x7f0e0007;
	public static final int plan_peroid = 0x7f0e0004;
	public static final int plan_peroid_day = 0x7f0e0003;
	public static final int plan_status = 0x7f0e0006;
	public static final int receive_user_setting = 0x7f0e0005;
	public static final int suite_filter_gender = 0x7f0e0000;
	public static final int suite_filter_goal = 0x7f0e0001;
	public static final int suite_filter_level = 0x7f0e0002;
}
