/*
 * A named measurement; only the value is displayed, and a null value shows as a blank cell.
 */
package com.telnovia.mobile.android.app.plantrack.model;

import java.io.Serializable;

public final class NamedValue implements Serializable {
	private String name;
	private Double value;

	public NamedValue() {
	}

	public NamedValue(String properName, Double value) {
		super();
		this.name = properName;
		this.value = value;
	}

	public final Double getValue() {
		return value;
	}

	public final String toString() {
		return "PlainModel [properName=" + name + ", Value=" + value + "]";
	}
}
