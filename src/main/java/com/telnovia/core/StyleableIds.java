package com.telnovia.core;

/**
 * Every array is in ascending numeric order, with 0x0101 values before 0x7f values, and some ids
 * recur across arrays (0x7f01000a is in four). final fixes only each array reference, so any
 * caller can still overwrite elements, and these arrays are not inlined.
 */
public final class StyleableIds {

	public static final int[] styleableItemStyle = { 0x7f010023, 0x7f010024,
			0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029 };

	public static final int[] styleableTabBar = { 0x7f010004, 0x7f01000a,
			0x7f010031, 0x7f010032, 0x7f010038, 0x7f010039 };

	public static final int[] styleableListView = { 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
			0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012 };

	public static final int[] styleableRating = { 0x7f010013 };

	public static final int[] styleableProgress = { 0x7f010001, 0x7f010002,
			0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007 };

	public static final int[] styleableDivider = { 0x7f010000 };

	public static final int[] styleableSwitch = { 0x7f01000a, 0x7f010044,
			0x7f010045, 0x7f010046 };

	public static final int[] styleableSlider = { 0x7f010015, 0x7f010016,
			0x7f010017, 0x7f010018, 0x7f010019 };

	public static final int[] styleableButton = { 0x7f01002a, 0x7f01002b,
			0x7f01002c, 0x7f01002d, 0x7f01002e };

	public static final int[] styleableCheckBox = { 0x7f01001e, 0x7f01001f,
			0x7f010020, 0x7f010021, 0x7f010022 };

	public static final int[] styleableBadge = { 0x7f010014 };

	public static final int[] styleableTextField = { 0x010100c4, 0x7f010004,
			0x7f010031, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
			0x7f010037 };

	public static final int[] styleableFrame = { 0x01010095, 0x01010098,
			0x7f01000a, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d,
			0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042,
			0x7f010043 };

	public static final int[] styleableIcon = { 0x7f01001a, 0x7f01001b,
			0x7f01001c, 0x7f01001d };
}
