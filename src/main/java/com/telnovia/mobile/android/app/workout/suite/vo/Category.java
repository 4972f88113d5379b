/*
 * Serializable value holding a category's id, name and child tags in public fields set directly,
 * with a toString that prints all three.
 */
package com.telnovia.mobile.android.app.workout.suite.vo;

import java.io.Serializable;
import java.util.List;

public final class Category implements Serializable {
	public Integer categoryId;
	public String categoryName;
	public List<Tag> children;
	
	@Override
	public final String toString() {
		return "Category [categoryId=" + this.categoryId + ", categroyName=" + this.categoryName
		    + ", mChildren=" + this.children + "]";
	}
}
