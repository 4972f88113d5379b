/*
 * Serializable exercise record whose getters mostly return fields as stored; getDescription is the
 * one derived value, preferring the summary over the description.
 */
package com.telnovia.mobile.android.app.workout.exercise;

import java.io.Serializable;

/**
 * An exercise as a plan or suite day lists it (a T_Exer_Base row): id, name, description, icon,
 * and the summary of its set values that the row shows under the name.
 */
public class ExerciseBase implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private String description;
	private String icon;
	/**
	 * Has a setter but no getter; it is read only through getDescription, and a null summary falls
	 * back to the description.
	 */
	private String summary;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns name unchanged, the same as getName.
	 */
	public String getDisplayName() {
		return name;
	}

	/** The set summary ("10kg", "3组") when one was set, else the exercise description. */
	public String getDescription() {
		return summary != null ? summary : description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/** The picture path of the exercise. */
	public String getUrl() {
		return icon;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
