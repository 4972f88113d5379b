/*
 * Parcelable creator that rebuilds TrainDay objects through TrainDay's Parcel constructor and
 * allocates typed TrainDay arrays.
 */
package com.telnovia.mobile.android.app.workout.suite.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrainDayCreator implements Parcelable.Creator {
		@Override
		public final Object createFromParcel(Parcel in) {
			return new TrainDay(in);
		}

		@Override
		public final Object[] newArray(int size) {
			return new TrainDay[size];
		}
	}
