/*
 * Serializable holder of five values with plain getters and setters. Nothing is checked and each
 * value is null until set, so readers must allow for missing ids and texts.
 */
package com.telnovia.mobile.android.app.workout.superset;

import java.io.Serializable;

/**
 * A plan day scheduled on a date: plan id (exerciseId), day id (groupId), plan name (thumb),
 * day name (title) and the icon of the day's first exercise (detail).
 */
public class PlanExerciseLink implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer exerciseId;
	private Integer groupId;
	private String thumb;
	private String title;
	private String detail;

	public Integer getExerciseId() {
		return exerciseId;
	}

	public void setExerciseId(Integer exerciseId) {
		this.exerciseId = exerciseId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
