/*
 * Holds one exercise-detail row of a fitness plan, keyed by a TFitPDetailId that carries the guid,
 * plan, day and exercise-reference ids. As an IBackUp it builds its insert SQL for the plan detail
 * table through TableNames.buildInsertSql.
 */
package com.telnovia.as.pshare.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;

public class TFitPDetail implements IBackUp, Serializable {
	private static final long serialVersionUID = 611498705798567479L;
	/**
	 * Composite key whose four parts fill the first four columns of getInsertSql.
	 */
	private TFitPDetailId id;
	private String facount;
	private Integer fexerciseOrder;
	private Integer fexerSecOrder;
	private Integer fexerciseProps;
	private Integer fversion;

	public TFitPDetail() {
	}

	/**
	 * Leaves the secondary order, props and version null.
	 */
	public TFitPDetail(TFitPDetailId id, String facount,
			Integer fexerciseOrder) {
		this.id = id;
		this.facount = facount;
		this.fexerciseOrder = fexerciseOrder;
	}

	public TFitPDetail(TFitPDetailId id, String facount,
			Integer fexerciseOrder, Integer fexerSecOrder,
			Integer fexerciseProps, Integer fversion) {
		this.id = id;
		this.facount = facount;
		this.fexerciseOrder = fexerciseOrder;
		this.fexerSecOrder = fexerSecOrder;
		this.fexerciseProps = fexerciseProps;
		this.fversion = fversion;
	}

	public String getFacount() {
		return this.facount;
	}

	public Integer getFexerSecOrder() {
		return this.fexerSecOrder;
	}

	public Integer getFexerciseOrder() {
		return this.fexerciseOrder;
	}

	public Integer getFexerciseProps() {
		return this.fexerciseProps;
	}

	public Integer getFversion() {
		return this.fversion;
	}

	public TFitPDetailId getId() {
		return this.id;
	}
	
	/**
	 * Puts the key's four parts first and then the row's own fields, in the same order as the
	 * column names; a null id writes null into all four key columns. For example, an id with guid
	 * g, plan 1, day 2 and reference 3 writes g, 1, 2 and 3 into FGUID, FPlanID, FDayID and
	 * FExerRefID.
	 */
	public String getInsertSql() {
		String[] cn = new String[]{
			"FGUID",
			"FPlanID",
			"FDayID",
			"FExerRefID",
			"FAcount",
			"FExerciseOrder",
			"FExerSecOrder",
			"FExerciseProps",
			"FVersion"
		};
		
		Object[] val = new Object[]{
			id == null ? null : id.getFguid(),
			id == null ? null : id.getFplanId(),
			id == null ? null : id.getFdayId(),
			id == null ? null : id.getFexerRefId(),
		    facount,
		    fexerciseOrder,
		    fexerSecOrder,
		    fexerciseProps,
		    fversion
		};
		
		String sql = TableNames.buildInsertSql(TableNames.PLAN_DETAIL_TABLE, cn, val, null);
		return sql;
	}

	public void setFacount(String facount) {
		this.facount = facount;
	}

	public void setFexerSecOrder(Integer fexerSecOrder) {
		this.fexerSecOrder = fexerSecOrder;
	}

	public void setFexerciseOrder(Integer fexerciseOrder) {
		this.fexerciseOrder = fexerciseOrder;
	}

	public void setFexerciseProps(Integer fexerciseProps) {
		this.fexerciseProps = fexerciseProps;
	}

	public void setFversion(Integer fversion) {
		this.fversion = fversion;
	}

	public void setId(TFitPDetailId id) {
		this.id = id;
	}
}
