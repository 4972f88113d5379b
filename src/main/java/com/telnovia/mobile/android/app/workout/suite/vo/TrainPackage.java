/*
 * Serializable course model, built with the constructor and then completed through setters before
 * screens read it. Several accessors cross field names: getPlanDesc returns imageUrl, getDuration
 * returns perId, getCategory returns audioUrl, and the gender, age, level, goal, place and
 * intensity setters write the coverUrl to shareUrl fields. exerIndexes and schedule are transient,
 * so they are null after Java deserialization and must be set again by whoever restores the
 * object. getAdaptTo joins the gender and age texts for display.
 */
package com.telnovia.mobile.android.app.workout.suite.vo;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.List;

/**
 * 课程
 */
public final class TrainPackage implements Serializable {
	/**
	 * 主键id
	 */
	private Integer id;
	/**
	 * 课程类别ID
	 */
	private Integer typeId;
	/**
	 * 课程代码
	 */
	private String code;
	/**
	 * 课程名称
	 */
	private String name;
	/**
	 * 适宜人群id
	 */
	private Integer perId;
	/**
	 * 图片 url
	 */
	private String imageUrl;
	/**
	 * 描述
	 */
	private String desc;
	/**
	 * 总动作数
	 */
	private Integer exerCount;
	/**
	 * 动作索引，不参与序列化
	 */
	private transient SparseArray<List<Integer>> exerIndexes;

	/**
	 * 课程天数描述 List
	 */
	private List<TrainDay> trainDays;

	/**
	 * 适宜性别（筛选条件文字）
	 */
	private String coverUrl;
	/**
	 * 适宜年龄（筛选条件文字）
	 */
	private String thumbUrl;
	/**
	 * 难度（筛选条件文字）
	 */
	private String videoUrl;
	/**
	 * 目标（筛选条件文字）
	 */
	private String audioUrl;
	/**
	 * 场景（筛选条件文字）
	 */
	private String introUrl;
	/**
	 * 强度（筛选条件文字）
	 */
	private String shareUrl;

	/**
	 * 训练日的天序号，不参与序列化
	 */
	private transient List<Integer> schedule;

	/**
	 * 是否展开
	 */
	private boolean expanded;

	/**
	 * Leaves every reference field null and expanded false; callers fill the object through the
	 * setters.
	 */
	public TrainPackage() {
		super();
	}

	/**
	 * Sets only these seven fields; exercise count, train days, filter texts and indexes stay null
	 * until their setters run.
	 */
	public TrainPackage(
			Integer id,
			Integer typeId,
			String code,
			String name,
			Integer perId,
			String imageUrl,
			String desc) {
		this.id = id;
		this.typeId = typeId;
		this.code = code;
		this.name = name;
		this.perId = perId;
		this.imageUrl = imageUrl;
		this.desc = desc;
	}

	public final Integer getId() {
		return id;
	}

	public final String getDescription() {
		return desc;
	}

	/**
	 * 设计说明 (FDesginDesc)
	 */
	public final String getPlanDesc() {
		// Reads the imageUrl field, the same value getImageUrl returns.
		return imageUrl;
	}

	/**
	 * 周期天数 (FPeriod)
	 */
	public final Integer getDuration() {
		// Reads perId, the same value getPerId returns.
		return perId;
	}

	/**
	 * 标签：目标
	 */
	public final String getCategory() {
		// Reads the text stored by setGoal.
		return audioUrl;
	}

	/**
	 * 适宜人群：性别和年龄，有几项写几项
	 */
	public final String getAdaptTo() {
		// With gender "A" and age "B" the result is "A B"; with gender "A" and an empty age it is
		// "A"; with an empty or null gender the age is returned as it is, even when that is null.
		if (coverUrl == null || coverUrl.length() == 0) {
			return thumbUrl;
		}
		return thumbUrl == null || thumbUrl.length() == 0 ? coverUrl : coverUrl + " " + thumbUrl;
	}

	/**
	 * The suite tables hold no calorie figures, so the calorie panel stays hidden.
	 */
	public final String getCalorieRange() {
		return null;
	}

	/**
	 * Always null, like getCalorieRange.
	 */
	public final String getCaloriePerWeek() {
		return null;
	}

	/**
	 * A suite without train days has no schedule to show.
	 */
	public final boolean isUnscheduled() {
		// A null list and an empty list both count as unscheduled.
		return trainDays == null || trainDays.isEmpty();
	}

	public final void setSchedule(List<Integer> schedule) {
		this.schedule = schedule;
	}

	public final void setExerIndexes(
			SparseArray<List<Integer>> exerIndexes) {
		this.exerIndexes = exerIndexes;
	}

	public final void setExerCount(Integer exerCount) {
		this.exerCount = exerCount;
	}

	public final void setTrainDays(List<TrainDay> trainDays) {
		this.trainDays = trainDays;
	}

	/**
	 * Stores the gender filter text in coverUrl, which getAdaptTo reads first.
	 */
	public final void setGender(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	/**
	 * Unlike schedule and exerIndexes, expanded is not transient, so the flag survives
	 * serialization.
	 */
	public final void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public final Integer getTypeId() {
		return typeId;
	}

	/**
	 * Stores the age filter text in thumbUrl, which getAdaptTo appends after the gender.
	 */
	public final void setAge(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public final String getCode() {
		return code;
	}

	public final void setLevel(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public final String getName() {
		return name;
	}

	public final void setGoal(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public final Integer getPerId() {
		return perId;
	}

	public final void setPlace(String introUrl) {
		this.introUrl = introUrl;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setIntensity(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public final Integer getExerCount() {
		return exerCount;
	}

	public final SparseArray<List<Integer>> getExerIndexes() {
		return exerIndexes;
	}

	public final List<TrainDay> getTrainDays() {
		return trainDays;
	}

	public final String getVideoUrl() {
		return videoUrl;
	}

	public final String getAudioUrl() {
		return audioUrl;
	}

	public final String getIntroUrl() {
		return introUrl;
	}

	public final String getShareUrl() {
		return shareUrl;
	}

	public final boolean isExpanded() {
		return expanded;
	}

	@Override
	public final String toString() {
		// Leaves out the filter texts, train days and indexes, so two packages differing only in
		// those print the same.
		return "TrainPackage [id=" + id + ", name=" + name + 
				", perid=" + perId + ", desc=" + desc + ", exerCount=" + 
				exerCount + "]";
	}
}
