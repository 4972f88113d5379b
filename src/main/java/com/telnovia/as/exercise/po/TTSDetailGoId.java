/*
 * Composite key of three Integer parts used by TTSDetailGo. Its value-based equality lets two
 * instances holding the same numbers match as map or set keys. Every part is mutable through
 * setters, so an instance must not be changed while it sits in a hashed collection, or its stored
 * bucket no longer matches its hash.
 */
package com.telnovia.as.exercise.po;

import java.io.Serializable;

public class TTSDetailGoId implements Serializable {

	private static final long serialVersionUID = -8673441810738400746L;
	private Integer fid;
	 private Integer fdayId;
	 private Integer fexerOrder;

	   public TTSDetailGoId() {
	 }
		
	   /**
	    * Takes the three parts in the same order that TTSDetailGo writes them as key columns: FID,
	    * FDayId, FExerOrder.
	    */
	   public TTSDetailGoId(Integer fid, Integer fdayId, Integer fexerOrder) {
	        this.fid = fid;
	        this.fdayId = fdayId;
	        this.fexerOrder = fexerOrder;
	    }
	 
	   /**
	    * Compares each part null-safely. == covers the same reference and the case where both are
	    * null; otherwise both must be non-null and equal. A null on one side only gives false.
	    */
	   public boolean equals(Object other) {
		        if ( (this == other ) ) return true;
		        if ( (other == null ) ) return false;
		        if ( !(other instanceof TTSDetailGoId) ) return false;
		        TTSDetailGoId castOther = ( TTSDetailGoId ) other; 
		         
		        // Integer == compares references, so equal values held in distinct boxes fall
		        // through to equals() on the right-hand side of each clause.
		        return ( (this.getFid()==castOther.getFid()) || ( this.getFid()!=null && castOther.getFid()!=null && this.getFid().equals(castOther.getFid()) ) )
		 && ( (this.getFdayId()==castOther.getFdayId()) || ( this.getFdayId()!=null && castOther.getFdayId()!=null && this.getFdayId().equals(castOther.getFdayId()) ) )
		 && ( (this.getFexerOrder()==castOther.getFexerOrder()) || ( this.getFexerOrder()!=null && castOther.getFexerOrder()!=null && this.getFexerOrder().equals(castOther.getFexerOrder()) ) );
		   }
		   
		   public int hashCode() {
		         // Folds the parts with the 17/37 scheme, a null counting as 0 and an Integer
		         // hashing to its own value. fid 1, fdayId 2 and fexerOrder 3 give
		         // ((17*37+1)*37+2)*37+3 = 862547.
		         int result = 17;
		         
		         result = 37 * result + ( getFid() == null ? 0 : this.getFid().hashCode() );
		         result = 37 * result + ( getFdayId() == null ? 0 : this.getFdayId().hashCode() );
		         result = 37 * result + ( getFexerOrder() == null ? 0 : this.getFexerOrder().hashCode() );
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
}
