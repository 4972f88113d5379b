/*
 * Represents one tag that is drawn onto a view's canvas. It holds the text, position, size and
 * display flags, while the owning TagGroupView assigns the paints, size and position on each
 * layout pass before calling draw. Drawing translates to the tag's position and stretches one of
 * two nine-patch backgrounds, chosen by the highlighted flag. It then centres the text in a colour
 * picked from completed and highlighted. When the view accepts touches and the tag has an icon, it
 * also draws that icon over the top-right corner, and hitTest reuses the same icon rectangle so
 * taps match what is drawn.
 */
package com.telnovia.core.view.tag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.telnovia.core.Drawables;

/**
 * 标签
 */
public final class Tag {
	public final static int COLOR_BLUE = Color.parseColor("#0b439a");
	public final static int COLOR_ORANGE = Color.parseColor("#E4A55B");
	public final static int COLOR_CREAM = Color.parseColor("#FDF1E7");
	public final static int COLOR_GREEN = Color.parseColor("#76B640");
	public static final int COLOR_LIGHT_GREEN = Color.parseColor("#C9E39C");

	// 标签显示的文本
	private String text;

	// 是否高亮显示
	private boolean highlighted;

	/**
	 * Each is decoded once, on the first draw in its state, and then shared by every Tag, so the
	 * background bitmaps are not reloaded per tag or per frame; they come from the resources of
	 * whichever view draws first.
	 */
	static NinePatch highlightPatch = null;
	static NinePatch normalPatch = null;

	// 画该标签用到的paint
	private Paint strokePaint;
	private Paint backgroundPaint;
	private Paint textPaint;

	// 用来表示是否已经完成该标签
	private boolean completed;

	// 标签的位置和大小，用于绘制和碰撞检测
	private float x;
	private float y;
	private float width;
	private float height;

	// 标识该标签是否用图标
	private boolean hasIcon;


	// 重新计算图标的绘制区域
	private Rect computeIconBounds(Drawable icon) {
		int iconWidth = icon.getIntrinsicWidth();
		int iconHeight = icon.getIntrinsicHeight();
		Rect aRect = new Rect();
		// Centres the icon on the tag's top-right corner in tag-local coordinates: width 100 and a
		// 20x20 icon give left 90, top -10, right 110, bottom 10, so the icon sticks out past the
		// tag's edge.
		aRect.left = (int) width - iconWidth / 2;
		aRect.top = 0 - iconHeight / 2;
		aRect.right = aRect.left + iconWidth;
		aRect.bottom = aRect.top + iconHeight;
		return aRect;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setWidth(float width) {
		this.width = width;
	}

	/**
	 * 画个标签出来
	 *
	 * @param canvas
	 * @param view
	 */
	public final void draw(Canvas canvas, TagGroupView view) {
		// Save and restore bracket the translate so the tag-local origin (the tag's top-left)
		// doesn't carry over into the next tag's drawing.
		canvas.save();
		canvas.translate(x, y);

		// 画标签背景
		boolean isHighlighted = highlighted;
		Rect rect = new Rect(0, 0, (int) (width), (int) (height));
		if (isHighlighted) {
			if (highlightPatch == null) {
				Bitmap bitmap = BitmapFactory.decodeResource(view.getContext()
						.getResources(), Drawables.tagBackgroundHighlighted);
				highlightPatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
			}
			highlightPatch.draw(canvas, rect);
		} else {
			if (normalPatch == null) {
				Bitmap bitmap = BitmapFactory.decodeResource(view.getContext()
						.getResources(), Drawables.tagBackground);
				normalPatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
			}
			normalPatch.draw(canvas, rect);
		}
		// 画文字
		textPaint.setColor(completed ? COLOR_GREEN : (highlighted ? COLOR_BLUE : COLOR_ORANGE));
		// The text paint is shared by all tags, so its colour is set again before every draw, and
		// completed takes precedence over highlighted. With the view's centre alignment, x =
		// width/2 centres the text horizontally; for height 40 and text size 20 the baseline is 20
		// + 10 - 1 = 29.
		canvas.drawText(text, width / 2.0f,
				height / 2.0f + textPaint.getTextSize() / 2.0f - (1), textPaint);
		// The icon is drawn under the same condition that makes it tappable, so hitTest and the
		// drawn icon agree.
		if (view.isTouchEnabled() && hasIcon) {
			Drawable icon = view.getIcon();
			Rect iconBounds = computeIconBounds(icon);
			// 画小图标
			icon.setBounds(iconBounds);
			icon.draw(canvas);
		}
		canvas.restore();
	}

	public final void setStrokePaint(Paint paint) {
		this.strokePaint = paint;
	}

	/**
	 * Only the icon area counts. The touch is moved into tag-local coordinates and tested against
	 * the same rectangle draw uses, so a tag without an icon never reports a hit. The test relies
	 * on x, y and width having been set by an earlier draw pass.
	 */
	public final boolean hitTest(float xx, float xy, Drawable icon) {
		boolean hitted = false;
		if (hasIcon) {
			xx = xx - x;
			xy = xy - y;
			hitted = computeIconBounds(icon).contains((int) xx, (int) xy);
		}
		return hitted;
	}

	public final void setHeight(float height) {
		this.height = height;
	}

	public final void setBackgroundPaint(Paint paint) {
		this.backgroundPaint = paint;
	}

	public final void setX(float x) {
		this.x = x;
	}

	public final void setTextPaint(Paint paint) {
		this.textPaint = paint;
	}

	public final void setY(float y) {
		this.y = y;
	}

}
