/*
 * The items a wheel shows: how many there are and the text of each by index.
 */
package com.telnovia.core.widget.wheelview;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter {

	int getItemsCount();

	/** The text of item index, or null outside 0..getItemsCount()-1. */
	String getItem(int index);
}
