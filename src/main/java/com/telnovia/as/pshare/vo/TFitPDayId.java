/*
 * Composite key of TFitPDay, made of a guid string and an order number. Its equals and hashCode
 * are based on these values, so keys with the same parts match in hash-based collections.
 */
package com.telnovia.as.pshare.vo;

import java.io.Serializable;

public class TFitPDayId implements Serializable {
	private static final long serialVersionUID = -2320077790150462616L;
	private String fguid;
	private Integer forder;

	public TFitPDayId() {
	}

	public TFitPDayId(String fguid, Integer forder) {
		this.fguid = fguid;
		this.forder = forder;
	}

	/**
	 * Each part matches when both are null or when they are equal by equals; the instanceof check
	 * lets a subclass instance compare equal.
	 */
	public boolean equals(Object other) {
        if ( (this == other ) ) return true;
        if ( (other == null ) ) return false;
        if ( !(other instanceof TFitPDayId) ) return false;
        TFitPDayId castOther = ( TFitPDayId ) other; 
        
        return( (this.getFguid()==castOther.getFguid()) || ( this.getFguid()!=null && castOther.getFguid()!=null && this.getFguid().equals(castOther.getFguid()) ) )&& ( (this.getForder()==castOther.getForder()) || ( this.getForder()!=null && castOther.getForder()!=null && this.getForder().equals(castOther.getForder()) ) );
    }

	public String getFguid() {
		return fguid;
	}

	public Integer getForder() {
		return forder;
	}

	/**
	 * Starts at 17 and folds in each part with multiplier 37, counting null as 0; with both parts
	 * null the result is 37*(37*17) = 23273.
	 */
	public int hashCode() {
        int result = 17;        
        result = 37 * result + ( getFguid() == null ? 0 : this.getFguid().hashCode() );
        result = 37 * result + ( getForder()==null ? 0 : this.getForder().hashCode() );
        return result;
    }

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public void setForder(Integer forder) {
		this.forder = forder;
	}
}
