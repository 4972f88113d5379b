/*
 * Holds a four-part composite key, made of one string and three integers, as a serializable value
 * object. Equality and hashing cover all four parts, so two keys with the same values match as map
 * keys or set members. Each part is set by the full constructor or a setter and read back
 * unchanged, and the no-argument constructor leaves all four null. The equals and hashCode methods
 * read the parts through the getters and handle null parts without throwing.
 */
package com.telnovia.as.pshare.vo;

import java.io.Serializable;

/**
 * TFitPDetailId entity.
 */

public class TFitPDetailId implements Serializable {

	// Fields

	private static final long serialVersionUID = 3506529955004887793L;
	/**
	 * Compared and hashed first; nothing in this class requires any of the four parts to be
	 * non-null.
	 */
	private String fguid;
	private Integer fplanId;
	private Integer fdayId;
	private Integer fexerRefId;

	// Constructors

	/** default constructor */
	public TFitPDetailId() {
	}

	/** full constructor */
	public TFitPDetailId(String fguid, Integer fplanId, Integer fdayId,
			Integer fexerRefId) {
		this.fguid = fguid;
		this.fplanId = fplanId;
		this.fdayId = fdayId;
		this.fexerRefId = fexerRefId;
	}

	// Property accessors

	public Integer getFdayId() {
		return this.fdayId;
	}

	public Integer getFexerRefId() {
		return this.fexerRefId;
	}

	public String getFguid() {
		return this.fguid;
	}

	public Integer getFplanId() {
		return this.fplanId;
	}

	public void setFdayId(Integer fdayId) {
		this.fdayId = fdayId;
	}

	public void setFexerRefId(Integer fexerRefId) {
		this.fexerRefId = fexerRefId;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public void setFplanId(Integer fplanId) {
		this.fplanId = fplanId;
	}

	/**
	 * Two keys are equal only when every part pairs up, each being either null on both sides or
	 * equal by value. For example, ("a",1,2,null) equals ("a",1,2,null) but not ("a",1,2,3),
	 * because a null part matches only null.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TFitPDetailId))
			return false;
		TFitPDetailId castOther = (TFitPDetailId) other;

		// For each part, a reference match short-circuits; otherwise both sides must be non-null
		// and equal by value.
		return ((this.getFguid() == castOther.getFguid()) || (this.getFguid() != null
				&& castOther.getFguid() != null && this.getFguid().equals(
				castOther.getFguid())))
				&& ((this.getFplanId() == castOther.getFplanId()) || (this
						.getFplanId() != null && castOther.getFplanId() != null && this
						.getFplanId().equals(castOther.getFplanId())))
				&& ((this.getFdayId() == castOther.getFdayId()) || (this
						.getFdayId() != null && castOther.getFdayId() != null && this
						.getFdayId().equals(castOther.getFdayId())))
				&& ((this.getFexerRefId() == castOther.getFexerRefId()) || (this
						.getFexerRefId() != null
						&& castOther.getFexerRefId() != null && this
						.getFexerRefId().equals(castOther.getFexerRefId())));
	}

	/**
	 * Folds the parts in a fixed order as 37*result + hash, starting from 17 and using 0 for null,
	 * so equal keys hash alike. With all parts null the result is 17*37^4 = 31,860,737; larger
	 * values wrap silently in int arithmetic.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result
				+ (getFguid() == null ? 0 : this.getFguid().hashCode());
		result = 37 * result
				+ (getFplanId() == null ? 0 : this.getFplanId().hashCode());
		result = 37 * result
				+ (getFdayId() == null ? 0 : this.getFdayId().hashCode());
		result = 37
				* result
				+ (getFexerRefId() == null ? 0 : this.getFexerRefId()
						.hashCode());
		return result;
	}

}
