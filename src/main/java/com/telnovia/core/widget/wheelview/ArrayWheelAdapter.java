package com.telnovia.core.widget.wheelview;

/**
 * The given texts, in order.
 */
public class ArrayWheelAdapter implements WheelAdapter {

	private final String[] items;
	/** The widest item in characters, 0 when unknown. */
	private final int maxLength;

	public ArrayWheelAdapter(String[] items, int maxLength) {
		this.items = items;
		this.maxLength = maxLength;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		return index >= 0 && index < items.length ? items[index] : null;
	}

	public int getMaximumLength() {
		return maxLength;
	}
}
