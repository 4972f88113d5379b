/*
 * Three-part key of fid, set order and property for TTSRpv, whose parts feed both the SQL key
 * columns and the fallback version number. Equality and hashing use all three values. The setters
 * make it mutable, so a key held in a hashed collection must not be changed.
 */
package com.telnovia.as.exercise.po;

import java.io.Serializable;

public class TTSRpvId implements Serializable {

	/** 
	 * @field serialVersionUID
	 */
	private static final long serialVersionUID = 1190417720034216148L;
	private Integer fid;
	 private Integer fsetOrder;
	 private Integer fprop;

	   public TTSRpvId() {
	 }
		
	   /**
	    * Parts are taken in the order TTSRpv uses for its key columns: FID, FSetOrder, FProp.
	    */
	   public TTSRpvId(Integer fid, Integer fsetOrder, Integer fprop) {
	        this.fid = fid;
	        this.fsetOrder = fsetOrder;
	        this.fprop = fprop;
	    }
	 
	   public boolean equals(Object other) {
		        // Per-part null-safe match: the same reference or both null passes, a null on one
		        // side fails, and otherwise Integer.equals decides.
		        if ( (this == other ) ) return true;
		        if ( (other == null ) ) return false;
		        if ( !(other instanceof TTSRpvId) ) return false;
		        TTSRpvId castOther = ( TTSRpvId ) other; 
		         
		        return ( (this.getFid()==castOther.getFid()) || ( this.getFid()!=null && castOther.getFid()!=null && this.getFid().equals(castOther.getFid()) ) )
		 && ( (this.getFsetOrder()==castOther.getFsetOrder()) || ( this.getFsetOrder()!=null && castOther.getFsetOrder()!=null && this.getFsetOrder().equals(castOther.getFsetOrder()) ) )
		 && ( (this.getFprop()==castOther.getFprop()) || ( this.getFprop()!=null && castOther.getFprop()!=null && this.getFprop().equals(castOther.getFprop()) ) );
		   }
		   
		   public int hashCode() {
		         // 17/37 fold with null counting as 0, so fid 1, fsetOrder 2 and fprop 3 give
		         // 862547.
		         int result = 17;
		         
		         result = 37 * result + ( getFid() == null ? 0 : this.getFid().hashCode() );
		         result = 37 * result + ( getFsetOrder() == null ? 0 : this.getFsetOrder().hashCode() );
		         result = 37 * result + ( getFprop() == null ? 0 : this.getFprop().hashCode() );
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
	    * @return the fsetOrder
	    */
	    public Integer getFsetOrder() {
	        return this.fsetOrder;
	    }
	    
	    /**
	    * @param fsetOrder the fsetOrder to set
	    */
	    public void setFsetOrder(Integer fsetOrder) {
	        this.fsetOrder = fsetOrder;
	    }

	    /**
	    * @return the fprop
	    */
	    public Integer getFprop() {
	        return this.fprop;
	    }
	    
	    /**
	    * @param fprop the fprop to set
	    */
	    public void setFprop(Integer fprop) {
	        this.fprop = fprop;
	    }
}
