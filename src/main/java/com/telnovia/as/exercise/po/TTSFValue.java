/*
 * Carries one t_t_s_f_value row, keyed by a suite and filter pair in TTSFValueId, with a String
 * fvalue, a flag and two version numbers, and serves it through IUpdate. getUpdateSQL compares
 * ffirstVersion with AppConfig's current version. It hands that flag, the five columns and the two
 * key columns to SqlBuilder. getMaxDataVersion uses fversion when it is set and otherwise derives
 * a number from the key, so id must be set first.
 */
package com.telnovia.as.exercise.po;

import com.telnovia.as.update.IUpdate;
import com.telnovia.mobile.android.common.util.SqlBuilder;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.List;

public class TTSFValue implements IUpdate,Serializable {
	private static final long serialVersionUID = 287458086098614994L;
    
    /**
    * @field id
    */
	 private TTSFValueId id;

    /**
    * @field fvalue
    */
	 private String fvalue;

    /**
    * @field fflag
    */
	 private Integer fflag;

    /**
    * @field ffirstVersion
    */
	 private Integer ffirstVersion;

    /**
    * @field fversion
    */
	 private Integer fversion;

    /** default constructor */
    public TTSFValue() {
    }
	
    /** minimal constructor */
    public TTSFValue(TTSFValueId id) {
        // Sets only the key. ffirstVersion stays null until setFirstDataVersion or
        // setFfirstVersion is called, and both getFirstDataVersion and getUpdateSQL need it.
        this.id = id;
    }
    
    /** full constructor */
    public TTSFValue(TTSFValueId id, String fvalue, Integer fflag, Integer ffirstVersion, Integer fversion) {
        this.id = id;
        this.fvalue = fvalue;
        this.fflag = fflag;
        this.ffirstVersion = ffirstVersion;
        this.fversion = fversion;
    }

   
    /**
    * @return the id
    */
    public TTSFValueId getId() {
        return this.id;
    }
    
    /**
    * @param id the id to set
    */
    public void setId(TTSFValueId id) {
        this.id = id;
    }

    /**
    * @return the fvalue
    */
    public String getFvalue() {
        return this.fvalue;
    }
    
    /**
    * @param fvalue the fvalue to set
    */
    public void setFvalue(String fvalue) {
        this.fvalue = fvalue;
    }

    /**
    * @return the fflag
    */
    public Integer getFflag() {
        return this.fflag;
    }
    
    /**
    * @param fflag the fflag to set
    */
    public void setFflag(Integer fflag) {
        this.fflag = fflag;
    }

    /**
    * @return the ffirstVersion
    */
    public Integer getFfirstVersion() {
        return this.ffirstVersion;
    }
    
    /**
    * @param ffirstVersion the ffirstVersion to set
    */
    public void setFfirstVersion(Integer ffirstVersion) {
        this.ffirstVersion = ffirstVersion;
    }

    /**
    * @return the fversion
    */
    public Integer getFversion() {
        return this.fversion;
    }
    
    /**
    * @param fversion the fversion to set
    */
    public void setFversion(Integer fversion) {
        this.fversion = fversion;
    }

    /**
     * Returns null, not an empty list, as getRefFiles and getUniqueCode below also do.
     */
    public List<String> getExtraFiles() {
        return null;
    }

    public int getFirstDataVersion() {
        // Unboxes ffirstVersion into an int, so a null value throws NullPointerException.
        return ffirstVersion;
    }

    public List<String> getRefFiles() {
        return null;
    }

    public String getUniqueCode() {
        return null;
    }

    @Override
    public void setFirstDataVersion(int ver)
    {
        this.ffirstVersion =ver;
    }
    
    
    public int getMaxDataVersion() {
        if(fversion!=null)
        {
            return fversion;
        }
        else
        {
           // The fallback is 700000 + fsuiteId*10 + ffilterId, so suite 12 and filter 3 give
           // 700123. Both key parts must be non-null or unboxing throws.
           return 700000+id.getFsuiteId()*10+id.getFfilterId(); 
        }
        
    }

    public String getUpdateSQL(String step) {
        // True when the first version is at or below the app's current version. The flag goes to
        // SqlBuilder unchanged.
        boolean isNewVersion = ffirstVersion<=AppConfig.getInstance().getCurrentVersion();
        // Values pair by index with the five columns. FSuiteID and FFilterID are repeated as the
        // key columns, taken from id, which must be non-null.
        String sql =  SqlBuilder.buildStatement("t_t_s_f_value",
                new String[]{"FSuiteID","FFilterID ","FValue ","FFlag ","FVersion "},
                new Object[]{id.getFsuiteId(),id.getFfilterId(),fvalue,fflag,fversion},isNewVersion,
                new String[]{"FSuiteID","FFilterID"},new Object[]{id.getFsuiteId(),id.getFfilterId()});

        return sql;
    }

}
