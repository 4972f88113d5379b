/*
 * Serializable holder that pairs an exercise name with its property columns and its per-set value
 * arrays. DrawPlanTool reads each array by position, expecting it to follow the order of props.
 */
package com.telnovia.mobile.android.weibo.planpic;

import com.telnovia.mobile.android.app.base.data.ExerciseProp;

import java.io.Serializable;
import java.util.List;

public class ExerRecordInfo implements Serializable{
	
	private static final long serialVersionUID = 6920011384343036593L;
	private String exerName;
	private List<ExerciseProp> props;
	/**
	 * One double[] per set; a null or empty list is drawn as a placeholder line.
	 */
	private List<double[]> recordList;
	public ExerRecordInfo(String exerName, List<ExerciseProp> props,
			List<double[]> recordList) {
		this.exerName = exerName;
		this.props = props;
		this.recordList = recordList;
	}
	public String getExerName() {
		return exerName;
	}
	public List<ExerciseProp> getProps() {
		return props;
	}
	public List<double[]> getRecordList() {
		return recordList;
	}
	public void setExerName(String exerName) {
		this.exerName = exerName;
	}
	public void setProps(List<ExerciseProp> props) {
		this.props = props;
	}
	public void setRecordList(List<double[]> recordList) {
		this.recordList = recordList;
	}

}
