/*
 * Holds one step row keyed by the composite TExBStepId and exposes it through the IUpdate methods.
 * Callers get first and max data versions, the picture and voice paths as referenced files, and a
 * statement text from getUpdateSQL. getUpdateSQL compares ffirstVersion with the app's current
 * version and passes the result to SqlBuilder as a flag, next to the column values and the
 * FID/FOrder key pair. getUpdateSQL and getFirstDataVersion both unbox ffirstVersion, so it must
 * be set before they run, through the full constructor or a setter.
 */
package com.telnovia.as.exercise.po;

import com.telnovia.as.update.IUpdate;
import com.telnovia.mobile.android.common.util.SqlBuilder;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TExBStep entity.
 */

public class TExBStep implements IUpdate, Serializable {

    // Fields

    private static final long serialVersionUID = -3984908395760586192L;
    /**
     * Composite key: its fid and forder are written as the FID and FOrder columns, passed again as
     * the key pair, and used by getMaxDataVersion when fversion is null.
     */
    private TExBStepId id;
    private String fname;
    private String fnameL1;
    private String fnameL2;
    private String fdiscription;
    private String fdiscriptionL1;
    private String fdiscriptionL2;
    private String fpic;
    private String fvoice;
    private Integer fflag;
    /**
     * Not written as a column; getUpdateSQL only compares it with the current version to choose
     * the flag it passes.
     */
    private Integer ffirstVersion;
    private Integer fversion;

    // Constructors

    /** default constructor */
    public TExBStep() {
    }

    /** minimal constructor */
    public TExBStep(TExBStepId id, String fname) {
        // Sets only the key and name; every other field stays null, including ffirstVersion, which
        // getUpdateSQL unboxes.
        this.id = id;
        this.fname = fname;
    }

    /** full constructor */
    public TExBStep(TExBStepId id, String fname, String fnameL1,
            String fnameL2, String fdiscription, String fdiscriptionL1,
            String fdiscriptionL2, String fpic, String fvoice, Integer fflag,
            Integer ffirstVersion, Integer fversion) {
        this.id = id;
        this.fname = fname;
        this.fnameL1 = fnameL1;
        this.fnameL2 = fnameL2;
        this.fdiscription = fdiscription;
        this.fdiscriptionL1 = fdiscriptionL1;
        this.fdiscriptionL2 = fdiscriptionL2;
        this.fpic = fpic;
        this.fvoice = fvoice;
        this.fflag = fflag;
        this.ffirstVersion = ffirstVersion;
        this.fversion = fversion;
    }

    @Override
    public List<String> getExtraFiles() {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    // Property accessors

    public String getFdiscription() {
        return this.fdiscription;
    }

    public String getFdiscriptionL1() {
        return this.fdiscriptionL1;
    }

    public String getFdiscriptionL2() {
        return this.fdiscriptionL2;
    }

    public Integer getFfirstVersion() {
        return this.ffirstVersion;
    }

    public Integer getFflag() {
        return this.fflag;
    }

    /**
     * Unboxes ffirstVersion, so a null field throws NullPointerException here.
     */
    @Override
    public int getFirstDataVersion() {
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

    public String getFpic() {
        return this.fpic;
    }

    public Integer getFversion() {
        return this.fversion;
    }

    public String getFvoice() {
        return this.fvoice;
    }

    public TExBStepId getId() {
        return this.id;
    }

    /**
     * Uses fversion when set; otherwise builds 300000 + fid * 10 + forder from the key, e.g. fid
     * 12 and forder 3 give 300000 + 120 + 3 = 300123. The fallback needs id, its fid and its
     * forder all non-null.
     */
    @Override
    public int getMaxDataVersion() {
        return fversion != null ? fversion
                : 300000 + id.getFid().intValue() * 10
                        + id.getForder().intValue();
    }

    /**
     * Returns a new two-element list, picture path first and voice path second; either entry may
     * be null.
     */
    @Override
    public List<String> getRefFiles() {
        List<String> result = new ArrayList<String>();
        result.add(fpic);
        result.add(fvoice);
        return result;
    }

    @Override
    public String getUniqueCode() {
        return null;
    }

    @Override
    public String getUpdateSQL(String refPreffix) {
        // True when the row's first version is at or below AppConfig's current version: first
        // version 5 against current 7 gives true, 8 against 7 gives false.
        boolean available = ffirstVersion.intValue() <= AppConfig.getInstance()
                .getCurrentVersion();
        // The twelve column names and twelve values are matched by index, so a new column needs
        // its value at the same position. Picture and voice paths get an "sd:" prefix, and a null
        // path becomes the text "sd:null" through string concatenation. The last two arrays pass
        // FID and FOrder with the key values.
        return SqlBuilder.buildStatement("T_Ex_B_Step",
                new String[] { "FID", "FOrder", "FName", "FName_l1",
                        "FName_l2", "FDiscription", "FDiscription_l1",
                        "FDiscription_l2", "FPic", "FVoice", "FFlag",
                        "FVersion" },
                new Object[] { this.id.getFid(), this.id.getForder(), fname,
                        fnameL1, fnameL2, fdiscription, fdiscriptionL1,
                        fdiscriptionL2, "sd:" + fpic, "sd:" + fvoice,
                        fflag, fversion },
                available, new String[] { "FID", "FOrder" },
                new Object[] { this.id.getFid(), this.id.getForder() });
    }

    public void setFdiscription(String fdiscription) {
        this.fdiscription = fdiscription;
    }

    public void setFdiscriptionL1(String fdiscriptionL1) {
        this.fdiscriptionL1 = fdiscriptionL1;
    }

    public void setFdiscriptionL2(String fdiscriptionL2) {
        this.fdiscriptionL2 = fdiscriptionL2;
    }

    public void setFfirstVersion(Integer ffirstVersion) {
        this.ffirstVersion = ffirstVersion;
    }

    public void setFflag(Integer fflag) {
        this.fflag = fflag;
    }

    /**
     * Boxes the int into ffirstVersion, the same field that setFfirstVersion writes and
     * getFirstDataVersion reads.
     */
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

    public void setFpic(String fpic) {
        this.fpic = fpic;
    }

    public void setFversion(Integer fversion) {
        this.fversion = fversion;
    }

    public void setFvoice(String fvoice) {
        this.fvoice = fvoice;
    }

    public void setId(TExBStepId id) {
        this.id = id;
    }

}
