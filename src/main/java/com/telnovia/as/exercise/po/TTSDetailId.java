/*
 * Four-part composite key for TTSDetail, whose parts also fill the FID, FDayID, FExerOrder and
 * FExerSecOrder columns and the key values in its SQL. TTSDetail's fallback version reads fid and
 * fdayId from it. equals and hashCode use all four parts, so instances with equal numbers are
 * interchangeable as hash keys. Changing one through a setter while it is stored in a hashed
 * collection breaks lookup.
 */
package com.telnovia.as.exercise.po;

import java.io.Serializable;

public class TTSDetailId implements Serializable {

	/** 
	 * @field serialVersionUID
	 */
	private static final long serialVersionUID = 7463433442414807033L;
	private Integer fid;
	private Integer fdayId;
	private Integer fexerOrder;
	private Integer fexerSecOrder;
	
	/**
	 * Leaves all four parts null, so the setters must supply at least fid and fdayId before
	 * TTSDetail derives a version or builds SQL from this key.
	 */
	public TTSDetailId() {
	}
	
	public TTSDetailId(Integer fid, Integer fdayId, Integer fexerOrder, Integer fexerSecOrder) {
	   this.fid = fid;
	   this.fdayId = fdayId;
	   this.fexerOrder = fexerOrder;
	   this.fexerSecOrder = fexerSecOrder;
	}
	
	/**
	 * Matches each of the four parts null-safely: == accepts the same reference or both null;
	 * otherwise both sides must be non-null and equal. Any single mismatch returns false.
	 */
	public boolean equals(Object other) {
		if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof TTSDetailId) ) return false;
		TTSDetailId castOther = ( TTSDetailId ) other; 
		 
		return ( (this.getFid()==castOther.getFid()) || ( this.getFid()!=null && castOther.getFid()!=null && this.getFid().equals(castOther.getFid()) ) )
		 && ( (this.getFdayId()==castOther.getFdayId()) || ( this.getFdayId()!=null && castOther.getFdayId()!=null && this.getFdayId().equals(castOther.getFdayId()) ) )
		 && ( (this.getFexerOrder()==castOther.getFexerOrder()) || ( this.getFexerOrder()!=null && castOther.getFexerOrder()!=null && this.getFexerOrder().equals(castOther.getFexerOrder()) ) )
		 && ( (this.getFexerSecOrder()==castOther.getFexerSecOrder()) || ( this.getFexerSecOrder()!=null && castOther.getFexerSecOrder()!=null && this.getFexerSecOrder().equals(castOther.getFexerSecOrder()) ) );
	}
	   
	public int hashCode() {
	     // 17/37 fold over the four parts, with null counting as 0. fid 1, fdayId 2, fexerOrder 3
	     // and fexerSecOrder 4 give 862547*37+4 = 31914243.
	     int result = 17;
	     
	     result = 37 * result + ( getFid() == null ? 0 : this.getFid().hashCode() );
	     result = 37 * result + ( getFdayId() == null ? 0 : this.getFdayId().hashCode() );
	     result = 37 * result + ( getFexerOrder() == null ? 0 : this.getFexerOrder().hashCode() );
	     result = 37 * result + ( getFexerSecOrder() == null ? 0 : this.getFexerSecOrder().hashCode() );
	     return result;
	}
	   
    /**
    * @return the fid
    */
    public Integer getFid() {
        return this.fid;
    }
    
    /**
    * @param fid the fid to set
    */
    public void setFid(Integer fid) {
        this.fid = fid;
    }

    /**
    * @return the fdayId
    */
    public Integer getFdayId() {
        return this.fdayId;
    }
    
    /**
    * @param fdayId the fdayId to set
    */
    public void setFdayId(Integer fdayId) {
        this.fdayId = fdayId;
    }

    /**
    * @return the fexerOrder
    */
    public Integer getFexerOrder() {
        return this.fexerOrder;
    }
    
    /**
    * @param fexerOrder the fexerOrder to set
    */
    public void setFexerOrder(Integer fexerOrder) {
        this.fexerOrder = fexerOrder;
    }

    /**
    * @return the fexerSecOrder
    */
    public Integer getFexerSecOrder() {
        return this.fexerSecOrder;
    }
    
    /**
    * @param fexerSecOrder the fexerSecOrder to set
    */
    public void setFexerSecOrder(Integer fexerSecOrder) {
        this.fexerSecOrder = fexerSecOrder;
    }

}
