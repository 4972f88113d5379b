/*
 * Draws a row of dots spread evenly across the view's width and centred vertically. The dot at
 * currentIndex gets activeColor and the rest get inactiveColor, optionally over a grey pill-shaped
 * background. Radius, count, both colors and the background flag come from attributes 0 to 4 of
 * StyleableIds.styleableCheckBox. setCurrentIndex stores the index and triggers a redraw.
 */
package com.telnovia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telnovia.core.StyleableIds;

/**
 * 指示器
 */

public class FlipIndicatorView extends View{


	private float dotRadius = 10;//默认半径
	private int dotCount;//小圆点个数
	private int currentIndex;//当前索引
	/**
	 * As an ARGB int, -1 is opaque white, so an active color left unset draws white dots.
	 */
	private final int unsetColor = -1;
	private final int defaultColor = Color.parseColor("#e4e4e4");//默认未激活颜色
	int activeColor = unsetColor;//激活
	int inactiveColor = defaultColor;//未激活颜色
	int backgroundColor = Color.parseColor("#B2cfcfcf");
	private boolean showBackground = true;//显示背景与否


	public FlipIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray=context.obtainStyledAttributes(attrs, StyleableIds.styleableCheckBox);

		// The default of 10 is a raw pixel value, because getDimension returns its default
		// unconverted.
		dotRadius = typedArray.getDimension(2, 10);
		// Without the attribute, one dot is drawn.
		dotCount = typedArray.getInt(3, 1);

		activeColor = typedArray.getColor(0, unsetColor);
		inactiveColor = typedArray.getColor(1, defaultColor);

		showBackground = typedArray.getBoolean(4, true);
		typedArray.recycle();
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
		invalidate();
	}

	private void drawDots(Canvas canvas){

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		int w = getWidth();
		int h = getHeight();

		int paddingRight = getPaddingLeft();
		int paddingLeft = getPaddingRight();

		// The padded width is split into dotCount + 1 equal gaps and dot i is centred at spac * (i
		// + 1). For example, width 200, no padding and 3 dots give spac 50 and centres at 50, 100
		// and 150.
		float spac = (float)(w - paddingRight - paddingLeft) / (dotCount + 1);
		float centerY = (float) h / 2 ;

		for(int i = 0; i < dotCount; i++){
			// An index outside 0..dotCount-1 leaves every dot in the inactive color.
			if(i == currentIndex)
				paint.setColor(activeColor);
			else
				paint.setColor(inactiveColor);
			canvas.drawCircle(spac * i + spac, centerY, dotRadius, paint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(showBackground){
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(backgroundColor);
			RectF r = new RectF(0, 0, getWidth(), getHeight());
			// A corner radius of half the height rounds both ends fully, giving a pill shape.
			canvas.drawRoundRect(r, getHeight() / 2, getHeight() / 2, paint);
		}

		drawDots(canvas);
	}
}
