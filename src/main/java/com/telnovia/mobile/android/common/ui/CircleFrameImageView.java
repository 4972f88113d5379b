/*
 * Draws the ImageView's content clipped to a circle centred in the view, then paints a green ring
 * with a narrower white ring over the circle's edge. onMeasure derives the centre, clip path, both
 * paints and both radii from the measured size and the border dimension, and onDraw uses them, so
 * drawing relies on a measure pass having run first.
 */
package com.telnovia.mobile.android.common.ui;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片框
 * 
 */
public class CircleFrameImageView extends ImageView {
	private int viewWidth, viewHeight;
	private int size;// the smaller of the width and height
	private float borderWidth;
	private Path clipPath;
	private float centerX, centerY;
	private Paint borderPaint;
	private Paint ringPaint;
	private float outerRadius;
	private float innerRadius;
	/**
	 * Turns on anti-aliasing and bitmap filtering for everything drawn on the canvas, which
	 * smooths the clipped circle's edge.
	 */
	PaintFlagsDrawFilter drawFilter;

	public CircleFrameImageView(Context context) {
		super(context);
		init();
	}

	public CircleFrameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleFrameImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		borderWidth = getResources().getDimension(R.dimen.circle_frame_iv_width);
		drawFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.setDrawFilter(drawFilter);
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		// Restoring before the rings removes the clip, so the ring strokes can reach beyond the
		// clip circle out to the view's edge.
		canvas.restoreToCount(saveCount);

		canvas.drawCircle(centerX, centerY, outerRadius, borderPaint);
		canvas.drawCircle(centerX, centerY, innerRadius, ringPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		size = viewWidth < viewHeight ? viewWidth : viewHeight;
		centerX = viewWidth / 2f;
		centerY = viewHeight / 2f;
		float radius = size / 2f - borderWidth / 2;

		clipPath = new Path();
		clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);

		// initialize two Paints here
		borderPaint = new Paint();
		borderPaint.setColor(0xFF87C587);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth * 0.8f);

		ringPaint = new Paint();
		ringPaint.setColor(0xFFFFFFFF);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(borderWidth * 3 / 5f);

		// With size 100 and borderWidth 10: the clip radius is 45, the green stroke of 8 at radius
		// 46 covers 42 to 50, and the white stroke of 6 at radius 43 covers 40 to 46, lying over
		// the image's edge.
		outerRadius = size / 2f - borderWidth * 0.4f;
		innerRadius = size / 2f - borderWidth * 0.7f;
	}

}
