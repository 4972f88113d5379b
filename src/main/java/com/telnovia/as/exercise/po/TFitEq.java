/*
 * Holds one equipment row keyed by fid and exposes it through the IUpdate methods. Callers get
 * first and max data versions, the icon as its only referenced file, and a statement text from
 * getUpdateSQL. Neither non-default constructor sets fid, so setFid must run before getUpdateSQL,
 * or before getMaxDataVersion falls back on the key. ffirstVersion must be non-null for
 * getUpdateSQL and getFirstDataVersion, which unbox it.
 */
package com.telnovia.as.exercise.po;

import com.telnovia.as.update.IUpdate;
import com.telnovia.mobile.android.common.util.SqlBuilder;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TFitEq entity.
 */

public class TFitEq implements IUpdate, Serializable {

    // Fields

    private static final long serialVersionUID = -7543935935923066684L;
    /**
     * Row key: written as FID, passed alone as the key, and used for the max-version fallback.
     */
    private Integer fid;
    private String fnumber;
    private String fname;
    private String fnameL1;
    private String fnameL2;
    private Integer fisFamily;
    private String fdiscription;
    private String fdiscriptionL1;
    private String fdiscriptionL2;
    private Integer feqProp1;
    private Integer feqProp2;
    private String ficon;
    private Integer fflag;
    /**
     * Not written as a column; it only chooses the flag that getUpdateSQL passes.
     */
    private Integer ffirstVersion;
    private Integer fversion;

    // Constructors

    /** default constructor */
    public TFitEq() {
    }

    /** minimal constructor */
    public TFitEq(String fnumber, String fname) {
        // Sets only fnumber and fname; fid and ffirstVersion stay null, and getUpdateSQL needs
        // both.
        this.fnumber = fnumber;
        this.fname = fname;
    }

    /** full constructor */
    public TFitEq(String fnumber, String fname, String fnameL1,
            String fnameL2, Integer fisFamily, String fdiscription,
            String fdiscriptionL1, String fdiscriptionL2, Integer feqProp1,
            Integer feqProp2, String ficon, Integer fflag,
            Integer ffirstVersion, Integer fversion) {
        // Copies every field except fid.
        this.fnumber = fnumber;
        this.fname = fname;
        this.fnameL1 = fnameL1;
        this.fnameL2 = fnameL2;
        this.fisFamily = fisFamily;
        this.fdiscription = fdiscription;
        this.fdiscriptionL1 = fdiscriptionL1;
        this.fdiscriptionL2 = fdiscriptionL2;
        this.feqProp1 = feqProp1;
        this.feqProp2 = feqProp2;
        this.ficon = ficon;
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

    public Integer getFeqProp1() {
        return this.feqProp1;
    }

    public Integer getFeqProp2() {
        return this.feqProp2;
    }

    public Integer getFfirstVersion() {
        return this.ffirstVersion;
    }

    public Integer getFflag() {
        return this.fflag;
    }

    public String getFicon() {
        return this.ficon;
    }

    public Integer getFid() {
        return this.fid;
    }

    /**
     * Unboxes ffirstVersion, so a null field throws NullPointerException.
     */
    @Override
    public int getFirstDataVersion() {
        return this.ffirstVersion;
    }

    public Integer getFisFamily() {
        return this.fisFamily;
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

    public String getFnumber() {
        return this.fnumber;
    }

    public Integer getFversion() {
        return this.fversion;
    }

    @Override
    public int getMaxDataVersion() {
        // Uses fversion when set; otherwise 400000 + fid, e.g. fid 7 gives 400007. The fallback
        // needs a non-null fid.
        return fversion != null ? fversion : 400000 + fid.intValue();
    }

    @Override
    public List<String> getRefFiles() {
        // Returns a new one-element list holding the icon path, which may be null.
        List<String> result = new ArrayList<String>();
        result.add(ficon);
        return result;
    }

    @Override
    public String getUniqueCode() {
        return null;
    }

    @Override
    public String getUpdateSQL(String refPreffix) {
        // True when ffirstVersion is at or below AppConfig's current version, e.g. 2 against 2
        // gives true.
        boolean available = ffirstVersion.intValue() <= AppConfig.getInstance()
                .getCurrentVersion();
        // Fourteen column names and fourteen values are matched by index, so both arrays must
        // change together. The icon gets the "sd:" prefix, and a null icon becomes the text
        // "sd:null". FID with fid is passed as the only key pair.
        return SqlBuilder.buildStatement("T_Fit_Eq",
                new String[] { "FID", "FNumber ", "FName", "FName_l1",
                        "FName_l2", "FIsFamily", "FDiscription",
                        "FDiscription_l1", "FDiscription_l2", "FEqProp1",
                        "FEqProp2\t", "FIcon ", "FFlag", "FVersion" },
                new Object[] { fid, fnumber, fname, fnameL1, fnameL2,
                        fisFamily, fdiscription, fdiscriptionL1,
                        fdiscriptionL2, feqProp1, feqProp2,
                        "sd:" + ficon,
                        fflag, fversion },
                available, new String[] { "FID" }, new Object[] { fid });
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

    public void setFeqProp1(Integer feqProp1) {
        this.feqProp1 = feqProp1;
    }

    public void setFeqProp2(Integer feqProp2) {
        this.feqProp2 = feqProp2;
    }

    public void setFfirstVersion(Integer ffirstVersion) {
        this.ffirstVersion = ffirstVersion;
    }

    public void setFflag(Integer fflag) {
        this.fflag = fflag;
    }

    public void setFicon(String ficon) {
        this.ficon = ficon;
    }

    public void setFid(Integer fid) {
        // The only way to set the key that getUpdateSQL and the getMaxDataVersion fallback use.
        this.fid = fid;
    }

    @Override
    public void setFirstDataVersion(int version) {
        // Boxes the int into ffirstVersion, the same field that setFfirstVersion writes.
        this.ffirstVersion = version;
    }

    public void setFisFamily(Integer fisFamily) {
        this.fisFamily = fisFamily;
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

    public void setFnumber(String fnumber) {
        this.fnumber = fnumber;
    }

    public void setFversion(Integer fversion) {
        this.fversion = fversion;
    }

}
