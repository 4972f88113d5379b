/*
 * Draws a row or column of dot bitmaps, one per page of a bound ViewPager, plus a highlight bitmap
 * over the selected page that slides with the pager's scroll unless snap is set. setViewPager must
 * come first: it registers this view as the pager's page-change listener. The scroll callbacks
 * then update currentPage and the pixel offset that onDraw reads, while the outside listener set
 * through setOnPageChangeListener receives every event passed on. Touches on the indicator drive
 * the pager too, either as a fake drag or as taps that step one page. The current page is saved
 * and restored with the view state.
 */
package com.telnovia.mobile.android.common.ui;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.telnovia.core.StyleableIds;
import com.telnovia.core.widget.viewpagerindicator.PageIndicator;
import android.os.Parcel;

public class ImagePageIndicator extends View implements PageIndicator {
	private final Paint fillPaint;
	private final Paint strokePaint;
	private final Paint highlightPaint;
	private Bitmap dotBitmap, selectedBitmap;
	private float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageListener;
	private int scrollState;
	private int currentPage;
	private int selectedPage;
	private int orientation;
	private boolean centered;
	private boolean isDragging;
	private boolean snap;
	private int touchSlop;
	private float lastMotionX = -1;
	/**
	 * activePointerId goes back to -1 whenever a gesture ends.
	 */
	private int activePointerId = -1;
	private int positionOffsetPixels;
	/**
	 * The number of pixels the pager moves for one page along the indicator's orientation; it
	 * converts positionOffsetPixels into a fraction of a page.
	 */
	private int slideLength;

	public ImagePageIndicator(Context context) {
		this(context, null);
	}

	public ImagePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
	}

	public ImagePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		Resources res = getResources();

		int defaultFillColor = res.getColor(R.color.default_circle_indicator_page_color);
		int defaultHighlightColor = res.getColor(R.color.default_circle_indicator_fill_color);
		int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
		int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
		float defaultStrokeWidth = res
				.getDimension(R.dimen.default_circle_indicator_stroke_width);
		float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
		boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
		boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);

		// icon indicator
		dotBitmap = BitmapFactory.decodeResource(res, R.drawable.dotted_gray);
		selectedBitmap = BitmapFactory.decodeResource(res, R.drawable.dotted_orange);

		// The styled attributes are read by index: 0 orientation, 1 centered, 2 stroke width, 3
		// highlight colour, 4 fill colour, 5 radius, 6 snap, 7 stroke colour. Each falls back to
		// its resource default.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.styleableTextField, defStyle, 0);

		centered = typedArray.getBoolean(1, defaultCentered);
		orientation = typedArray.getInt(0,
				defaultOrientation);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(typedArray.getColor(4, defaultFillColor));

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(typedArray.getColor(7,
				defaultStrokeColor));
		strokePaint.setStrokeWidth(typedArray.getDimension(2,
				defaultStrokeWidth));

		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setColor(typedArray.getColor(3,
				defaultHighlightColor));

		radius = typedArray.getDimension(5, defaultRadius);
		snap = typedArray.getBoolean(6, defaultSnap);

		// Recycling releases the TypedArray, so every attribute must be read before this point.
		typedArray.recycle();

		// A drag on the indicator must move farther than this paging slop before a fake drag
		// starts.
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
	}

	private void updateSlideLength() {
		if (viewPager != null) {
			// Runs only once a pager is bound; until then slideLength stays 0 and onDraw adds no
			// partial offset.
			slideLength = (orientation == LinearLayout.HORIZONTAL) ? viewPager.getWidth() : viewPager
					.getHeight();
		}
	}

	public final void setViewPager(ViewPager view) {
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		viewPager = view;
		// This replaces whatever listener the pager had, so other code keeps receiving page events
		// only through this view's setOnPageChangeListener.
		viewPager.setOnPageChangeListener(this);
		updateSlideLength();
		invalidate();
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		this.positionOffsetPixels = positionOffsetPixels;
		// Refreshing on every scroll keeps slideLength in step with the pager's current size.
		updateSlideLength();
		invalidate();

		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		// State 0 is the idle scroll state. Mid-scroll without snap, onPageScrolled already moves
		// currentPage, so only snap mode or an idle pager sets both page fields here.
		if (snap || scrollState == 0) {
			currentPage = position;
			selectedPage = position;
			invalidate();
		}

		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		scrollState = state;

		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	public final void setCurrentItem(int item) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		final int count;
		if (viewPager != null) {
			count = viewPager.getAdapter().getCount();
		} else {
			return;
		}

		// Nothing to draw if there are no pages
		if (count == 0) {
			return;
		}

		// Make sure we're on a page that still exists
		if (currentPage >= count) {
			// setCurrentItem invalidates, so the dots are drawn on the next pass once currentPage
			// is back in range.
			setCurrentItem(count - 1);
			return;
		}

		// "Long" is the axis the dots run along and "short" the one across it, chosen by
		// orientation so the same arithmetic serves both directions.
		final int longSize, longPaddingBefore, longPaddingAfter, shortPaddingBefore;
		if (orientation == LinearLayout.HORIZONTAL) {
			longSize = getWidth();
			longPaddingBefore = getPaddingLeft();
			longPaddingAfter = getPaddingRight();
			shortPaddingBefore = getPaddingTop();
		} else {
			longSize = getHeight();
			longPaddingBefore = getPaddingTop();
			longPaddingAfter = getPaddingBottom();
			shortPaddingBefore = getPaddingLeft();
		}

		final float threeRadius = radius * 3;
		final float shortOffset = strokePaint.getStrokeWidth() + (shortPaddingBefore + radius);
		float longOffset = longPaddingBefore + radius;
		// Centering moves the first centre by half the free space minus half of count times three
		// radii. With radius 5, four pages and a width of 100 without padding, threeRadius is 15,
		// longOffset is 5 + 50 - 30 = 25, and the dots sit at 25, 40, 55 and 70.
		if (centered) {
			longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f)
					- ((count * threeRadius) / 2.0f);
		}

		float dX;
		float dY;

		float pageFillRadius = radius;
		if (strokePaint.getStrokeWidth() > 0) {
			pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
		}

		// Draw the page dots
		for (int iLoop = 0; iLoop < count; iLoop++) {
			float drawLong = longOffset + (iLoop * threeRadius);
			if (orientation == LinearLayout.HORIZONTAL) {
				dX = drawLong;
				dY = shortOffset;
			} else {
				dX = shortOffset;
				dY = drawLong;
			}

			RectF rectF = new RectF(dX - radius, dY - radius, dX + radius,
					dY + radius);
			// The dot bitmap is scaled into a square two radii wide around each centre.
			canvas.drawBitmap(dotBitmap, null, rectF, null);
		}

		// Draw the selected dot according to the current scroll
		float cx = (snap ? selectedPage : currentPage) * threeRadius;
		if (!snap && (slideLength != 0)) {
			cx += (positionOffsetPixels * 1.0f / slideLength) * threeRadius;
		}
		if (orientation == LinearLayout.HORIZONTAL) {
			dX = longOffset + cx;
			dY = shortOffset;
		} else {
			dX = shortOffset;
			dY = longOffset + cx;
		}

		RectF rectF = new RectF(dX - radius, dY - radius, dX + radius, dY
				+ radius);
		canvas.drawBitmap(selectedBitmap, null, rectF, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// In vertical orientation the width spec goes to measureHeight and the height spec to
		// measureWidth, so the two helpers really measure the short and long axes.
		if (orientation == LinearLayout.HORIZONTAL) {
			setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
		} else {
			setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
		}
	}

	/**
	 * Determines the width of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The width of the view, honoring constraints from measureSpec
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		// Without a pager the page count is unknown, so the spec size is used as given.
		if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
			// We were told how big to be
			result = specSize;
		} else {
			// Calculate the width according the views count
			final int count = viewPager.getAdapter().getCount();
			// Fits count dots, each two radii wide, with one radius between neighbours, plus
			// padding and one pixel; four pages at radius 5 give 40 + 15 + 1 = 56 plus padding.
			result = (int) (getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + (count - 1)
					* radius + 1);
			// Respect AT_MOST value if that was what is called for by
			// measureSpec
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	/**
	 * Determines the height of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The height of the view, honoring constraints from measureSpec
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		// Unless told an exact size, asks for one dot diameter plus the stroke width, top and
		// bottom padding and one pixel, capped by any AT_MOST limit.
		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Measure the height
			result = (int) (2 * radius + strokePaint.getStrokeWidth() + getPaddingTop()
					+ getPaddingBottom() + 1);
			// Respect AT_MOST value if that was what is called for by
			// measureSpec
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (super.onTouchEvent(ev)) {
			return true;
		}
		// With no pager or no pages, the gesture is left to other views.
		if ((viewPager == null) || (viewPager.getAdapter().getCount() == 0)) {
			return false;
		}

		final int action = ev.getAction();

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = MotionEventCompat.getPointerId(ev, 0);
			lastMotionX = ev.getX();
			break;

		case MotionEvent.ACTION_MOVE: {
			final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
			final float x = MotionEventCompat.getX(ev, activePointerIndex);
			final float deltaX = x - lastMotionX;

			if (!isDragging) {
				// Dragging starts once horizontal movement from the last recorded x exceeds
				// touchSlop. Until then lastMotionX stays at the down point, so small moves add
				// up.
				if (Math.abs(deltaX) > touchSlop) {
					isDragging = true;
				}
			}

			if (isDragging) {
				if (!viewPager.isFakeDragging()) {
					// Start fake drag
					viewPager.beginFakeDrag();
				}

				lastMotionX = x;
				// Each move passes its delta since the previous move to the pager's fake drag, so
				// the pager follows the finger.
				viewPager.fakeDragBy(deltaX);
			}
			break;
		}

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A release without dragging counts as a tap. Left of one third of the width steps
			// back a page, and right of two thirds steps forward. On a 300-pixel view those bounds
			// are 100 and 200, and a tap in the middle does nothing.
			if (!isDragging) {
				final int count = viewPager.getAdapter().getCount();
				final int width = getWidth();
				final float halfWidth = width / 2f;
				final float sixthWidth = width / 6f;

				if ((currentPage > 0) && (ev.getX() < halfWidth - sixthWidth)) {
					viewPager.setCurrentItem(currentPage - 1);
					return true;
				} else if ((currentPage < count - 1) && (ev.getX() > halfWidth + sixthWidth)) {
					viewPager.setCurrentItem(currentPage + 1);
					return true;
				}
			}

			// Clears the drag state and ends any fake drag so the pager settles on a page.
			isDragging = false;
			activePointerId = -1;
			if (viewPager.isFakeDragging()) {
				viewPager.endFakeDrag();
			}
			break;

		case MotionEvent.ACTION_POINTER_DOWN: {
			final int index = MotionEventCompat.getActionIndex(ev);
			final float x = MotionEventCompat.getX(ev, index);
			lastMotionX = x;
			activePointerId = MotionEventCompat.getPointerId(ev, index);
			break;
		}

		case MotionEvent.ACTION_POINTER_UP:
			final int pointerIndex = MotionEventCompat.getActionIndex(ev);
			final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
			if (pointerId == activePointerId) {
				// If the active pointer lifts, the other of the first two pointers becomes active,
				// and lastMotionX is reset to its x so the next delta does not jump.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
			}
			lastMotionX = MotionEventCompat.getX(ev,
					MotionEventCompat.findPointerIndex(ev, activePointerId));
			break;
		}

		return true;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPage = savedState.currentPage;
		// selectedPage is restored from the same value, so snap mode also shows the saved page.
		selectedPage = savedState.currentPage;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.currentPage = currentPage;
		return savedState;
	}

	static class SavedState extends View.BaseSavedState
	{
		private SavedState(Parcel in)
		{
			super(in);
			currentPage = in.readInt();
		}

		// Package-level access to the private constructor
		SavedState(Parcel in, byte unused)
		{
			this(in);
		}

		public SavedState(Parcelable superState)
		{
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			// Writes currentPage after the parent state, the same order the Parcel constructor
			// reads them back in.
			dest.writeInt(currentPage);
		}

		int currentPage;
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();


	}
}
