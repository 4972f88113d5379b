/*
 * Presents the integers from minValue to maxValue as wheel items; item i is minValue + i, written
 * with the format when one is given.
 */
package com.telnovia.core.widget.wheelview;

/**
 * The numbers minValue..maxValue (both included), each written with format (default "%d").
 */
public class WheelViewNumericAdapter implements WheelAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public WheelViewNumericAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public WheelViewNumericAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: 1..12 gives 12 items, and maxValue below minValue gives 0 or fewer,
		// which WheelView treats as empty.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		int value = minValue + index;
		// With minValue 1 and format "%02d", index 0 gives "01"; with no format it gives "1".
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
