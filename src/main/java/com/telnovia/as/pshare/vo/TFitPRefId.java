/*
 * Holds a two-part key, a string and an integer, as a serializable value with equality and hashing
 * over both parts, so separately built keys with equal values match.
 */
package com.telnovia.as.pshare.vo;

import java.io.Serializable;

/**
 * TFitPRefId entity.
 */

public class TFitPRefId implements Serializable {

	// Fields

	private static final long serialVersionUID = -7437151066575017549L;
	private String fguid;
	private Integer fid;

	// Constructors

	/** default constructor */
	public TFitPRefId() {
	}

	/** full constructor */
	public TFitPRefId(String fguid, Integer fid) {
		this.fguid = fguid;
		this.fid = fid;
	}

	// Property accessors

	public String getFguid() {
		return this.fguid;
	}

	public Integer getFid() {
		return this.fid;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public void setFid(Integer fid) {
		this.fid = fid;
	}

	/**
	 * Each part matches when both sides are null or both are equal by value. For example,
	 * ("g",null) equals ("g",null) but not ("g",0).
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TFitPRefId))
			return false;
		TFitPRefId castOther = (TFitPRefId) other;

		return ((this.getFguid() == castOther.getFguid()) || (this.getFguid() != null
				&& castOther.getFguid() != null && this.getFguid().equals(
				castOther.getFguid())))
				&& ((this.getFid() == castOther.getFid()) || (this.getFid() != null
						&& castOther.getFid() != null && this.getFid().equals(
						castOther.getFid())));
	}

	/**
	 * Combines fguid then fid as 37*result + hash, starting from 17, with 0 for null. For example,
	 * (null, 1) gives 37*(17*37) + 1 = 23,274.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result
				+ (getFguid() == null ? 0 : this.getFguid().hashCode());
		result = 37 * result
				+ (getFid() == null ? 0 : this.getFid().hashCode());
		return result;
	}

}
