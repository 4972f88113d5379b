/*
 * Holds a two-part key, a string and an integer, as a serializable value whose equality and hash
 * cover both parts, so keys built separately with the same values match.
 */
package com.telnovia.as.pshare.vo;

import java.io.Serializable;

/**
 * TFitPDoId entity.
 */

public class TFitPDoId implements Serializable {

	// Fields

	private static final long serialVersionUID = 2880135994976533179L;
	private String fguid;
	private Integer fid;

	// Constructors

	/** default constructor */
	public TFitPDoId() {
	}

	/** full constructor */
	public TFitPDoId(String fguid, Integer fid) {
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
	 * Equal only when both parts match, each being either null on both sides or equal by value.
	 * For example, ("g",5) equals ("g",5) but not ("g",null).
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TFitPDoId))
			return false;
		TFitPDoId castOther = (TFitPDoId) other;

		return ((this.getFguid() == castOther.getFguid()) || (this.getFguid() != null
				&& castOther.getFguid() != null && this.getFguid().equals(
				castOther.getFguid())))
				&& ((this.getFid() == castOther.getFid()) || (this.getFid() != null
						&& castOther.getFid() != null && this.getFid().equals(
						castOther.getFid())));
	}

	/**
	 * Starts at 17 and folds each part as 37*result + hash, with 0 for null. Both parts null gives
	 * 17*37*37 = 23,273.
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
