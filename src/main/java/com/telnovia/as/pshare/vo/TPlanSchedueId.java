/*
 * Composite key of a plan schedule entry that pairs a guid with a day id and gives value equality
 * with a matching hash, so it can serve as a map or set key.
 */
package com.telnovia.as.pshare.vo;

import java.io.Serializable;

public class TPlanSchedueId implements Serializable {

	private static final long serialVersionUID = -4313938045926148116L;
	
	private String fguid;
	private Integer fdayId;

	public TPlanSchedueId() {
	}

	public TPlanSchedueId(String fguid, Integer fdayId) {
		this.fguid = fguid;
		this.fdayId = fdayId;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TPlanSchedueId))
			return false;
		TPlanSchedueId castOther = (TPlanSchedueId) other;

		// Each part matches when both sides are null, or when both are non-null and equal, so two
		// keys with null guids and day id 3 are equal.
		return ((this.getFguid() == castOther.getFguid()) || (this.getFguid() != null
				&& castOther.getFguid() != null && this.getFguid().equals(
				castOther.getFguid())))
				&& ((this.getFdayId() == castOther.getFdayId()) || (this
						.getFdayId() != null
						&& castOther.getFdayId() != null && this.getFdayId()
						.equals(castOther.getFdayId())));
	}

	public Integer getFdayId() {
		return fdayId;
	}

	public String getFguid() {
		return fguid;
	}

	@Override
	public int hashCode() {
		// Starts at 17 and folds in each part by multiplying by 37, using 0 for null; a null guid
		// with day id 3 gives 37*17+0=629, then 37*629+3=23276. Changing a part through a setter
		// after the key is placed in a hash collection changes this value.
		int result = 17;

		result = 37 * result + (getFguid() == null ? 0 : this.getFguid().hashCode());
		result = 37 * result + (getFdayId() == null ? 0 : this.getFdayId().hashCode());
		return result;
	}

	public void setFdayId(Integer fdayId) {
		this.fdayId = fdayId;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}
}
