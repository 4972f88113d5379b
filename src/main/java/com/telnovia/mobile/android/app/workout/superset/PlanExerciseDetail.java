/*
 * Wraps an ExerciseBase with its place in a plan, so list and editor code can handle it through
 * the Exercise interface. Display name, description and URL come from the wrapped exercise and are
 * null when there is none. The superset tests compare subOrder with the group's stored bounds.
 */
package com.telnovia.mobile.android.app.workout.superset;

import com.telnovia.mobile.android.app.workout.Exercise;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;

import java.io.Serializable;
import java.util.List;

/**
 * One exercise of a plan day: the exercise, its key in the plan, its order, its place in a
 * superset (subOrder &gt; 0, with the group's smallest and largest subOrder), its set values and
 * whether it is checked in the editor.
 */
public class PlanExerciseDetail implements Exercise, Serializable {

	private static final long serialVersionUID = 1L;

	private ExerciseBase exercise;
	private PlanExerciseRef ref;
	private Integer order;
	/**
	 * Starts at 0, which means not in a superset, so hasSecondOrder stays false until setSubOrder
	 * gives a positive value.
	 */
	private Integer subOrder = Integer.valueOf(0);
	/**
	 * Both bounds start at 0 and have to be set on every member of a superset; while they are 0,
	 * no positive subOrder matches them, so first and last both stay false.
	 */
	private int minSubOrder;
	private int maxSubOrder;
	private Integer propId;
	private List<PlanExerciseRemParam> remarks;
	private boolean checked;

	public PlanExerciseDetail() {
	}

	/**
	 * Copies fields, not objects: the exercise, the ref and the remarks list are shared with
	 * other, so a change to one of them shows in both; checked is copied as it stands.
	 */
	public PlanExerciseDetail(PlanExerciseDetail other) {
		this.exercise = other.exercise;
		this.ref = other.ref;
		this.order = other.order;
		this.subOrder = other.subOrder;
		this.minSubOrder = other.minSubOrder;
		this.maxSubOrder = other.maxSubOrder;
		this.propId = other.propId;
		this.remarks = other.remarks;
		this.checked = other.checked;
	}

	public ExerciseBase getExercise() {
		return exercise;
	}

	public void setExercise(ExerciseBase exercise) {
		this.exercise = exercise;
	}

	public PlanExerciseRef getRef() {
		return ref;
	}

	public void setRef(PlanExerciseRef ref) {
		this.ref = ref;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = Integer.valueOf(order);
	}

	public Integer getSubOrder() {
		return subOrder;
	}

	public void setSubOrder(int subOrder) {
		this.subOrder = Integer.valueOf(subOrder);
	}

	public void setMinSubOrder(int minSubOrder) {
		this.minSubOrder = minSubOrder;
	}

	public void setMaxSubOrder(int maxSubOrder) {
		this.maxSubOrder = maxSubOrder;
	}

	public Integer getPropId() {
		return propId;
	}

	public void setPropId(Integer propId) {
		this.propId = propId;
	}

	public List<PlanExerciseRemParam> getRemarks() {
		return remarks;
	}

	public void setRemarks(List<PlanExerciseRemParam> remarks) {
		this.remarks = remarks;
	}

	/** In a superset when the sub-order is positive. */
	public boolean hasSecondOrder() {
		// A null subOrder counts as not being in a superset.
		return subOrder != null && subOrder.intValue() > 0;
	}

	@Override
	public boolean isInSuperset() {
		return hasSecondOrder();
	}

	@Override
	public boolean isFirstInSuperset() {
		// For a group with subOrders 1, 2 and 3 and minSubOrder 1, only the member at 1 is first;
		// with maxSubOrder 3, only the member at 3 is last.
		return hasSecondOrder() && subOrder.intValue() == minSubOrder;
	}

	@Override
	public boolean isLastInSuperset() {
		return hasSecondOrder() && subOrder.intValue() == maxSubOrder;
	}

	@Override
	public Integer getGroupId() {
		// The group key is order, so exercises grouped together are those with equal order.
		return order;
	}

	public boolean isChecked() {
		return checked;
	}

	public void toggleChecked() {
		checked = !checked;
	}

	@Override
	public String getDisplayName() {
		return exercise == null ? null : exercise.getDisplayName();
	}

	@Override
	public String getDescription() {
		return exercise == null ? null : exercise.getDescription();
	}

	@Override
	public String getUrl() {
		return exercise == null ? null : exercise.getUrl();
	}
}
