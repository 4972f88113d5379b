/*
 * Holds a numeric value for an account under a four-part TFitPDorId key, with an optional version,
 * and produces an SQL insert for the plan-do-ref table through the backup interface. getInsertSql
 * lines up seven column names with the key parts and fields by position. It then calls
 * TableNames.buildInsertSql without a date pattern, since none of the values is a date.
 */
package com.telnovia.as.pshare.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;

/**
 * TFitPDor entity.
 */

public class TFitPDor implements IBackUp, Serializable {

	// Fields

	private static final long serialVersionUID = -3929419535933836100L;
	private TFitPDorId id;
	private String facount;
	/**
	 * A primitive double, so it defaults to 0.0 under the minimal constructor and is never null in
	 * the insert, whereas fversion stays null there.
	 */
	private double fvalue;
	private Integer fversion;

	// Constructors

	/** default constructor */
	public TFitPDor() {
	}

	/** minimal constructor */
	public TFitPDor(TFitPDorId id, String facount) {
		this.id = id;
		this.facount = facount;
	}

	/** full constructor */
	public TFitPDor(TFitPDorId id, String facount, double fvalue,
			Integer fversion) {
		this.id = id;
		this.facount = facount;
		this.fvalue = fvalue;
		this.fversion = fversion;
	}

	// Property accessors

	public String getFacount() {
		return this.facount;
	}

	public double getFvalue() {
		return this.fvalue;
	}

	public Integer getFversion() {
		return this.fversion;
	}

	public void setFacount(String facount) {
		this.facount = facount;
	}

	public void setFvalue(double fvalue) {
		this.fvalue = fvalue;
	}

	public void setFversion(Integer fversion) {
		this.fversion = fversion;
	}

	public TFitPDorId getId() {
		return id;
	}

	public void setId(TFitPDorId id) {
		this.id = id;
	}

	@Override
	public String getInsertSql() {
		String[] ps = { "FGUID", "FID", "FSetOrder", "FProp", "FAcount",
				"FValue", "FVersion" };

		// Each of the four key parts passes a null guard, so a missing key yields nulls in the
		// first four columns, in the same order as the names array.
		Object[] vs = { id == null ? null : id.getFguid(),
				id == null ? null : id.getFid(),
				id == null ? null : id.getFsetOrder(),
				id == null ? null : id.getFprop(), this.facount, this.fvalue,
				this.fversion };

		return TableNames.buildInsertSql(TableNames.PLAN_DO_REF_TABLE, ps, vs,
				null);

	}

}
