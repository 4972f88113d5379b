/*
 * Draws the adapter's items as rows of itemHeight pixels, with currentItem in a shaded middle row,
 * and changes currentItem as a drag passes half a row. scrollOffset carries the part of a drag not
 * yet turned into an item change and shifts every row while the finger is down; releasing resets
 * it to 0. All changes go through setCurrentItem, which wraps on a cyclic wheel, ignores
 * out-of-range indexes otherwise, and tells a copy of the listener list. reset clears the item,
 * the offset and the listeners, so listeners must be added again after it.
 */
package com.telnovia.core.widget.wheelview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical number/text wheel: the adapter's items in rows, the current item in the middle row
 * (followed by the label, if set). Dragging moves the current item one row per row height;
 * a cyclic wheel wraps from the last item to the first. Each change of the current item is told
 * to the changing listeners.
 */
public class WheelView extends View {

	/**
	 * Five rows fit the measured height; onDraw draws one extra row above and one below.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private String label;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint();
	private final int itemHeight;

	/** Pixels the rows are dragged down from their resting place. */
	private float scrollOffset = 0;
	private float lastTouchY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
				context.getResources().getDisplayMetrics());
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(textSize);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setFakeBoldText(true);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setColor(0x3300AA00);
		// Rows are twice the text size: 20 sp at a scale of 2 is 40 px text in 80 px rows, and 400
		// px of height for five rows.
		itemHeight = (int) (textSize * 2);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	/** Back to item 0, at rest, with no changing listeners (for a wheel set up again). */
	public void reset() {
		currentItem = 0;
		scrollOffset = 0;
		changingListeners.clear();
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void enableCyclic() {
		cyclic = true;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the adapter's items wraps on a cyclic wheel and is ignored otherwise.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Negative indexes wrap too: -1 with 10 items gives ((-1 % 10) + 10) % 10 = 9.
			index = ((index % count) + count) % count;
		}
		// Setting the current item again changes nothing and tells no listener.
		if (index != currentItem) {
			currentItem = index;
			invalidate();
			// Listeners are told through a copy, so a listener may add listeners without
			// disturbing the loop.
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(index);
			}
		}
	}

	private String itemText(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		int count = adapter.getItemsCount();
		// A non-cyclic wheel passes the raw index on, and the adapter returns null beyond its
		// ends, so those rows stay blank.
		if (cyclic) {
			index = ((index % count) + count) % count;
		}
		return adapter.getItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				String text = adapter.getItem(i);
				if (text != null) {
					maxWidth = Math.max(maxWidth, (int) valuePaint.measureText(text));
				}
			}
		}
		if (label != null) {
			// Twice the label width is added to keep the middle text centred while the label sits
			// beside it on one side.
			maxWidth += (int) valuePaint.measureText(label) * 2;
		}
		// Width is the widest item, plus label room, plus one row height of margin, plus padding.
		int width = resolveSize(maxWidth + itemHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, centerPaint);
		Paint.FontMetrics fm = valuePaint.getFontMetrics();
		// This offset puts the text's vertical centre, not its baseline, on each row's centre
		// line.
		float baseline = -(fm.ascent + fm.descent) / 2f;
		// Rows run from -3 to 3, two beyond the visible five, so rows scrolled in part-way are
		// drawn as well.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			String text = itemText(currentItem + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollOffset + baseline;
			canvas.drawText(text, centerX, y, i == 0 ? valuePaint : itemPaint);
			if (i == 0 && label != null) {
				// valuePaint is shared with the middle row, so its alignment is set to left only
				// for the label and then restored.
				valuePaint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(label, centerX + valuePaint.measureText(text) / 2f + 4, y, valuePaint);
				valuePaint.setTextAlign(Paint.Align.CENTER);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || !isEnabled()) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			if (getParent() != null) {
				// Stopping the parent from intercepting keeps a scrolling parent from taking the
				// vertical drag away from the wheel.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastTouchY;
			lastTouchY = event.getY();
			// a drag of more than half a row down shows the previous item, up the next
			while (scrollOffset > itemHeight / 2f) {
				// At the first item of a non-cyclic wheel the offset stops at half a row, so the
				// rows cannot be dragged further.
				if (!cyclic && currentItem <= 0) {
					scrollOffset = Math.min(scrollOffset, itemHeight / 2f);
					break;
				}
				scrollOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollOffset < -itemHeight / 2f) {
				// At the last item the offset likewise stops at minus half a row.
				if (!cyclic && currentItem >= adapter.getItemsCount() - 1) {
					scrollOffset = Math.max(scrollOffset, -itemHeight / 2f);
					break;
				}
				scrollOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing drops the leftover offset, so the current item snaps back to the middle.
			scrollOffset = 0;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
