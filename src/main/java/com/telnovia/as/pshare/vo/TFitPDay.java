/*
 * Holds one day row of a fitness plan, keyed by a TFitPDayId made of a guid and an order. As an
 * IBackUp it renders itself as insert SQL for the plan day table. getInsertSql flattens the key
 * into two columns and passes the column and value arrays to TableNames.buildInsertSql.
 */
package com.telnovia.as.pshare.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;

public class TFitPDay implements IBackUp, Serializable {
	private static final long serialVersionUID = -1413552854643016789L;
	/**
	 * Composite key whose guid and order fill the FGUID and FOrder columns.
	 */
	private TFitPDayId id;
	private String facount;
	private Integer fid;
	private String fname;
	private String fnameL1;
	private String fnameL2;
	private Integer fflag;
	private Integer fversion;
	private String fdesginDesc;

	public TFitPDay() {
	}

	/**
	 * Leaves the localized names, flag, version and design text null.
	 */
	public TFitPDay(TFitPDayId id, String facount, Integer fid,
			String fname) {
		this.id = id;
		this.facount = facount;
		this.fid = fid;
		this.fname = fname;
	}

	public TFitPDay(TFitPDayId id, String facount, Integer fid,
			String fname, String fnameL1, String fnameL2, Integer fflag,
			Integer fversion, String fdesginDesc) {
		
		this.id = id;
		this.facount = facount;
		this.fid = fid;
		this.fname = fname;
		this.fnameL1 = fnameL1;
		this.fnameL2 = fnameL2;
		this.fflag = fflag;
		this.fversion = fversion;
		this.fdesginDesc = fdesginDesc;
	}

	public String getFacount() {
		return facount;
	}

	public String getFdesginDesc() {
		return fdesginDesc;
	}

	public Integer getFflag() {
		return fflag;
	}

	public Integer getFid() {
		return fid;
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

	public Integer getFversion() {
		return fversion;
	}

	public TFitPDayId getId() {
		return id;
	}

	/**
	 * The column and value arrays must stay aligned position by position, so a new column needs
	 * its value at the same index. A null id writes null for both FGUID and FOrder instead of
	 * throwing.
	 */
	public String getInsertSql() {
		String[] cn = new String[]{
			"FGUID",
			"FOrder",
			"FID",
			"FAcount",
			"FName",
			"FName_l1",
			"FName_l2",
			"FFlag",
			"FVersion",
			"FDesginDesc"			
		};
		
		Object[] val = new Object[]{
			id == null ? null : id.getFguid(),
			id == null ? null : id.getForder(),
		    fid,
		    facount,
		    fname,
		    fnameL1,
		    fnameL2,
		    fflag,
		    fversion,
		    fdesginDesc
		};
		
		String sql = TableNames.buildInsertSql(TableNames.PLAN_DAY_TABLE, cn, val, null);
		return sql;
	}

	public void setFacount(String facount) {
		this.facount = facount;
	}

	public void setFdesginDesc(String fdesginDesc) {
		this.fdesginDesc = fdesginDesc;
	}

	public void setFflag(Integer fflag) {
		this.fflag = fflag;
	}

	public void setFid(Integer fid) {
		this.fid = fid;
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

	public void setFversion(Integer fversion) {
		this.fversion = fversion;
	}

	public void setId(TFitPDayId id) {
		this.id = id;
	}
}
