/*
 * Holds one record tied to an account string, a date, a plan, a plan day and an exercise, keyed by
 * a TFitPDoId, and turns itself into an SQL insert statement for the backup interface it
 * implements. getInsertSql pairs a fixed list of column names with the current field values by
 * position. It hands both lists, with a date pattern, to TableNames.buildInsertSql for the plan-do
 * table. The minimal constructor leaves fdo, fdoRecId and fversion null, and those are passed as
 * nulls.
 */
package com.telnovia.as.pshare.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;
import java.util.Date;

/**
 * TFitPDo entity.
 */

public class TFitPDo implements IBackUp, Serializable {

	// Fields

	private static final long serialVersionUID = -6046759736968595813L;
	/**
	 * Composite key whose two parts fill the first two insert columns; a null key passes null for
	 * both.
	 */
	private TFitPDoId id;
	private String facount;
	/**
	 * The only Date among the insert values, which is why getInsertSql passes a date pattern along
	 * with them.
	 */
	private Date fdate;
	private Integer fplanId;
	private Integer fplanDay;
	private Integer fexerPid;
	private Integer fdo;
	private Integer fdoRecId;
	private Integer fversion;

	// Constructors

	/** default constructor */
	public TFitPDo() {
	}

	/** minimal constructor */
	public TFitPDo(TFitPDoId id, String facount, Date fdate, Integer fplanId,
			Integer fplanDay, Integer fexerPid) {
		this.id = id;
		this.facount = facount;
		this.fdate = fdate;
		this.fplanId = fplanId;
		this.fplanDay = fplanDay;
		this.fexerPid = fexerPid;
	}

	/** full constructor */
	public TFitPDo(TFitPDoId id, String facount, Date fdate, Integer fplanId,
			Integer fplanDay, Integer fexerPid, Integer fdo, Integer fdoRecId,
			Integer fversion) {
		this.id = id;
		this.facount = facount;
		this.fdate = fdate;
		this.fplanId = fplanId;
		this.fplanDay = fplanDay;
		this.fexerPid = fexerPid;
		this.fdo = fdo;
		this.fdoRecId = fdoRecId;
		this.fversion = fversion;
	}

	// Property accessors

	public String getFacount() {
		return this.facount;
	}

	public Date getFdate() {
		return this.fdate;
	}

	public Integer getFdo() {
		return this.fdo;
	}

	public Integer getFdoRecId() {
		return this.fdoRecId;
	}

	public Integer getFexerPid() {
		return this.fexerPid;
	}

	public Integer getFplanDay() {
		return this.fplanDay;
	}

	public Integer getFplanId() {
		return this.fplanId;
	}

	public Integer getFversion() {
		return this.fversion;
	}

	public void setFacount(String facount) {
		this.facount = facount;
	}

	public void setFdate(Date fdate) {
		this.fdate = fdate;
	}

	public void setFdo(Integer fdo) {
		this.fdo = fdo;
	}

	public void setFdoRecId(Integer fdoRecId) {
		this.fdoRecId = fdoRecId;
	}

	public void setFexerPid(Integer fexerPid) {
		this.fexerPid = fexerPid;
	}

	public void setFplanDay(Integer fplanDay) {
		this.fplanDay = fplanDay;
	}

	public void setFplanId(Integer fplanId) {
		this.fplanId = fplanId;
	}

	public void setFversion(Integer fversion) {
		this.fversion = fversion;
	}

	public TFitPDoId getId() {
		return id;
	}

	public void setId(TFitPDoId id) {
		this.id = id;
	}

	/**
	 * Builds the insert from two parallel arrays whose order must agree: the name at index i is
	 * the column for the value at index i.
	 */
	@Override
	public String getInsertSql() {
		// Ten names for ten values; adding a field means adding it to both arrays at the same
		// position, for example FDate sits at index 3 in each.
		String[] ps = { "FGUID", "FID", "FAcount", "FDate", "FPlanID",
				"FPlanDay", "FExerPID", "FDo", "FDoRecID", "FVersion" };

		// Key parts go through a null guard, so a record with no key still yields a statement with
		// null in FGUID and FID instead of throwing.
		Object[] vs = { id == null ? null : id.getFguid(),
				id == null ? null : id.getFid(), this.facount, this.fdate,
				this.fplanId, this.fplanDay, this.fexerPid, this.fdo,
				this.fdoRecId, this.fversion };

		// The yyyy-MM-dd pattern travels with the values, and fdate is the one value of type Date.
		return TableNames.buildInsertSql(TableNames.PLAN_DO_TABLE, ps, vs,
				"yyyy-MM-dd");
	}

}
