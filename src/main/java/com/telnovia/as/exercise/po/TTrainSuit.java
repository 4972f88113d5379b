/*
 * Holds one row of the T_Train_Suit table as a serializable object and exposes it through IUpdate,
 * so an update process can read the row's version range, the files it refers to and the SQL that
 * writes it. Plain getters and setters carry the columns. getFirstDataVersion, getMaxDataVersion
 * and getUpdateSQL derive their answers from ffirstVersion, fversion and fid. getUpdateSQL also
 * reads the current version from the AppConfig singleton, so its output depends on that shared
 * state at the moment it is called.
 */
package com.telnovia.as.exercise.po;

import com.telnovia.as.update.IUpdate;
import com.telnovia.mobile.android.common.util.SqlBuilder;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TTrainSuit implements IUpdate, Serializable {
	private static final long serialVersionUID = 5041861557980339824L;
	private Integer fid;
	private String fnumber;
	private String fname;
	private String fnameL1;
	private String fnameL2;
	private String fdiscription;
	private String fdiscriptionL1;
	private String fdiscriptionL2;
	private String ficon;
	private Integer flevel;
	private Integer fdetailId;
	private Integer fflag;
	/**
	 * ffirstVersion must be set before getFirstDataVersion or getUpdateSQL is called, because both
	 * unbox it with intValue and a null value throws NullPointerException.
	 */
	private Integer ffirstVersion;
	private Integer fversion;
	private String fdesginDesc;
	private Integer fperiod;
	
	public TTrainSuit() {
	}
	
	/**
	 * Sets only the number and name; every other column, including fid and ffirstVersion, stays
	 * null.
	 */
	public TTrainSuit(String fnumber, String fname) {
		this.fnumber = fnumber;
		this.fname = fname;
	}
	
	public TTrainSuit(String fnumber, String fname, String fnameL1, String fnameL2, String fdiscription, String fdiscriptionL1, String fdiscriptionL2, String ficon, Integer flevel, Integer fdetailId, Integer fflag, Integer ffirstVersion, Integer fversion, String fdesginDesc, Integer fperiod) {
		this.fnumber = fnumber;
		this.fname = fname;
		this.fnameL1 = fnameL1;
		this.fnameL2 = fnameL2;
		this.fdiscription = fdiscription;
		this.fdiscriptionL1 = fdiscriptionL1;
		this.fdiscriptionL2 = fdiscriptionL2;
		this.ficon = ficon;
		this.flevel = flevel;
		this.fdetailId = fdetailId;
		this.fflag = fflag;
		this.ffirstVersion = ffirstVersion;
		this.fversion = fversion;
		this.fdesginDesc = fdesginDesc;
		this.fperiod = fperiod;
	}

	/**
	 * Reports no extra files by returning null rather than an empty list.
	 */
	@Override
	public List<String> getExtraFiles() {
		return null;
	}

	public String getFdesginDesc() {
		return fdesginDesc;
	}

	public Integer getFdetailId() {
		return fdetailId;
	}

	public String getFdiscription() {
		return fdiscription;
	}

	public String getFdiscriptionL1() {
		return fdiscriptionL1;
	}

	public String getFdiscriptionL2() {
		return fdiscriptionL2;
	}

	public Integer getFfirstVersion() {
		return ffirstVersion;
	}

	public Integer getFflag() {
		return fflag;
	}

	public String getFicon() {
		return ficon;
	}

	public Integer getFid() {
		return fid;
	}

	@Override
	public int getFirstDataVersion() {
		return ffirstVersion.intValue();
	}

	public Integer getFlevel() {
		return flevel;
	}

	public String getFname() {
		return fname;
	}

	public String getFnameL1() {
		return fnameL1;
	}

	public String getFnameL2() {
		return fnameL2;
	}

	public String getFnumber() {
		return fnumber;
	}

	public Integer getFperiod() {
		return fperiod;
	}

	public Integer getFversion() {
		return fversion;
	}

	/**
	 * Uses fversion when present; otherwise it falls back to 900000 plus fid, so fid must be
	 * non-null in that case. For example, fversion null and fid 12 gives 900012, while fversion 7
	 * gives 7 whatever fid is.
	 */
	@Override
	public int getMaxDataVersion() {
		return (fversion != null ? fversion.intValue() : (900000 + fid.intValue()));
	}

	/**
	 * Builds a new one-element list holding ficon, so a null icon gives a list containing null,
	 * not an empty list.
	 */
	@Override
	public List<String> getRefFiles() {
		List<String> list = new ArrayList<String>();
		list.add(ficon);
		return list;
	}

	@Override
	public String getUniqueCode() {
		return null;
	}

	/**
	 * needInsert is true when the row's first version is at or below the app's current version:
	 * ffirstVersion 3 with current version 5 gives true, and 6 gives false. The flag goes to
	 * SqlBuilder.buildStatement together with the column names, the values and FID as the key
	 * column.
	 */
	@Override
	public String getUpdateSQL(String comments) {
		boolean needInsert = (ffirstVersion.intValue() <= AppConfig
				.getInstance().getCurrentVersion());
		// The value array must stay aligned with the column array index by index. ficon is written
		// with an sd: prefix here, while getRefFiles returns it without the prefix.
		return SqlBuilder.buildStatement("T_Train_Suit", new String[] {
				"FID ", "FNumber ", "FName ", "FName_l1 ", "FName_l2 ",
				"FDiscription ", "FDiscription_l1 ", "FDiscription_l2 ",
				"FIcon ", "FLevel ", "FDetailID ", "FFlag ", "FVersion",
				"FDesginDesc", "FPeriod" }, new Object[] { fid, fnumber, fname,
				fnameL1, fnameL2, fdiscription, fdiscriptionL1, fdiscriptionL2,
				"sd:" + ficon, flevel, fdetailId, fflag, fversion, fdesginDesc, fperiod },
				needInsert, new String[] {
				"FID" }, new Object[] { fid });
	}

	public void setFdesginDesc(String fdesginDesc) {
		this.fdesginDesc = fdesginDesc;
	}

	public void setFdetailId(Integer fdetailId) {
		this.fdetailId = fdetailId;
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

	public void setFicon(String ficon) {
		this.ficon = ficon;
	}

	public void setFid(Integer fid) {
		this.fid = fid;
	}

	/**
	 * Autoboxes the int into ffirstVersion, so after this call getFirstDataVersion no longer meets
	 * a null.
	 */
	@Override
	public void setFirstDataVersion(int ffirstVersion) {
		this.ffirstVersion = ffirstVersion;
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

	public void setFnumber(String fnumber) {
		this.fnumber = fnumber;
	}

	public void setFperiod(Integer fperiod) {
		this.fperiod = fperiod;
	}

	public void setFversion(Integer fversion) {
		this.fversion = fversion;
	}

}
