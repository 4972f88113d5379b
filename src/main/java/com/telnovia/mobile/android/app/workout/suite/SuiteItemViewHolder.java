/*
 * Groups the child views of one suite row into package-visible fields for whoever binds the row.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SuiteItemViewHolder {
	ImageView badgeImage;
	TextView countView;
	TextView daysView;
	ImageView coverImage;
	TextView levelView;
	TextView subtitleView;
	TextView titleView;
	ImageView thumbImage;
	View rootView;

	/**
	 * Parameter names differ from the fields they fill: vipFlagImage goes to badgeImage,
	 * thumbOverlayView to subtitleView, periodView to daysView, partnerView to countView and
	 * countView2 to levelView. coverImage and rootView stay null.
	 */
	public SuiteItemViewHolder(ImageView thumbImage2, ImageView vipFlagImage,
			TextView nameView, TextView thumbOverlayView, TextView periodView,
			TextView partnerView, TextView countView2) {
		thumbImage = thumbImage2;
		badgeImage = vipFlagImage;
		titleView = nameView;
		subtitleView = thumbOverlayView;
		daysView = periodView;
		countView = partnerView;
		levelView = countView2;
	}
}
