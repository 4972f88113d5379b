/*
 * Holds a four-part key, a string and three integers, as a serializable value whose equality and
 * hash cover every part in the same order. The no-argument constructor leaves all parts null. The
 * equals and hashCode methods read the parts through the getters and handle null parts without
 * throwing, so keys work in hash-based collections.
 */
package com.telnovia.as.pshare.vo;

import java.io.Serializable;

/**
 * TFitPDorId entity.
 */

public class TFitPDorId implements Serializable {

	// Fields

	private static final long serialVersionUID = 1069191550433036376L;
	private String fguid;
	private Integer fid;
	private Integer fsetOrder;
	private Integer fprop;

	// Constructors

	/** default constructor */
	public TFitPDorId() {
	}

	/** full constructor */
	public TFitPDorId(String fguid, Integer fid, Integer fsetOrder,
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
	 * Equal only when all four parts pair up, each being either null on both sides or equal by
	 * value. For example, ("g",1,2,3) and ("g",1,2,4) differ only in fprop and are not equal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TFitPDorId))
			return false;
		TFitPDorId castOther = (TFitPDorId) other;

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
	 * Folds the parts in the order fguid, fid, fsetOrder, fprop as 37*result + hash, starting from
	 * 17, with 0 for null. Swapping two different values between fsetOrder and fprop therefore
	 * changes the hash, and all-null gives 17*37^4 = 31,860,737.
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
