/*
 * Builds the text for sharing a suite by filling the suite_share_text string resource with the
 * suite name, the tags and a web link that carries the suite id.
 */
package com.telnovia.mobile.android.app.workout;

import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;

public final class SuiteShareText {

	public static String buildSuiteShareText(Integer id, String suiteName, String tags) {
		String shareText = String.format(AndroidUtils.getString(R.string.suite_share_text), 
				suiteName, tags, 
				"http://app.fitness-share.example/suite/listSuite.jsp?id=" + id);
		
		return shareText;
	}
}
