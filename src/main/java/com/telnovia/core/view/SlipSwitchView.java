/*
 * Two-position slide switch that draws a symbol in each half and then fills everything outside a
 * rounded rectangle with a solid color, leaving that rectangle as a window-like knob. Touches
 * update downX, moveX and touching. ACTION_UP sets checked from the half in which the finger
 * lifted, and each handled event calls invalidate so onDraw repositions the knob. onMeasure
 * derives halfWidth, viewHeight and symbolSize, which drawing and touch handling both depend on.
 */
package com.telnovia.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlipSwitchView extends View implements View.OnTouchListener {
	private float moveX;
	private float downX;
	private int halfWidth;
	private int viewHeight;
	private int symbolSize;
	private OnSwitchChangeListener listener;
	private boolean touching = false;
	/**
	 * When checked is true, the knob sits over the left half.
	 */
	private boolean checked = true;
	private boolean enabled = true;
	private boolean notifyOnChange = false;

	public SlipSwitchView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(0xB0E2FF);
		paint.setAntiAlias(true); // 设置画笔的抗锯齿效果
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(symbolSize);
		paint.setStrokeWidth(1);
		canvas.drawText("♂", halfWidth / 2 - symbolSize / 2, viewHeight * .9f,
				paint);
		canvas.drawText("♀", halfWidth * 3 / 2 - symbolSize / 2,
				viewHeight * .9f, paint);

		// While dragging, the knob is centered under the finger: with halfWidth 100 and moveX 130,
		// offset is 80. Past the full width it snaps to halfWidth.
		float offset = 0;
		if (touching) {
			if (moveX > halfWidth * 2) {
				offset = halfWidth;
			} else {
				offset = moveX - (halfWidth / 2);
			}
		} else {
			if (checked) {
				offset = 0;
			} else {
				offset = halfWidth;
			}
		}

		// Clamps to [0, halfWidth] so the knob stays inside the view; moveX 20 gives -30, which
		// becomes 0.
		if (offset < 0) {
			offset = 0;
		} else if (offset > halfWidth) {
			offset = halfWidth;
		}

		// The knob rectangle is inset by 10% of symbolSize horizontally and 5% vertically.
		float bl = offset + symbolSize * 0.1f;
		float bt = symbolSize * 0.05f;
		float br = offset + halfWidth - symbolSize * 0.1f;
		float bb = viewHeight - symbolSize * 0.05f;
		Path path = new Path();
		// Rounded outline with 10-pixel corners, built from straight edges joined by arcs in
		// 20-pixel boxes.
		path.moveTo(bl, bt + 10);
		path.lineTo(bl, bb - 10);
		path.arcTo(
				new RectF(bl, bb - 20, bl + 20, bb), 180, -90);
		path.lineTo(br - 10, bb);
		path.arcTo(
				new RectF(br - 20, bb - 20, br, bb), 90, -90);
		path.lineTo(br, bt + 10);
		path.arcTo(
				new RectF(br - 20, bt, br, bt + 20), 0, -90);
		path.lineTo(bl + 10, bt);
		path.arcTo(
				new RectF(bl, bt, bl + 20, bt + 20), 270, -90);
		path.lineTo(bl, bt + 10);
		path.close();
		// DIFFERENCE excludes the knob from the clip, so the fill covers only the area around it
		// and only the symbol under the knob stays visible.
		canvas.clipPath(path, Region.Op.DIFFERENCE);
		canvas.drawColor(0xFF123321);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		viewHeight = getDefaultSize(0, heightMeasureSpec);
		halfWidth = width / 2;
		// symbolSize is the smaller of half the width and the height, so each symbol fits in its
		// half.
		symbolSize = halfWidth < viewHeight ? halfWidth : viewHeight;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A disabled switch still consumes events, so nothing beneath it reacts.
		if (!enabled) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			downX = event.getX();
			moveX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			touching = true;
			moveX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			boolean oldChecked = checked;
			// Lifting in the right half unchecks the switch: with width 200, an x of 100 or more
			// gives false.
			if (event.getX() >= halfWidth) {
				checked = false;
			} else {
				checked = true;
			}

			if (notifyOnChange && oldChecked != checked) {
			}
			break;
		}
		invalidate();
		// Returning true keeps the gesture's later events coming to this view.
		return true;
	}

}
