/*
 * Composite key of fid and forder, with equals and hashCode over both fields so that equal keys
 * hash the same.
 */
package com.telnovia.as.exercise.po;

import java.io.Serializable;

/**
 * 
 * T_Ex_B_Muscle	动作_训练部位
 * 
 */

public class TExBMuscleId implements Serializable {

	private static final long serialVersionUID = -3521016766173582464L;
	private Integer fid;
	private Integer forder;

	// Constructors
	public TExBMuscleId() {
	}

	public TExBMuscleId(Integer fid, Integer forder) {
		this.fid = fid;
		this.forder = forder;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TExBMuscleId))
			return false;
		TExBMuscleId castOther = (TExBMuscleId) other;

		// Each field matches when both are the same reference, both null, or equal by value; null
		// against a value does not match.
		return ((this.getFid() == castOther.getFid()) || (this.getFid() != null
				&& castOther.getFid() != null && this.getFid().equals(
				castOther.getFid())))
				&& ((this.getForder() == castOther.getForder()) || (this
						.getForder() != null && castOther.getForder() != null && this.getForder()
						.equals(castOther.getForder())));
	}

	/**
	 * @return the fid
	 */
	public Integer getFid() {
		return fid;
	}

	/**
	 * @return the forder
	 */
	public Integer getForder() {
		return forder;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Combines fields as 37 * (37 * 17 + fid) + forder, with null as 0; fid 1 and forder 2
		// give 630 and then 23312.
		int result = 17;

		result = 37 * result + (getFid() == null ? 0 : this.getFid().hashCode());
		result = 37 * result
				+ (getForder() == null ? 0 : this.getForder().hashCode());
		return result;
	}

	/**
	 * @param fid
	 *            the fid to set
	 */
	public void setFid(Integer fid) {
		this.fid = fid;
	}

	/**
	 * @param forder
	 *            the forder to set
	 */
	public void setForder(Integer forder) {
		this.forder = forder;
	}

}
