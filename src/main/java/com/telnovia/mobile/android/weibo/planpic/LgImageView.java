/*
 * An ImageView that fits its picture into the view, centered, on every global layout pass, then
 * lets the user pan with one finger and pinch-zoom with two by editing its image matrix.
 * setImageBitmap and setImageResource record the picture's pixel size in imgWidth and imgHeight,
 * which the layout listener uses as the source rectangle. onTouch loads the view's current image
 * matrix into matrix on the first touch, adds translations or scales to it on each move, and
 * applies it after every event. The fields mode, start, mid and oldDist carry the gesture state
 * from one touch event to the next.
 */
package com.telnovia.mobile.android.weibo.planpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class LgImageView extends ImageView implements View.OnTouchListener {

	// These matrices will be used to move and zoom image
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * Chooses how ACTION_MOVE is handled: DRAG after the first finger lands, ZOOM once a second
	 * finger lands more than 10 px from the first, and NONE after any finger lifts.
	 */
	int mode = NONE;

	// Remember some things for zooming
	PointF start = new PointF();
	PointF mid = new PointF();
	/**
	 * Finger spacing at the previous zoom step; each move scales by newDist / oldDist and then
	 * stores newDist, so the steps multiply to the total spread, e.g. 100 to 150 gives 1.5, then
	 * 150 to 300 gives 2, total 3 = 300 / 100.
	 */
	float oldDist;

	ImageView myImageView = this;

	int imgWidth, imgHeight;


	public LgImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}

	public LgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public LgImageView(Context context) {
		super(context);
		this.initView();
	}

	private void initView() {
		this.setScaleType(ScaleType.MATRIX);
		this.setOnTouchListener(this);
		// Fit the image into the view, centered, once the layout is known
		this.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Log.v("LgImageView", "onGlobalLayout");
						Matrix matrix = myImageView.getImageMatrix();

						// imgWidth and imgHeight stay 0 until a setImage method runs. With CENTER,
						// a 400x200 picture in an 800x800 view gets scale min(800/400, 800/200) =
						// 2 and a vertical offset of (800 - 400) / 2 = 200.
						RectF mSrc = new RectF(0, 0, imgWidth, imgHeight);
						RectF mDst = new RectF(0, 0, myImageView.getWidth(),
								myImageView.getHeight());

						// setRectToRect replaces everything the matrix held, so any pan or zoom is
						// discarded on each layout pass.
						matrix.setRectToRect(mSrc, mDst,
								Matrix.ScaleToFit.CENTER);
						myImageView.setImageMatrix(matrix);
						myImageView.invalidate();
					}
				});
	}

	/** Determine the space between the first two fingers */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	float currentTansX, currentTansY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MASK strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match
		// whichever finger caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Starting from the view's current matrix makes a new drag continue from the fitted or
			// last-zoomed position instead of the identity.
			matrix.set(myImageView.getImageMatrix());
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// A spacing of 10 px or less leaves the mode unchanged, so no zoom ratio is ever taken
			// over a near-zero distance.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture; moves of the remaining finger do nothing until a
		// fresh ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:

			if (mode == DRAG) {
				currentTansX += event.getX() - start.x;
				currentTansY += event.getY() - start.y;
				matrix
						.postTranslate(event.getX() - start.x, event.getY()
								- start.y);
				// Resetting start after each step makes every postTranslate apply only the motion
				// since the previous event.
				start.set(event.getX(), event.getY());
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					float scale = newDist / oldDist;
					// Zooming pivots on the midpoint captured when the second finger landed, not
					// on the fingers' current midpoint.
					matrix.postScale(scale, scale, mid.x, mid.y);
					oldDist = newDist;
				}
			}
			break;
		}

		myImageView.setImageMatrix(matrix);
		// Returning true consumes the event, which keeps later MOVE and UP events of the gesture
		// coming to this listener.
		return true;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		this.imgHeight = bitmap.getHeight();
		this.imgWidth = bitmap.getWidth();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds only the dimensions are read into outWidth and outHeight; no
		// pixel data is allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resId, options);
		this.imgHeight = options.outHeight;
		this.imgWidth = options.outWidth;
	}
}
