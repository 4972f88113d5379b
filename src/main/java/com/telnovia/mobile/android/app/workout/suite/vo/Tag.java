/*
 * Serializable tag record with public fields. Equality and hashing use only categoryId and tagId,
 * so two tags with the same ids but different names count as the same tag in sets and map keys.
 */
package com.telnovia.mobile.android.app.workout.suite.vo;

import java.io.Serializable;

/**
 * 标签
 */
public final class Tag implements Serializable {
	/**
	 * 分类编号
	 */
	public Integer categoryId;
	/**
	 * 标签编号
	 */
	public Integer tagId;
	/**
	 * 标签名称
	 */
	public String tagName;
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match instead of instanceof; the class is final, so subclasses cannot
		// appear.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Tag other = (Tag) obj;
		if (categoryId == null) {
			if (other.categoryId != null) {
				return false;
			}
		} else if (!categoryId.equals(other.categoryId)) {
			return false;
		}
		if (tagId == null) {
			if (other.tagId != null) {
				return false;
			}
		} else if (!tagId.equals(other.tagId)) {
			return false;
		}
		return true;
	}
	@Override
	public final int hashCode() {
		// The usual 31-based hash over the same two fields equals compares, with a null field
		// adding 0, so equal tags always hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((categoryId == null) 
				? 0 : categoryId.hashCode());
		result = prime * result + ((tagId == null) ? 0 : tagId.hashCode());
		return result;
	}
	@Override
	public final String toString() {
		return "Tag [categoryId=" + categoryId + ", tagId=" + 
				tagId + ", tagName=" + tagName + "]";
	}
}
