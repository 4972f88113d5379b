/*
 * Filters the selectable user list by the search text after each edit. The null check skips
 * filtering if text changes before the adapter exists. The other two callbacks do nothing.
 */
package com.telnovia.mobile.android.app.pshare;

import android.text.Editable;
import android.text.TextWatcher;

final class SelectUserTextWatcher implements TextWatcher {

	final SelectUserActivity activity;

	SelectUserTextWatcher(SelectUserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if(activity.selectAdapter != null)
			activity.selectAdapter.getFilter().filter(editable.toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
