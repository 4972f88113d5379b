/*
 * Holds one exercise row keyed by fid and exposes it through the IUpdate methods. Callers get
 * first and max data versions, the icon as a referenced file, the video as an extra file, and a
 * statement text from getUpdateSQL. No constructor sets fid, so setFid must run before the
 * statement is built. getUpdateSQL, getFirstDataVersion and getMaxDataVersion unbox ffirstVersion
 * or fversion, so those must be non-null before the calls. The other fields are getter and setter
 * pairs whose values go into the statement as columns.
 */
package com.telnovia.as.exercise.po;

import com.telnovia.as.update.IUpdate;
import com.telnovia.mobile.android.common.util.SqlBuilder;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TExerBase entity.
 */

public class TExerBase implements IUpdate, Serializable {

    // Fields

    private static final long serialVersionUID = -4893999996815888908L;
    /**
     * Row key: written as the FID column and passed alone as the key. Neither non-default
     * constructor sets it.
     */
    private Integer fid;
    private String fnumber;
    private String fname;
    private String fnameL1;
    private String fnameL2;
    private String fpyname;
    private String fdiscription;
    private String fdiscriptionL1;
    private String fdiscriptionL2;
    private String fnote;
    private String fnoteL1;
    private String fnoteL2;
    private String fchange;
    private String fchangeL1;
    private String fchangeL2;
    private String ficon;
    private Integer fexerciseType;
    private Integer fbody;
    private Integer feq;
    private String fvideo;
    private Integer flevel;
    private Integer fforce;
    private Integer fdataLevel;
    private Integer fflag;
    /**
     * Not written as a column; it only decides the flag that getUpdateSQL passes.
     */
    private Integer ffirstVersion;
    /**
     * Written as FVersion and returned as is by getMaxDataVersion.
     */
    private Integer fversion;

    // Constructors

    /** default constructor */
    public TExerBase() {
    }

    /** minimal constructor */
    public TExerBase(String fnumber, String fname) {
        // Sets only fnumber and fname; the rest stays null, including fid and ffirstVersion, which
        // getUpdateSQL needs.
        this.fnumber = fnumber;
        this.fname = fname;
    }

    /** full constructor */
    public TExerBase(String fnumber, String fname, String fnameL1,
            String fnameL2, String fpyname, String fdiscription,
            String fdiscriptionL1, String fdiscriptionL2, String fnote,
            String fnoteL1, String fnoteL2, String fchange, String fchangeL1,
            String fchangeL2, String ficon, Integer fexerciseType,
            Integer fbody, Integer feq, String fvideo, Integer flevel,
            Integer fforce, Integer fdataLevel, Integer fflag,
            Integer ffirstVersion, Integer fversion) {
        // Copies every field except fid, which still has to be set through setFid.
        this.fnumber = fnumber;
        this.fname = fname;
        this.fnameL1 = fnameL1;
        this.fnameL2 = fnameL2;
        this.fpyname = fpyname;
        this.fdiscription = fdiscription;
        this.fdiscriptionL1 = fdiscriptionL1;
        this.fdiscriptionL2 = fdiscriptionL2;
        this.fnote = fnote;
        this.fnoteL1 = fnoteL1;
        this.fnoteL2 = fnoteL2;
        this.fchange = fchange;
        this.fchangeL1 = fchangeL1;
        this.fchangeL2 = fchangeL2;
        this.ficon = ficon;
        this.fexerciseType = fexerciseType;
        this.fbody = fbody;
        this.feq = feq;
        this.fvideo = fvideo;
        this.flevel = flevel;
        this.fforce = fforce;
        this.fdataLevel = fdataLevel;
        this.fflag = fflag;
        this.ffirstVersion = ffirstVersion;
        this.fversion = fversion;
    }

    /**
     * Returns a new one-element list holding the video path, which may be null. Unlike the icon,
     * this path goes into the statement without the "sd:" prefix.
     */
    @Override
    public List<String> getExtraFiles() {
        List<String> result = new ArrayList<String>();
        result.add(fvideo);
        return result;
    }

    public Integer getFbody() {
        return this.fbody;
    }

    // Property accessors

    public String getFchange() {
        return this.fchange;
    }

    public String getFchangeL1() {
        return this.fchangeL1;
    }

    public String getFchangeL2() {
        return this.fchangeL2;
    }

    public Integer getFdataLevel() {
        return this.fdataLevel;
    }

    public String getFdiscription() {
        return this.fdiscription;
    }

    public String getFdiscriptionL1() {
        return this.fdiscriptionL1;
    }

    public String getFdiscriptionL2() {
        return this.fdiscriptionL2;
    }

    public Integer getFeq() {
        return this.feq;
    }

    public Integer getFfirstVersion() {
        return this.ffirstVersion;
    }

    public Integer getFflag() {
        return this.fflag;
    }

    public Integer getFforce() {
        return this.fforce;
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

    public Integer getFlevel() {
        return this.flevel;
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

    public String getFnote() {
        return this.fnote;
    }

    public String getFnoteL1() {
        return this.fnoteL1;
    }

    public String getFnoteL2() {
        return this.fnoteL2;
    }

    public String getFnumber() {
        return this.fnumber;
    }

    public String getFpyname() {
        return this.fpyname;
    }

    public Integer getFversion() {
        return this.fversion;
    }

    public String getFvideo() {
        return this.fvideo;
    }

    /**
     * Returns fversion with no key-based fallback, unlike the step, equipment and day rows; a null
     * fversion throws NullPointerException on unboxing.
     */
    @Override
    public int getMaxDataVersion() {
        return this.fversion;
    }

    /**
     * Returns a new one-element list holding the icon path, which may be null.
     */
    @Override
    public List<String> getRefFiles() {
        List<String> result = new ArrayList<String>();
        result.add(ficon);
        return result;
    }

    /**
     * Returns null; this row supplies no unique code.
     */
    @Override
    public String getUniqueCode() {
        return null;
    }

    @Override
    public String getUpdateSQL(String refPreffix) {
        // True when ffirstVersion is at or below AppConfig's current version, e.g. 3 against 4
        // gives true and 5 against 4 gives false.
        boolean available = ffirstVersion.intValue() <= AppConfig.getInstance()
                .getCurrentVersion();
        // Twenty-five column names and twenty-five values are matched by index, so a column added
        // to the first array needs its value at the same position in the second. Only the icon
        // gets the "sd:" prefix, and a null icon becomes the text "sd:null". FID with fid is
        // passed as the only key pair.
        return SqlBuilder.buildStatement(
                "t_exer_base",
                new String[] { "FID", "FNumber", " FName", " FName_l1",
                        " FName_l2 ", " FPYName ", "FDiscription",
                        "FDiscription_l1", "FDiscription_l2", "FNote ",
                        "FNote_l1 ", "FNote_l2 ", "FChange ", "FChange_l1\t",
                        "FChange_l2 ", "FIcon", "FExerciseType", "FBody ",
                        "FEq", "FVideo", "FLevel", "FForce ", "FDataLevel ",
                        "FFlag", "FVersion" },
                new Object[] { fid, fnumber, fname, fnameL1, fnameL2, fpyname,
                        fdiscription, fdiscriptionL1, fdiscriptionL2, fnote,
                        fnoteL1, fnoteL2, fchange, fchangeL1, fchangeL2,
                        "sd:" + ficon,
                        fexerciseType, fbody, feq,
                        fvideo,
                        flevel, fforce, fdataLevel, fflag, fversion },
                available, new String[] { "FID" }, new Object[] { fid });
    }

    public Integer getfexerciseType() {
        return this.fexerciseType;
    }

    public void setFbody(Integer fbody) {
        this.fbody = fbody;
    }

    public void setFchange(String fchange) {
        this.fchange = fchange;
    }

    public void setFchangeL1(String fchangeL1) {
        this.fchangeL1 = fchangeL1;
    }

    public void setFchangeL2(String fchangeL2) {
        this.fchangeL2 = fchangeL2;
    }

    public void setFdataLevel(Integer fdataLevel) {
        this.fdataLevel = fdataLevel;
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

    public void setFeq(Integer feq) {
        this.feq = feq;
    }

    public void setFfirstVersion(Integer ffirstVersion) {
        this.ffirstVersion = ffirstVersion;
    }

    public void setFflag(Integer fflag) {
        this.fflag = fflag;
    }

    public void setFforce(Integer fforce) {
        this.fforce = fforce;
    }

    public void setFicon(String ficon) {
        this.ficon = ficon;
    }

    /**
     * The only way to set the key that getUpdateSQL writes and matches on.
     */
    public void setFid(Integer fid) {
        this.fid = fid;
    }

    @Override
    public void setFirstDataVersion(int version) {
        // Boxes the int into ffirstVersion, the same field that setFfirstVersion writes.
        this.ffirstVersion = version;
    }

    public void setFlevel(Integer flevel) {
        this.flevel = flevel;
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

    public void setFnote(String fnote) {
        this.fnote = fnote;
    }

    public void setFnoteL1(String fnoteL1) {
        this.fnoteL1 = fnoteL1;
    }

    public void setFnoteL2(String fnoteL2) {
        this.fnoteL2 = fnoteL2;
    }

    public void setFnumber(String fnumber) {
        this.fnumber = fnumber;
    }

    public void setFpyname(String fpyname) {
        this.fpyname = fpyname;
    }

    public void setFversion(Integer fversion) {
        this.fversion = fversion;
    }

    public void setFvideo(String fvideo) {
        this.fvideo = fvideo;
    }

    public void setfexerciseType(Integer fexerciseType) {
        this.fexerciseType = fexerciseType;
    }

}
