/*
 * Orders rpv entries ascending by the set order held in their composite id.
 */
package com.telnovia.mobile.android.app.pshare;

import com.telnovia.as.pshare.vo.TFitPRpv;

import java.util.Comparator;

final class SetOrderComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj1) {
		TFitPRpv tfitprpv = (TFitPRpv)obj;
		TFitPRpv tfitprpv1 = (TFitPRpv)obj1;
		return tfitprpv.getId().getFsetOrder().compareTo(tfitprpv1.getId().getFsetOrder());
	}
}
