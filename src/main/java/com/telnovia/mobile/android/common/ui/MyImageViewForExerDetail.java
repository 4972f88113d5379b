/*
 * An ImageView that measures itself square, using its width for both sides, and remembers the last
 * resource id it was given.
 */
package com.telnovia.mobile.android.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageViewForExerDetail extends ImageView {
	public MyImageViewForExerDetail(Context context) {
		super(context);
	}

	public MyImageViewForExerDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageViewForExerDetail(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private float aspectRatio = 1.0f; // 宽高比

	private int imageResId;

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		imageResId = resId;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
		// an unconstrained width gives a 0 by 0 view.
		int width = getDefaultSize(0, widthMeasureSpec);
		setMeasuredDimension(width, width);

	}
}
