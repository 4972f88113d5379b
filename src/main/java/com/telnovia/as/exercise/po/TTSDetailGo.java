/*
 * Carries the column values of one T_T_S_Detail_GO row, keyed by a three-part TTSDetailGoId, and
 * serves them through IUpdate. forder and fexerSecOrder are plain fields rather than id parts, so
 * they are written as values but not listed among the key columns. getUpdateSQL compares
 * ffirstVersion with AppConfig's current version and passes that flag, together with the column
 * and key arrays, to SqlBuilder. getMaxDataVersion returns fversion with no fallback, so both
 * fversion and ffirstVersion must be set before these calls.
 */
package com.telnovia.as.exercise.po;

import com.telnovia.as.update.IUpdate;
import com.telnovia.mobile.android.common.util.SqlBuilder;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.List;

public class TTSDetailGo implements IUpdate,Serializable {
	private static final long serialVersionUID = -8563764796605185572L;
    
    /**
    * @field id
    */
	 private TTSDetailGoId id;

    /**
    * @field forder
    */
	 private Integer forder;

    /**
    * @field fexerSecOrder
    */
	 private Integer fexerSecOrder;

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
    public TTSDetailGo() {
    }
	
    /** minimal constructor */
    public TTSDetailGo(TTSDetailGoId id, Integer forder, Integer fexerSecOrder) {
        // Sets only the key and the two order fields. fflag, ffirstVersion and fversion stay null
        // until their setters run, and until then unboxing in getMaxDataVersion and getUpdateSQL
        // throws NullPointerException.
        this.id = id;
        this.forder = forder;
        this.fexerSecOrder = fexerSecOrder;
    }
    
    /** full constructor */
    public TTSDetailGo(TTSDetailGoId id, Integer forder, Integer fexerSecOrder, 
    		Integer fflag, Integer ffirstVersion, Integer fversion) {
        // Fills every field, which is the form that lets getMaxDataVersion and getUpdateSQL run
        // without a null unboxing.
        this.id = id;
        this.forder = forder;
        this.fexerSecOrder = fexerSecOrder;
        this.fflag = fflag;
        this.ffirstVersion = ffirstVersion;
        this.fversion = fversion;
    }

   
    /**
    * @return the id
    */
    public TTSDetailGoId getId() {
        return this.id;
    }
    
    /**
    * @param id the id to set
    */
    public void setId(TTSDetailGoId id) {
        this.id = id;
    }

    /**
    * @return the forder
    */
    public Integer getForder() {
        return this.forder;
    }
    
    /**
    * @param forder the forder to set
    */
    public void setForder(Integer forder) {
        this.forder = forder;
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
        return 0;
    }

    public List<String> getRefFiles() {
        return null;
    }

    public String getUniqueCode() {
        return null;
    }
    
    public int getMaxDataVersion() {    
          // Unboxes fversion directly, so a null fversion throws NullPointerException. Unlike the
          // id-derived numbers in the related classes, there is no fallback here.
          return fversion;
    }

    public String getUpdateSQL(String step) {
        // True when ffirstVersion is at or below the current version from AppConfig. A null
        // ffirstVersion throws on unboxing before SqlBuilder is reached.
        boolean isNewVersion = ffirstVersion<=AppConfig.getInstance().getCurrentVersion();
        // Seven columns pair by index with seven values. The key arrays hold only the three
        // TTSDetailGoId parts, FID, FDayId and FExerOrder, read from id, which must be non-null.
        String sql =  SqlBuilder.buildStatement("T_T_S_Detail_GO",
                new String[]{"FID ","FDayId ","FExerOrder","FOrder","FExerSecOrder ","FFlag","FVersion"},
                new Object[]{id.getFid(),id.getFdayId(),id.getFexerOrder(),forder,fexerSecOrder,fflag,fversion},isNewVersion,
                new String[]{"FID ","FDayId ","FExerOrder"},new Object[]{id.getFid(),id.getFdayId(),id.getFexerOrder()});

        return sql;
    }
    
    @Override
    public void setFirstDataVersion(int ver)
    {
        
    }
}
