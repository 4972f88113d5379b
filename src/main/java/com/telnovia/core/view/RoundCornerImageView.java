/*
 * ImageView that clips its drawing to a rounded rectangle with 10-pixel corner radii covering the
 * whole view before the image is drawn.
 */
package com.telnovia.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView{
	
	public RoundCornerImageView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	public RoundCornerImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Path clipPath = new Path();
		int w = this.getWidth();
		int h = this.getHeight();
		clipPath.addRoundRect(new RectF(0, 0, w, h), 10, 10, Path.Direction.CW);
		// The image content drawn by super is cut at the corners; the background is drawn before
		// onDraw and is not clipped.
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}
}
