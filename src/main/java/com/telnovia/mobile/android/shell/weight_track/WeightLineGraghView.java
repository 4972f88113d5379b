/*
 * Draws a horizontally scrollable weight line chart. onMeasure fixes the column and row grid from
 * the view size. recalculateScale then collects one weight per visible column and picks a y-axis
 * scale that fits them and the goal, and onDraw paints axes, dates, ticks, a dashed goal line and
 * the polyline with labelled dots. Drags and flings add up a pixel offset that adjustScroll turns
 * into whole-column jumps; flings are stepped by LineGraphHandler. For steps above one day, a day
 * without a record borrows the nearest recorded neighbour within half the step, and results are
 * cached per step.
 */
package com.telnovia.mobile.android.shell.weight_track;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.shell.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightLineGraghView extends View implements View.OnTouchListener {
	private Paint axisPaint;
	private Paint labelPaint;
	private Paint gridPaint;
	private Paint textPaint;
	private Paint linePaint;
	private Paint valuePaint;
	private Paint goalPaint;
	private Paint pointFillPaint;
	private Paint pointStrokePaint;
	private PathEffect dashEffect;

	private int viewWidth, viewHeight;
	private float leftMargin;
	private float bottomY; // 底部横线Y坐标
	/**
	 * Zero until the first onMeasure; the setters test it so they skip rescaling and redrawing
	 * before the grid exists.
	 */
	private int rowCount;
	/**
	 * 相邻两个Y轴刻度之间的值之差
	 */
	private int yStep = 1;
	/**
	 * 最下方Y轴刻度的值
	 */
	private int yBase = 600;
	private int columnCount;
	float scrollOffset; // 不足一个columnStep的偏移量
	/**
	 * Never positive: adjustScroll clamps it at 0, so the window can move into the past but never
	 * later than the creation day.
	 */
	private int scrollIndex; // 跳过多少个columnStep
	/**
	 * How many days on each side to search for a fallback value: (dayStep - 1) / 2, so 7 gives 3
	 * and 30 gives 14.
	 */
	private int rangeOffset;
	// 以日为单位, 每个点之间的间隔长度(默认为1)
	// 1为周模式, 7为月模式, 30为年模式
	private int dayStep = 1;
	private float columnStep; // 每个点之间的横向间隔长度
	private float rowStep; // 每个点之间的纵向间隔长度
	/**
	 * Pixel positions of columnCount + 1 columns, left to right.
	 */
	private float[] xCoords;
	/**
	 * Pixel positions of rowCount + 1 ticks; index 0 is the lowest and holds yBase.
	 */
	private float[] yCoords;

	private float textSize; // 坐标轴文字的文字大小
	private float textHeight; // 坐标轴文字的实际高度
	private float columnSpacing;
	private float rowSpacing;
	private float padding; // 图表边距
	private float gridStrokeWidth; // 网格线宽度
	private float lineStrokeWidth; // 主折线宽度
	private float pointRadius;
	private float pointStrokeWidth;

	private Map<String, Integer> records = new HashMap<String, Integer>();
	/**
	 * Per dayStep cache of the value shown for each date, key 1 being records itself. Nulls are
	 * cached too, so a day found empty is not searched again.
	 */
	private Map<Integer, Map<String, Integer>> rangeRecords = new HashMap<Integer, Map<String, Integer>>();
	private List<Integer> weights = new ArrayList<Integer>();
	private Integer goalWeight;
	/**
	 * Captured once at construction; every column date is an offset from this moment.
	 */
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat dateFormat;
	private Handler handler = new LineGraphHandler(this);

	public WeightLineGraghView(final Context context) {
		super(context);
		initialize();
	}

	public WeightLineGraghView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public WeightLineGraghView(final Context context,
			final AttributeSet attributeSet, final int defStyle) {
		super(context, attributeSet, defStyle);
		initialize();
	}

	private Integer recordOn(final Calendar c) {
		final String day = CommonUtils
				.formatDate(c.getTime(), "yyyy-MM-dd");
		return records.get(day);
	}

	private void initialize() {
		dateFormat = new SimpleDateFormat("M.d");
		final Resources res = getResources();
		textSize = res.getDimension(R.dimen.weight_line_text_size);
		final Paint paint = new Paint();
		paint.setTextSize(textSize);
		final FontMetrics fm = paint.getFontMetrics();
		// The full line height from ascent to descent, used to reserve space for axis labels above
		// and below the plot.
		textHeight = fm.descent - fm.ascent;
		columnSpacing = res.getDimension(R.dimen.weight_line_column_space);
		padding = res.getDimension(R.dimen.weight_line_padding);
		rowSpacing = res.getDimension(R.dimen.weight_line_row_space);
		gridStrokeWidth = res.getDimension(R.dimen.weight_line_gridline_width);
		lineStrokeWidth = res.getDimension(R.dimen.weight_line_stroke_width);
		pointRadius = res.getDimension(R.dimen.weight_line_point_radius);
		pointStrokeWidth = res
				.getDimension(R.dimen.weight_line_point_stroke_width);
		velocityTracker = VelocityTracker.obtain();
		scroller = new Scroller(getContext());
		final float density = getContext().getResources().getDisplayMetrics().density;
		// Fling velocity cap of 2000 density-independent pixels per second, converted to pixels.
		maxFlingVelocity = 2000 * density;
		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextSize(textSize);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisPaint.setTextSize(textSize);
		axisPaint.setTextAlign(Paint.Align.RIGHT);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setTextSize(textSize);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		gridPaint = new Paint();
		gridPaint.setColor(0xff377837);
		gridPaint.setStyle(Style.FILL_AND_STROKE);
		gridPaint.setStrokeWidth(gridStrokeWidth);
		textPaint = new Paint();
		textPaint.setColor(0xff137de2); // 暂未用到
		textPaint.setTextSize(textSize);
		linePaint = new Paint();
		linePaint.setColor(0xff569969);
		linePaint.setStyle(Style.FILL_AND_STROKE);
		linePaint.setStrokeWidth(lineStrokeWidth);
		linePaint.setAntiAlias(true);
		goalPaint = new Paint();
		goalPaint.setTextAlign(Paint.Align.RIGHT);
		goalPaint.setColor(0xff028e32);
		dashEffect = new DashPathEffect(new float[] { 5, 5 }, 2);
		pointFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pointFillPaint.setColor(0xff377837);
		pointFillPaint.setStyle(Style.FILL);
		pointStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pointStrokePaint.setColor(0xffffffff);
		pointStrokePaint.setStyle(Style.STROKE);
		pointStrokePaint.setStrokeWidth(pointStrokeWidth);
		// Makes the dayStep 1 lookup in recalculateScale and the cache share one map.
		rangeRecords.put(1, records);
		setOnTouchListener(this);
		// Reserves the width of the sample label "199.9" plus padding for the right-aligned y
		// labels.
		leftMargin = axisPaint.measureText("199.9") + padding;
	}

	private float valueToY(final int v) {
		// Maps a weight to pixels upward from the lowest tick. For example, with yBase 630, yStep
		// 20 and rowStep 40, a value of 653 sits 23 / 20 * 40 = 46 px above yCoords[0].
		return yCoords[0] - ((float) v - yBase) * (rowStep / yStep);
	}

	/**
	 * 拖拽的时候如果水平方向上偏移了一定程度，就调整scrollIndex
	 */
	final void adjustScroll() {
		// Example: with columnStep 50 and scrollOffset 120, the window moves back 2 columns
		// (scrollIndex 0 to -2) and 20 px stays. An offset of -120 from scrollIndex -1 would give
		// +1, so scrollIndex clamps to 0; % keeps the sign, leaving -20.
		if (Math.abs(scrollOffset) >= columnStep) {
			if (scrollIndex - (int) (scrollOffset / columnStep) > 0) {
				scrollIndex = 0;
			} else {
				scrollIndex -= (int) (scrollOffset / columnStep);
			}
			scrollOffset %= columnStep;
			recalculateScale();
		}
	}

	/**
	 * 重新计算要显示的体重值及Y坐标比例
	 */
	private void recalculateScale() {
		// Afterwards weights holds columnCount + 1 entries, oldest first, with null where a column
		// has no value.
		weights.clear();
		final Map<String, Integer> rangeRecordsOnSpecifiedRange = rangeRecords
				.get(dayStep);
		int minWeight = -1;
		int maxWeight = -1;
		for (int i = 0; i <= columnCount; i++) {
			final Calendar c = (Calendar) calendar.clone();
			// Column i lies (i - columnCount + scrollIndex) steps from the captured day, so the
			// last column is the captured day when scrollIndex is 0.
			c.add(Calendar.DAY_OF_MONTH,
					(-columnCount + scrollIndex + i) * dayStep);
			final String day = CommonUtils
					.formatDate(c.getTime(), "yyyy-MM-dd");
			Integer value;
			if (dayStep == 1) {
				value = records.get(day);
			} else {
				if (rangeRecordsOnSpecifiedRange.containsKey(day)) {
					value = rangeRecordsOnSpecifiedRange.get(day);
				} else {
					value = recordOn(c);
					if (value == null) {
						final int sampleRange = rangeOffset;
						// Probes day - j and day + j for j = 1, 2 and so on, returning c to the
						// centre each time. The first hit wins, and when both sides exist their
						// integer mean is used, e.g. 655 and 660 give 657.
						for (int j = 1; j <= sampleRange; j++) {
							c.add(Calendar.DAY_OF_MONTH, -j);
							final Integer left = recordOn(c);
							c.add(Calendar.DAY_OF_MONTH, j * 2);
							final Integer right = recordOn(c);
							c.add(Calendar.DAY_OF_MONTH, -j);
							if (left != null || right != null) {
								if (left != null && right != null) {
									value = (left + right) / 2;
								} else if (left != null) {
									value = left;
								} else {
									value = right;
								}
								break;
							}

						}
					}
					rangeRecordsOnSpecifiedRange.put(day, value);
				}

			}
			weights.add(value);
			if (value != null) {
				// -1 marks that no value has been seen yet.
				if (minWeight == -1) {
					minWeight = value;
				} else {
					minWeight = Math.min(value, minWeight);
				}
				if (maxWeight == -1) {
					maxWeight = value;
				} else {
					maxWeight = Math.max(value, maxWeight);
				}
			}
		}
		// When no column has a value, min(goal, -1) stays -1, so the scale below is left as it was
		// even with a goal set.
		if (goalWeight != null) {
			minWeight = Math.min(goalWeight, minWeight);
			maxWeight = Math.max(goalWeight, maxWeight);
		}
		if (minWeight != -1) {
			final int range = maxWeight - minWeight;
			// Examples with rowCount 5: min 650 and max 653 give range 3 and yBase 649, so ticks
			// run 649 to 654. Min 650 and max 658 give yStep 2 and yBase 650, so ticks run 650 to
			// 660.
			if (range <= rowCount) { // 0.1KG精度
				yStep = 1;
				yBase = minWeight - (rowCount - range) / 2;
			} else if (range <= rowCount * 2) { // 0.2KG精度
				yStep = 2;
				yBase = minWeight - (rowCount - range / 2) / 2;
			} else { // 1KG精度
				// Whole-kilogram ticks. Example: minimum 653, maximum 710 and rowCount 5 give se 6,
				// yStep 20 and bse 40, then yBase 630, so the ticks cover 630 to 730.
				final int se = (maxWeight + 9) / 10 - minWeight / 10;
				yStep = (se + rowCount - 1) / rowCount * 10;
				final int bse = yStep * rowCount - se * 10;
				yBase = minWeight / 10 * 10 - bse / 20 * 10;
			}
		}
	}

	public final void setRange(final int days) {
		dayStep = days;
		// A cache is created only once per step, so switching back to a range reuses its earlier
		// samples.
		if (rangeRecords.get(days) == null) {
			final HashMap<String, Integer> map = new HashMap<String, Integer>();
			rangeRecords.put(days, map);
		}
		rangeOffset = (dayStep - 1) / 2;
		// Any range change jumps the window back to the captured day.
		scrollIndex = 0;
		if (rowCount != 0) {
			recalculateScale();
			invalidate();
		}
	}

	public final void setGoalWeight(final Integer weight) {
		goalWeight = weight;
		if (rowCount != 0) {
			recalculateScale();
			invalidate();
		}
	}

	/**
	 * Replaces the dayStep 1 entry. Cached coarse samples are cleared and rebuilt when needed.
	 */
	public final void setRecords(final Map<String, Integer> map) {
		records = map;
		for (final Map.Entry<Integer, Map<String, Integer>> entry : rangeRecords.entrySet()) {
			if (entry.getKey() != 1) {
				// Clearing in place keeps each cache map in rangeRecords, so later lookups refill
				// them from the new records.
				entry.getValue().clear();
			}
		}
		rangeRecords.put(1, records);
		if (rowCount != 0) {
			recalculateScale();
			invalidate();
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// onMeasure must have run first, since drawing reads xCoords, yCoords and the measured
		// sizes.
		canvas.drawLine(leftMargin - gridStrokeWidth, bottomY, viewWidth,
				bottomY, gridPaint);
		canvas.drawText("日期", viewWidth, bottomY - textHeight + textSize,
				axisPaint);
		canvas.drawLine(leftMargin, bottomY, leftMargin, textHeight, gridPaint);
		canvas.drawText("KG", leftMargin, textSize, labelPaint);
		if (goalWeight != null) { // 目标体重横线
			goalPaint.setPathEffect(dashEffect);
			canvas.drawLine(leftMargin, valueToY(goalWeight), xCoords[columnCount],
					valueToY(goalWeight), goalPaint);
			final float goalPaintTextSize = goalPaint.getTextSize();
			goalPaint.setPathEffect(null);
			canvas.drawText("目标体重", xCoords[columnCount], valueToY(goalWeight) - goalPaintTextSize / 4,
					goalPaint);
		}
		// 日期
		for (int i = 0; i <= columnCount; i++) {
			final Calendar c = (Calendar) calendar.clone();
			// Uses the same day offset as recalculateScale, so each date label matches the weight
			// in that column.
			c.add(Calendar.DAY_OF_MONTH, (i - columnCount + scrollIndex) * dayStep);
			final float x = xCoords[i];
			final String date = dateFormat.format(c.getTime());
			canvas.drawText(date, x, viewHeight - textHeight + textSize,
					labelPaint);
			canvas.drawLine(x, bottomY, x, bottomY - padding * 1.5f, gridPaint);
		}
		// 体重
		for (int i = 0; i <= rowCount; i++) {
			final float y = yCoords[i];
			String text;
			// Whole-kilogram steps print integers, e.g. yBase 630, yStep 20 and i 2 give 63 + 4 =
			// "67". Finer steps print one decimal, e.g. (649 + 3) / 10F = "65.2".
			if (yStep % 10 == 0) { // .0精度
				text = String.valueOf((yBase / 10) + yStep * i / 10);
			} else {
				text = String.valueOf((yBase + yStep * i) / 10F);
			}
			canvas.drawText(text, leftMargin - padding, textSize / 3 + y,
					axisPaint);
			canvas.drawLine(leftMargin, y, leftMargin + padding * 1.5f, y,
					gridPaint);
		}
		// 主折线
		int lastIndex = -1;
		// Segments join consecutive non-null values, so a line bridges columns without data
		// instead of breaking.
		int lastValue = -1;
		for (int i = 0; i < weights.size(); i++) {
			final Integer value = weights.get(i);
			if (value != null) {
				if (lastValue != -1) {
					canvas.drawLine(xCoords[lastIndex], valueToY(lastValue),
							xCoords[i], valueToY(value), linePaint);
				}
				lastValue = value;
				lastIndex = i;
			}
		}
		valuePaint.setColor(0xff404040);
		// Dots and their labels are painted after all segments so they sit on top of the line.
		for (int i = 0; i < weights.size(); i++) {
			final Integer value = weights.get(i);
			if (value != null) {
				final float x = xCoords[i];
				final float y = valueToY(value);
				canvas.drawCircle(x, y, pointRadius, pointFillPaint);
				canvas.drawCircle(x, y, pointRadius, pointStrokePaint);
				// Each label is centred just above its dot, showing the stored value divided by
				// ten.
				canvas.drawText(String.valueOf(value.intValue() / 10F),
						xCoords[i], valueToY(value) - pointRadius * 1.1f,
						valuePaint);
			}
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		// The spec sizes are used whatever the measure mode, so the view always takes the full
		// size it is offered.
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		bottomY = viewHeight - textHeight - padding; // 横坐标实际y坐标
		// Leaves room on the right for a date label as wide as "12.30".
		final float xWidth = viewWidth - leftMargin - labelPaint.measureText("12.30")
				- padding; // 横坐标长度px
		// Truncation fixes the column count, and the leftover width is spread over the columns:
		// 610 px with 100 px spacing gives 6 columns 101.67 px apart.
		columnCount = (int) (xWidth / columnSpacing); // 横向实际小格个数
		columnStep = xWidth / columnCount; // 每格实际宽度px
		xCoords = new float[columnCount + 1];
		for (int i = 0; i < xCoords.length; i++) {
			xCoords[i] = leftMargin + padding + i * columnStep;
		}

		final float yHeight = bottomY - textHeight * 2 - padding;
		rowCount = (int) (yHeight / rowSpacing);
		rowStep = yHeight / rowCount;
		yCoords = new float[rowCount + 1];
		for (int i = 0; i < yCoords.length; i++) {
			// Ticks rise from padding * 2 above the bottom axis line.
			yCoords[i] = bottomY - padding * 2 - rowStep * i;
		}
		// Runs here because the scale depends on rowCount and columnCount, which are known only
		// now.
		recalculateScale();
		setMeasuredDimension(viewWidth, viewHeight);
	}

	private VelocityTracker velocityTracker;

	private float maxFlingVelocity;

	Scroller scroller;

	private float lastTouchX;

	float lastScrollerX;

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		final int action = event.getAction();
		velocityTracker.addMovement(event);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running fling and restarts the offset count.
			scroller.abortAnimation();
			lastTouchX = event.getX();
			scrollOffset = 0;
			break;

		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getX() - lastTouchX;
			lastTouchX = event.getX();
			adjustScroll();
			break;

		case MotionEvent.ACTION_UP:
			// Velocity is measured in pixels per second and capped at maxFlingVelocity.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			final float velocityX = velocityTracker.getXVelocity();
			if (Math.abs(velocityX) > ViewConfiguration.get(getContext())
					.getScaledMinimumFlingVelocity()) {
				// Starts an unbounded horizontal fling from the scroller's current x;
				// LineGraphHandler turns the scroller's movement into column shifts.
				scroller.fling(scroller.getCurrX(), 0, (int) velocityX, 0,
						Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
				// Any message value starts the handler loop, since it only re-posts the same
				// value.
				handler.obtainMessage(1).sendToTarget();
				invalidate();
			}
			break;
		default:
			break;
		}
		invalidate();
		// Consuming every event keeps the rest of the gesture coming to this listener.
		return true;
	}
}
