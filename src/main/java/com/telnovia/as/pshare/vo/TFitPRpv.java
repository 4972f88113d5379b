/*
 * Holds a numeric value for an account under a four-part TFitPRpvId key and writes it as an SQL
 * insert for the plan-rpv table through the backup interface. getInsertSql pairs six column names
 * with the key parts and two fields by position, then calls TableNames.buildInsertSql without a
 * date pattern.
 */
package com.telnovia.as.pshare.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;

/**
 * TFitPRpv entity.
 */

public class TFitPRpv implements IBackUp, Serializable {

	// Fields

	private static final long serialVersionUID = -6767165036780054481L;
	private TFitPRpvId id;
	private String facount;
	/**
	 * Primitive, so the minimal constructor leaves it at 0.0 and the insert always carries a
	 * number in FValue.
	 */
	private double fvalue;

	// Constructors

	/** default constructor */
	public TFitPRpv() {
	}

	/** minimal constructor */
	public TFitPRpv(TFitPRpvId id, String facount) {
		this.id = id;
		this.facount = facount;
	}

	/** full constructor */
	public TFitPRpv(TFitPRpvId id, String facount, double fvalue) {
		this.id = id;
		this.facount = facount;
		this.fvalue = fvalue;
	}

	// Property accessors

	public String getFacount() {
		return this.facount;
	}

	public double getFvalue() {
		return this.fvalue;
	}

	public void setFacount(String facount) {
		this.facount = facount;
	}

	public void setFvalue(double fvalue) {
		this.fvalue = fvalue;
	}

	public TFitPRpvId getId() {
		return id;
	}

	public void setId(TFitPRpvId id) {
		this.id = id;
	}

	@Override
	public String getInsertSql() {
		String[] ps = { "FGUID", "FID", "FSetOrder", "FProp", "FAcount",
				"FValue" };

		// Null-guarded key parts stop a record without a key from throwing, and their nulls fill
		// the first four columns.
		Object[] vs = { id == null ? null : id.getFguid(),
				id == null ? null : id.getFid(),
				id == null ? null : id.getFsetOrder(),
				id == null ? null : id.getFprop(), this.facount, this.fvalue };

		return TableNames.buildInsertSql(TableNames.PLAN_RPV_TABLE, ps, vs,
				null);
	}

}
