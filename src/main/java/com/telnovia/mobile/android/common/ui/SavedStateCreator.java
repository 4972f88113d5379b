/*
 * Parcelable creator that rebuilds ImagePageIndicator.SavedState from a parcel through its
 * two-argument constructor and makes typed arrays of it.
 */
package com.telnovia.mobile.android.common.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public final Object createFromParcel(final Parcel source) {
		return new ImagePageIndicator.SavedState(source, (byte) 0);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public final Object[] newArray(final int size) {
		return new ImagePageIndicator.SavedState[size];
	}
}
