/*
 * Two-part key of suite id and filter id for TTSFValue. It is compared by value, so equal pairs
 * act as the same hash key. The setters make it mutable, so a key stored in a hashed collection
 * must not change.
 */
package com.telnovia.as.exercise.po;

import java.io.Serializable;

public class TTSFValueId implements Serializable {

	/** 
	* @field serialVersionUID
	*/
	private static final long serialVersionUID = -2017191156158256073L;
	private Integer fsuiteId;
	private Integer ffilterId;
	
	public TTSFValueId() {
	}
	
	public TTSFValueId(Integer fsuiteId, Integer ffilterId) {
		this.fsuiteId = fsuiteId;
		this.ffilterId = ffilterId;
	}
	
	/**
	 * Each part matches when both are null, the same reference, or both non-null and equal. A null
	 * on only one side gives false.
	 */
	public boolean equals(Object other) {
		if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof TTSFValueId) ) return false;
		TTSFValueId castOther = ( TTSFValueId ) other; 
		 
		return ( (this.getFsuiteId() == castOther.getFsuiteId()) || ( this.getFsuiteId() != null && castOther.getFsuiteId() != null && this.getFsuiteId().equals(castOther.getFsuiteId()) ) )
		 && ( (this.getFfilterId() == castOther.getFfilterId() ) || (this.getFfilterId() != null && castOther.getFfilterId() != null && this.getFfilterId().equals(castOther.getFfilterId())));
	}
	   
	public int hashCode() {
		// 17/37 fold with null counting as 0, so suite 1 and filter 2 give (17*37+1)*37+2 = 23312.
		int result = 17;
	    
		result = 37 * result + ( getFsuiteId() == null ? 0 : this.getFsuiteId().hashCode() );
		result = 37 * result + ( getFfilterId() == null ? 0 : this.getFfilterId().hashCode() );
		return result;
	}
	  
    /** 
    * @return the ffilterId
    */
    public Integer getFfilterId() {
        return ffilterId;
    }
    
    /** 
    * @param ffilterId the ffilterId to set
    */
    public void setFfilterId(Integer ffilterId) {
        this.ffilterId = ffilterId;
    }
    
    /** 
    * @return the fsuiteId
    */
    public Integer getFsuiteId() {
        return fsuiteId;
    }
    
    /** 
    * @param fsuiteId the fsuiteId to set
    */
    public void setFsuiteId(Integer fsuiteId) {
        this.fsuiteId = fsuiteId;
    }

}
