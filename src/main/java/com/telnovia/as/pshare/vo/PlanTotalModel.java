/*
 * Pairs a PlanModel with a TFitShareRef so that both travel together in the upload and
 * receive-check calls of IPlanShareService.
 */
package com.telnovia.as.pshare.vo;

import java.io.Serializable;

public class PlanTotalModel implements Serializable {
	private static final long serialVersionUID = -1618257165497035046L;
	private PlanModel model;
	private TFitShareRef ref;

	public PlanModel getModel() {
		return model;
	}
	public TFitShareRef getRef() {
		return ref;
	}
	public void setModel(PlanModel model) {
		this.model = model;
	}
	public void setRef(TFitShareRef ref) {
		this.ref = ref;
	}
}
