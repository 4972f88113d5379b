/*
 * Carries the column values of one t_t_s_detail row, keyed by a four-part TTSDetailId, and serves
 * them through IUpdate. getUpdateSQL reads the id parts and the plain fields and compares
 * ffirstVersion with the current version held by AppConfig. It then hands the table name, the
 * column and value arrays, that flag and the key columns to SqlBuilder. getMaxDataVersion prefers
 * fversion and otherwise derives a number from the id. So id must be set before either call, and
 * ffirstVersion must also be set before getUpdateSQL.
 */
package com.telnovia.as.exercise.po;

import com.telnovia.as.update.IUpdate;
import com.telnovia.mobile.android.common.util.SqlBuilder;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.List;

public class TTSDetail implements IUpdate,Serializable {
	private static final long serialVersionUID = 1830934303900121737L;
    
    /**
    * @field id
    */
	 private TTSDetailId id;

    /**
    * @field fexerciseId
    */
	 private Integer fexerciseId;

    /**
    * @field fexerciseParm
    */
	 private Integer fexerciseParm;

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
    public TTSDetail() {
    }
	
    /** minimal constructor */
    public TTSDetail(TTSDetailId id) {
        // Leaves every non-key field null, so ffirstVersion must be set before getFirstDataVersion
        // or getUpdateSQL, and getMaxDataVersion falls back to the id-based number.
        this.id = id;
    }
    
    /** full constructor */
    public TTSDetail(TTSDetailId id, Integer fexerciseId, Integer fexerciseParm, Integer fflag, Integer ffirstVersion, Integer fversion) {
        this.id = id;
        this.fexerciseId = fexerciseId;
        this.fexerciseParm = fexerciseParm;
        this.fflag = fflag;
        this.ffirstVersion = ffirstVersion;
        this.fversion = fversion;
    }

   
    /**
    * @return the id
    */
    public TTSDetailId getId() {
        return this.id;
    }
    
    /**
    * @param id the id to set
    */
    public void setId(TTSDetailId id) {
        this.id = id;
    }

    /**
    * @return the fexerciseId
    */
    public Integer getFexerciseId() {
        return this.fexerciseId;
    }
    
    /**
    * @param fexerciseId the fexerciseId to set
    */
    public void setFexerciseId(Integer fexerciseId) {
        this.fexerciseId = fexerciseId;
    }

    /**
    * @return the fexerciseParm
    */
    public Integer getFexerciseParm() {
        return this.fexerciseParm;
    }
    
    /**
    * @param fexerciseParm the fexerciseParm to set
    */
    public void setFexerciseParm(Integer fexerciseParm) {
        this.fexerciseParm = fexerciseParm;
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
     * Returns null rather than an empty list, as getRefFiles and getUniqueCode below also do, so
     * callers must check for null before iterating.
     */
    public List<String> getExtraFiles() {
        return null;
    }

    public int getFirstDataVersion() {
        
        // Unboxes ffirstVersion into the int return type, so a null value throws
        // NullPointerException here.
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
        // The int argument is autoboxed into the Integer field, so afterwards getFirstDataVersion
        // and getUpdateSQL no longer meet a null.
        this.ffirstVersion =ver;
    }

    public int getMaxDataVersion() {
        if(fversion!=null)
        {
            return fversion;
        }
        else
        {
           // With no stored version, derives one from the id as 600000 + fdayId*100 + fid, so
           // fdayId 3 and fid 5 give 600305. Both parts must be non-null, and rows that differ
           // only in fexerOrder or fexerSecOrder get the same number.
           return 600000+id.getFdayId()*100+id.getFid(); 
        }
        
    }

    public String getUpdateSQL(String step) {
        // Unboxing ffirstVersion throws NullPointerException when it is null. The result is true
        // when the first version is not newer than the app's current version, so 12 against a
        // current 15 gives true.
        boolean isNewVersion = ffirstVersion<=AppConfig.getInstance().getCurrentVersion();
        // Eight column names pair by index with eight values. The last two arrays hold only the
        // four composite-id columns and repeat their values, so id must be non-null.
        String sql =  SqlBuilder.buildStatement("t_t_s_detail",
                new String[]{"FID","FDayID ","FExerOrder ","FExerciseID ","FExerciseParm ","FFlag ","FVersion ","FExerSecOrder"},
                new Object[]{id.getFid(),id.getFdayId(),id.getFexerOrder(),fexerciseId,fexerciseParm,fflag,fversion,id.getFexerSecOrder()},isNewVersion,
                new String[]{"FID","FDayID","FExerOrder","FExerSecOrder"},new Object[]{id.getFid(),id.getFdayId(),id.getFexerOrder(),id.getFexerSecOrder()});

        return sql;
    }

}
