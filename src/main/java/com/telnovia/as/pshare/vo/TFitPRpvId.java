/*
 * Holds a four-part key, a string and three integers, as a serializable value. Equality and
 * hashing cover all parts in one fixed order, so keys made separately from the same values are
 * interchangeable in maps and sets. All parts start null under the no-argument constructor. Null
 * parts are compared and hashed without throwing.
 */
package com.telnovia.as.pshare.vo;

import java.io.Serializable;

/**
 * TFitPRpvId entity.
 */

public class TFitPRpvId implements Serializable {

	// Fields

	private static final long serialVersionUID = 8042247696014634105L;
	private String fguid;
	private Integer fid;
	private Integer fsetOrder;
	private Integer fprop;

	// Constructors

	/** default constructor */
	public TFitPRpvId() {
	}

	/** full constructor */
	public TFitPRpvId(String fguid, Integer fid, Integer fsetOrder,
			Integer fprop) {
		this.fguid = fguid;
		this.fid = fid;
		this.fsetOrder = fsetOrder;
		this.fprop = fprop;
	}

	// Property accessors

	public String getFguid() {
		return this.fguid;
	}

	public Integer getFid() {
		return this.fid;
	}

	public Integer getFprop() {
		return this.fprop;
	}

	public Integer getFsetOrder() {
		return this.fsetOrder;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public void setFid(Integer fid) {
		this.fid = fid;
	}

	public void setFprop(Integer fprop) {
		this.fprop = fprop;
	}

	public void setFsetOrder(Integer fsetOrder) {
		this.fsetOrder = fsetOrder;
	}

	/**
	 * Matches part by part in the order fguid, fid, fsetOrder, fprop, and fails as soon as one
	 * pair differs. A pair matches when both sides are null or both are equal by value, so
	 * ("g",1,null,2) never equals ("g",1,0,2).
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TFitPRpvId))
			return false;
		TFitPRpvId castOther = (TFitPRpvId) other;

		return ((this.getFguid() == castOther.getFguid()) || (this.getFguid() != null
				&& castOther.getFguid() != null && this.getFguid().equals(
				castOther.getFguid())))
				&& ((this.getFid() == castOther.getFid()) || (this.getFid() != null
						&& castOther.getFid() != null && this.getFid().equals(
						castOther.getFid())))
				&& ((this.getFsetOrder() == castOther.getFsetOrder()) || (this
						.getFsetOrder() != null
						&& castOther.getFsetOrder() != null && this
						.getFsetOrder().equals(castOther.getFsetOrder())))
				&& ((this.getFprop() == castOther.getFprop()) || (this
						.getFprop() != null && castOther.getFprop() != null && this
						.getFprop().equals(castOther.getFprop())));
	}

	/**
	 * Starts at 17 and, for each part in the same order as equals, multiplies by 37 and adds the
	 * part's hash, or 0 for null. Keys equal under equals therefore always hash alike, and
	 * ("g",1,2,3) and ("g",1,3,2) usually land apart.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result
				+ (getFguid() == null ? 0 : this.getFguid().hashCode());
		result = 37 * result
				+ (getFid() == null ? 0 : this.getFid().hashCode());
		result = 37
				* result
				+ (getFsetOrder() == null ? 0 : this.getFsetOrder().hashCode());
		result = 37 * result
				+ (getFprop() == null ? 0 : this.getFprop().hashCode());
		return result;
	}

}
