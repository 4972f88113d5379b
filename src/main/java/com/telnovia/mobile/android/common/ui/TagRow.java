/*
 * One row item holding up to three tags, filled by TagPopulateRunnable.
 */
package com.telnovia.mobile.android.common.ui;

import com.telnovia.mobile.android.app.workout.suite.vo.Tag;

import java.util.ArrayList;
import java.util.List;

final class TagRow {
	List<Tag> tags;
	
	TagRow() {
		this.tags = new ArrayList<Tag>();
	}
}
