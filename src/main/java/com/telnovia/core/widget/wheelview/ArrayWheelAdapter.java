/*
 * Presents a fixed array of strings as wheel items, one row per element in array order.
 */
package com.telnovia.core.widget.wheelview;

/**
 * The given texts, in order.
 */
public class ArrayWheelAdapter implements WheelAdapter {

	private final String[] items;

	public ArrayWheelAdapter(String[] items, byte ignored) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		// An index outside the array gives null, as WheelAdapter requires, so a non-cyclic wheel
		// skips those rows.
		return index >= 0 && index < items.length ? items[index] : null;
	}
}
