/*
 * Holds one day row keyed by fid and exposes it through the IUpdate methods, with no referenced or
 * extra files. getUpdateSQL passes eight column values and a flag, which comes from comparing
 * ffirstVersion with the current version. getMaxDataVersion uses fversion, or a value built from
 * fid when fversion is null. fid is set only through setFid, so it must be set before either path
 * runs.
 */
package com.telnovia.as.exercise.po;

import com.telnovia.as.update.IUpdate;
import com.telnovia.mobile.android.common.util.SqlBuilder;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.List;

public class TTSDay implements IUpdate, Serializable {
    private static final long serialVersionUID = -5862900833919484455L;
    /**
     * Row key: written as FID and passed alone as the key; no constructor sets it.
     */
    private Integer fid;
    /**
     * Written as the FOrder column but not part of the key, unlike the step row, whose order
     * belongs to its composite key.
     */
    private Integer forder;
    private String fname;
    private String fnameL1;
    private String fnameL2;
    private Integer fflag;
    /**
     * Not written as a column; it only chooses the flag that getUpdateSQL passes.
     */
    private Integer ffirstVersion;
    private Integer fversion;
    private String fdesginDesc;

    // Constructors

    /** default constructor */
    public TTSDay() {
    }

    /** minimal constructor */
    public TTSDay(Integer forder, String fname) {
        // Sets only forder and fname; fid and ffirstVersion stay null.
        this.forder = forder;
        this.fname = fname;
    }

    /** full constructor */
    public TTSDay(Integer forder, String fname, String fnameL1, String fnameL2,
            Integer fflag, Integer ffirstVersion, Integer fversion,
            String fdesginDesc) {
        this.forder = forder;
        this.fname = fname;
        this.fnameL1 = fnameL1;
        this.fnameL2 = fnameL2;
        this.fflag = fflag;
        this.ffirstVersion = ffirstVersion;
        this.fversion = fversion;
        this.fdesginDesc = fdesginDesc;
    }

    @Override
    public List<String> getExtraFiles() {
        // Returns null; a day has no extra files.
        return null;
    }

    // Property accessors

    public String getFdesginDesc() {
        return this.fdesginDesc;
    }

    public Integer getFfirstVersion() {
        return this.ffirstVersion;
    }

    public Integer getFflag() {
        return this.fflag;
    }

    public Integer getFid() {
        return this.fid;
    }

    @Override
    public int getFirstDataVersion() {
        // Unboxes ffirstVersion, so a null field throws NullPointerException.
        return this.ffirstVersion;
    }

    public String getFname() {
        return this.fname;
    }

    public String getFnameL1() {
        return this.fnameL1;
    }

    public String getFnameL2() {
        return this.fnameL2;
    }

    public Integer getForder() {
        return this.forder;
    }

    public Integer getFversion() {
        return this.fversion;
    }

    @Override
    public int getMaxDataVersion() {
        // Uses fversion when set; otherwise 500000 + fid, e.g. fid 21 gives 500021. The fallback
        // needs a non-null fid.
        return fversion != null ? fversion : 500000 + fid.intValue();
    }

    @Override
    public List<String> getRefFiles() {
        // Returns null rather than a list, so callers must check before iterating.
        return null;
    }

    @Override
    public String getUniqueCode() {
        return null;
    }

    @Override
    public String getUpdateSQL(String refPreffix) {
        // True when ffirstVersion is at or below AppConfig's current version, e.g. 6 against 6
        // gives true.
        boolean available = ffirstVersion.intValue() <= AppConfig.getInstance()
                .getCurrentVersion();
        // Eight column names and eight values are matched by index. No column holds a file path,
        // so no value gets the "sd:" prefix. FID with fid is the only key pair.
        return SqlBuilder.buildStatement("T_T_S_Day",
                new String[] { "FID ", "FOrder ", "FName ", "FName_l1 ",
                        "FName_l2 ", "FFlag", "FVersion", "FDesginDesc" },
                new Object[] { fid, forder, fname, fnameL1, fnameL2, fflag,
                        fversion, fdesginDesc }, available, new String[] { "FID" },
                new Object[] { fid });
    }

    public void setFdesginDesc(String fdesginDesc) {
        this.fdesginDesc = fdesginDesc;
    }

    public void setFfirstVersion(Integer ffirstVersion) {
        this.ffirstVersion = ffirstVersion;
    }

    public void setFflag(Integer fflag) {
        this.fflag = fflag;
    }

    public void setFid(Integer fid) {
        // The only way to set the key used by getUpdateSQL and the getMaxDataVersion fallback.
        this.fid = fid;
    }

    @Override
    public void setFirstDataVersion(int version) {
        this.ffirstVersion = version;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFnameL1(String fnameL1) {
        this.fnameL1 = fnameL1;
    }

    public void setFnameL2(String fnameL2) {
        this.fnameL2 = fnameL2;
    }

    public void setForder(Integer forder) {
        this.forder = forder;
    }

    public void setFversion(Integer fversion) {
        this.fversion = fversion;
    }

}
