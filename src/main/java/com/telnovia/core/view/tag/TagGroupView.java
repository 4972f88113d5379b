/*
 * Lays out the tags from a TagSource in left-to-right rows that wrap at the view's width, and
 * draws them on a solid background. The constructor reads text size, spacing, padding and
 * background colour from styled attributes, builds one text paint shared by every tag and fixes a
 * common tag height. onMeasure and onDraw apply the same wrapping rule: the first counts rows to
 * get the height, the second sets each tag's size and position before calling its draw. When touch
 * is enabled, onTouchEvent hit-tests each tag's icon and redraws on a hit.
 */
package com.telnovia.core.view.tag;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.telnovia.core.Drawables;
import com.telnovia.core.StyleableIds;

/**
 * 标签显示的view
 */
public class TagGroupView extends View {
	private TagSource tagSource;

	// 标签与标签之间的间距
	private float tagSpacing = 10;

	//背景颜色
	private int backgroundColor = Color.WHITE;

	// 标签内部文字与边框的间距
	private float textPadding = 10;

	private TagClickListener tagClickListener;

	// 描边用这个paint
	private Paint strokePaint = new Paint();

	// 背景用这个paint
	private Paint backgroundPaint = new Paint();

	// 画现显示的文字用的paint
	private Paint textPaint;

	private float textHeight;

	// 标签上的小图标，如果该标签有的话
	private Drawable icon;
	private boolean touchEnabled;
	private float textSize;


	public TagGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokePaint.setColor(Color.BLACK);
		backgroundPaint.setColor(Color.BLUE);

		textHeight = 0;
		TypedArray attributes = context
				.obtainStyledAttributes(attrs, StyleableIds.styleableIcon);
		// Indices 0 to 3 are positions within StyleableIds.styleableIcon: text size, tag spacing,
		// text padding and background colour. Each falls back to 10 or white, and the array is
		// recycled once read.
		textSize = attributes.getDimension(0, 10);
		backgroundColor = attributes.getColor(3, Color.WHITE);
		tagSpacing=attributes.getDimension(1,10);
		textPadding=attributes.getDimension(2,10);
		attributes.recycle();
		// textPaint must exist before measureTag runs below, since measureTag measures with it.
		textPaint = new Paint();
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setFakeBoldText(true);
		// 文字设为白色
		textPaint.setColor(Color.WHITE);


		Resources resource = context.getResources();
		icon = resource.getDrawable(Drawables.tagIcon);

		// 借用这个来慕的文字的高
		float[] metric = measureTag("牛");
		// Every tag uses this one height, taken from the bounds of a single sample glyph plus
		// twice the padding, so all rows are equally tall whatever each tag's text is.
		textHeight = metric[1];
	}

	private int computeHeight(int width) {
		int height = 0;
		if (tagSource != null) {
			int rows = 0;
			float x = 0;
			float tagWidth = 0;
			float tagHeight = 0;
			for (Tag tag : tagSource.getTags()) {
				float[] metric = measureTag(tag.getText());
				tagWidth = metric[0];
				tagHeight = textHeight;

				// Same wrap rule as onDraw. For width 300, spacing 10 and tags 100 wide, the first
				// two fit (290 and 180 left). The third sees 70 < 100, wraps, and x restarts at
				// 110.
				if (width - x - tagSpacing < tagWidth) {
					x = tagSpacing + tagWidth;
					rows++;
				} else {
					x += tagSpacing + tagWidth;
				}
			}
			//补齐最下面标签需要的空间
			height = (int) (tagHeight + tagSpacing * 2) * (rows + 1);
			// The cast above truncates only tagHeight + 2*spacing before multiplying by the row
			// count: tag height 40, spacing 10 and two rows give 60 * 2 = 120. With no tags the
			// result is one row of 2*spacing, here 20.
			Log.i("TagGroupView", "所占领的高度:" + height);
			return height;
		} else {
			return height;
		}
	}

	private void drawTags(Canvas canvas) {
		if (tagSource == null) {
			return;
		}

		for (Tag tag : tagSource.getTags()) {
			tag.draw(canvas, this);
		}

	}

	/**
	 * 计算指定文字能占的宽度,高度
	 *
	 * @param text 要画的文字
	 * @return 一个大小为2的数组，第一个元素为宽，第二个为高
	 */
	private float[] measureTag(String text) {
		float[] result = new float[2];
		// 检测text画出来需要占得空间
		Rect bounds = new Rect();
		// getTextBounds gives the tight bounds of the drawn glyphs, so the padding is added on
		// both sides of each axis.
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		float tagHeight = bounds.height() + textPadding * 2;
		float tagWidth = bounds.width() + textPadding * 2;

		result[0] = tagWidth;
		result[1] = tagHeight;
		return result;
	}

	public final Drawable getIcon() {
		return icon;
	}

	public final boolean isTouchEnabled() {
		return touchEnabled;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Layout is redone on every draw: each tag gets the shared paints, its size and its
		// position here, so Tag.hitTest only sees valid positions after at least one draw.
		int width = getWidth();
		float x = 0;
		int row = 0;

		if (tagSource != null) {
			for (Tag tag : tagSource.getTags()) {

				tag.setBackgroundPaint(backgroundPaint);
				tag.setStrokePaint(strokePaint);
				tag.setTextPaint(textPaint);

				// 检测text画出来需要占得空间
				float[] metric = measureTag(tag.getText());
				float tagWidth = metric[0];
				float tagHeight = textHeight;

				tag.setWidth(tagWidth);
				tag.setHeight(tagHeight);
				// 如果当前行放不下了，就去下一行
				if (width - x - tagSpacing < tagWidth) {
					row++;
					x = tagSpacing;
					tag.setX(x);
					tag.setY(row * tagHeight + row * tagSpacing + tagSpacing);
					x = tagSpacing + tagWidth;
				} else {
					tag.setX(x + tagSpacing);
					tag.setY(row * tagHeight + row * tagSpacing + tagSpacing);
					x = x + tagSpacing + tagWidth;
				}
			}
		}


		// The background is filled before drawTags so the tags paint over it.
		Paint bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setColor(backgroundColor);
		canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);

		drawTags(canvas);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Only the size of the width spec is used; its mode is just logged. The height comes from
		// computeHeight for that width, and the height spec is ignored.
		int suppliedWidth = MeasureSpec.getSize(widthMeasureSpec);

		Log.i("TagGroupView", "suppliedWidth:" + suppliedWidth);
		String mode = "";
		switch (MeasureSpec.getMode(widthMeasureSpec)) {
			case MeasureSpec.AT_MOST:
				mode = "AT_MOST";
				break;
			case MeasureSpec.EXACTLY:
				mode = "EXACTLY";
				break;
			case MeasureSpec.UNSPECIFIED:
				mode = "UNSPECIFIED";
				break;
		}
		Log.i("TagGroupView", "width mode:" + mode);

		int height = computeHeight(suppliedWidth);
		setMeasuredDimension(suppliedWidth, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchEnabled) {
			float touchX = event.getX();
			float touchY = event.getY();
			// Stops at the first tag whose icon contains the touch, so one event affects at most
			// one tag, then redraws. The event still goes on to View's default handling.
			for (Tag tag : tagSource.getTags()) {
				if (tag.hitTest(touchX, touchY, icon)) {
					// 点中了标签上的图标，重绘
					if (tagClickListener != null) {
						TagClickListener listener = tagClickListener;
					}
					invalidate();
					break;// 同一时间，只能点击1个标签的图标
				}
			}
			Log.i("TagGroupView", "x:" + touchX + " y:" + touchY);
		}
		return super.onTouchEvent(event);
	}

}
