/*
 * Carries one t_t_s_rpv row, keyed by the three-part TTSRpvId, with a primitive double fvalue, a
 * flag and two version numbers, exposed through IUpdate. getUpdateSQL compares ffirstVersion with
 * AppConfig's current version. It passes that flag, six columns and three key columns to
 * SqlBuilder. getMaxDataVersion returns fversion when it is set and otherwise builds a number from
 * the key parts, so id must be set before either call.
 */
package com.telnovia.as.exercise.po;

import com.telnovia.as.update.IUpdate;
import com.telnovia.mobile.android.common.util.SqlBuilder;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.List;

public class TTSRpv implements IUpdate,Serializable {
	private static final long serialVersionUID = 1807826524594022947L;
    
    /**
    * @field id
    */
	 private TTSRpvId id;

    /**
    * @field fvalue
    */
    	 private double fvalue;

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
    public TTSRpv() {
    }
	
    /** minimal constructor */
    public TTSRpv(TTSRpvId id) {
        // fvalue keeps its default 0.0 here, since a primitive double cannot be null, while the
        // Integer fields stay null.
        this.id = id;
    }
    
    /** full constructor */
    public TTSRpv(TTSRpvId id, double fvalue, Integer fflag, Integer ffirstVersion, Integer fversion) {
        this.id = id;
        this.fvalue = fvalue;
        this.fflag = fflag;
        this.ffirstVersion = ffirstVersion;
        this.fversion = fversion;
    }

   
    /**
    * @return the id
    */
    public TTSRpvId getId() {
        return this.id;
    }
    
    /**
    * @param id the id to set
    */
    public void setId(TTSRpvId id) {
        this.id = id;
    }

    /**
    * @return the fvalue
    */
    public double getFvalue() {
        return this.fvalue;
    }
    
    /**
    * @param fvalue the fvalue to set
    */
    public void setFvalue(double fvalue) {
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

    public List<String> getExtraFiles() {
        return null;
    }

    public int getFirstDataVersion() {
        // Unboxing a null ffirstVersion throws NullPointerException, so it must be set first
        // through the full constructor or a setter.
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
           // The fallback is 800000 + fid*100 + fsetOrder*10 + fprop, so fid 4, fsetOrder 2 and
           // fprop 1 give 800421. All three key parts must be non-null.
           return 800000+id.getFid()*100+id.getFsetOrder()*10+id.getFprop(); 
        }
        
    }

    public String getUpdateSQL(String step) {
        // True when ffirstVersion does not exceed the current version from AppConfig. A null
        // ffirstVersion throws on unboxing.
        boolean isNewVersion = ffirstVersion<=AppConfig.getInstance().getCurrentVersion();
        // fvalue is autoboxed to Double in the value array. The key arrays repeat the three id
        // parts in the order FID, FSetOrder, FProp.
        String sql =  SqlBuilder.buildStatement("t_t_s_rpv",
                new String[]{"FID","FSetOrder ","FProp ","FValue ","FFlag ","FVersion "},
                new Object[]{id.getFid(),id.getFsetOrder(),id.getFprop(),fvalue,fflag,fversion},isNewVersion,
                new String[]{"FID","FSetOrder ","FProp "},new Object[]{id.getFid(),id.getFsetOrder(),id.getFprop()});

        return sql;
    }
}
