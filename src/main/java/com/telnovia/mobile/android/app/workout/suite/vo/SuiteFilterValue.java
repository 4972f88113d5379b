/*
 * Serializable holder that pairs a filter id with the value chosen for it. It is filled and read
 * only through its getters and setters, and toString prints both fields for logs.
 */
package com.telnovia.mobile.android.app.workout.suite.vo;

import java.io.Serializable;

/**
 * 筛选项取值
 */
public final class SuiteFilterValue implements Serializable {
	/**
	 * 筛选编号
	 */
	private Integer filterId;
	/**
	 * 筛选编号对应的取值
	 */
	private String filterValue;

	public final Integer getFilterId() {
		return filterId;
	}

	public final void setFilterId(Integer filterId) {
		this.filterId = filterId;
	}

	public final void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

	public final String getFilterValue() {
		return filterValue;
	}

	@Override
	public final String toString() {
		return "SuiteFilterValue [filterId=" + filterId + ", filterValue=" + 
				filterValue + "]";
	}
}
