/*
 * Bundles one fitness plan with its child rows (days, references, details, schedules and rpv
 * entries) so that a whole plan can be serialized as one object. The setters store the lists as
 * given and the getters return them, so callers share the same list instances.
 */
package com.telnovia.as.pshare.vo;

import java.io.Serializable;
import java.util.List;

public class PlanModel implements Serializable {
	private static final long serialVersionUID = -3333763324494227488L;
	/**
	 * All parts start null until set.
	 */
	private TFitnessPlan plan;
	private List<TFitPDay> dayList;
	private List<TFitPRef> refList;
	private List<TFitPDetail> detailList;
	private List<TPlanSchedue> schedueList;
	private List<TFitPRpv> rpvList;
	
	public List<TFitPDay> getDayList() {
		return dayList;
	}
	public List<TFitPDetail> getDetailList() {
		return detailList;
	}
	public TFitnessPlan getPlan() {
		return plan;
	}
	public List<TFitPRef> getRefList() {
		return refList;
	}
	public List<TFitPRpv> getRpvList() {
		return rpvList;
	}
	public List<TPlanSchedue> getSchedueList() {
		return schedueList;
	}
	public void setDayList(List<TFitPDay> dayList) {
		this.dayList = dayList;
	}
	public void setDetailList(List<TFitPDetail> detailList) {
		this.detailList = detailList;
	}
	public void setPlan(TFitnessPlan plan) {
		this.plan = plan;
	}
	public void setRefList(List<TFitPRef> refList) {
		this.refList = refList;
	}
	public void setRpvList(List<TFitPRpv> rpvList) {
		this.rpvList = rpvList;
	}
	public void setSchedueList(List<TPlanSchedue> schedueList) {
		this.schedueList = schedueList;
	}
}
