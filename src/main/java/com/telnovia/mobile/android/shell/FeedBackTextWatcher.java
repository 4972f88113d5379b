/*
 * Keeps FeedBackActivity's countView equal to the feedback text's length after every edit; the
 * count is of the raw text, so spaces and line breaks count, unlike the trimmed emptiness check on
 * submit.
 */
package com.telnovia.mobile.android.shell;

import android.text.Editable;
import android.text.TextWatcher;

final class FeedBackTextWatcher implements TextWatcher {
	// Fields
	final FeedBackActivity activity;

	// Constructor
	FeedBackTextWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void afterTextChanged(Editable editable) {
		activity.countView.setText(String.valueOf(editable.length()));
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
		// not used
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int start, int count, int after) {
		// not used
	}
}
