/*
 * Gives each animation resource an ID that can be passed wherever the platform expects an
 * animation resource. Every ID starts with 0x7f04, and the low bits run from 0x0000 to 0x000d, one
 * value per field.
 */
package com.telnovia.mobile.android;

public final class R$anim {
	public static final int pull_left_in = 0x7f040000;
	public static final int pull_right_in = 0x7f040001;
	public static final int push_left_out = 0x7f040002;
	public static final int push_right_out = 0x7f040003;
	public static final int slide_bottom_in = 0x7f040004;
	public static final int slide_bottom_out = 0x7f040005;
	public static final int slide_in_from_bottom = 0x7f040006;
	public static final int slide_in_from_top = 0x7f040007;
	public static final int slide_out_to_bottom = 0x7f040008;
	public static final int slide_out_to_top = 0x7f040009;
	public static final int slide_top_in = 0x7f04000a;
	public static final int slide_top_out = 0x7f04000b;
	public static final int tag_collapse = 0x7f04000c;
	/**
	 * tag_expand holds 0x7f04000d, which is entry 13 and the last of the fourteen.
	 */
	public static final int tag_expand = 0x7f04000d;
}
