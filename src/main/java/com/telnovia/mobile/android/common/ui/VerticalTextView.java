package com.telnovia.mobile.android.common.ui;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Draws its text vertically, one character below the other; Latin letters are
 * drawn rotated by 90 degrees.
 */
public class VerticalTextView extends TextView {

	private float density;
	private TextPaint paint;
	private float textSize;

	public VerticalTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		// density serves as an extra gap of about one dp between characters.
		this.density = this.getResources().getDisplayMetrics().density;

		// Read once here; later text size changes do not reach the paint.
		this.textSize = this.getTextSize();

		this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.paint.density = this.density;
		this.paint.setTextSize(this.textSize);
		this.paint.setTextScaleX(this.getTextScaleX());
		this.paint.setColor(this.getCurrentTextColor());
		this.paint.setShadowLayer(1, 0, 1, this.getResources().getColor(
				R.color.white));
	}

	/**
	 * Checks whether a given string is composed of a single Latin letter.
	 * 
	 * @return whether the character is a Latin letter
	 */
	private static boolean isLatinLetter(final String s) {
		// Matches exactly one ASCII letter; longer strings never match.
		final String LATIN_LETTER_PATTERN = "[A-Za-z]";
		return Pattern.compile(LATIN_LETTER_PATTERN).matcher(s).matches();
	}

	@Override
	protected void onDraw(final Canvas canvas) {

		// Whether the previous character was a Latin letter
		boolean prevLetter = false;

		// The text to draw
		final String text = this.getText().toString();

		// The X and Y coordinates at which the last character was rendered
		float lastY = this.getPaddingTop() + this.textSize / 3;
		float lastX = this.getPaddingLeft();

		if (!TextUtils.isEmpty(text)) {

			// Shift the start up if the first character is a Latin letter
			if (isLatinLetter(text.substring(0, 1))) {
				// Letters are drawn rotated, so a leading letter starts half a text size higher.
				lastY -= this.textSize / 2;
			}

			for (int i = 0; i < text.length(); i++) {

				// Save the canvas state before a possible rotation
				canvas.save();

				// The separation between characters
				float dy = this.textSize;

				// The current character
				final String currentChar = text.substring(i, i + 1);

				if (isLatinLetter(currentChar)) {

					// A rotated letter advances half a text size plus density. For size 30 and
					// density 2, that is 17.
					dy = this.textSize / 2 + this.density;

					final float textCenterX = lastX - this.textSize / 6;
					final float textCenterY = lastY + dy;

					// Rotate to the right around the origin, so x and y swap
					canvas.rotate(90);
					canvas.drawText(currentChar, textCenterY, textCenterX, this.paint);

					lastX = textCenterX + this.textSize / 6;
					lastY = textCenterY;
					prevLetter = true;

				} else {

					// Add padding between letter and non-letter groups
					if (prevLetter) {
						// The first non-letter after a letter gets an extra 5/12 of a text size.
						// For size 30, the advance is 42.5.
						dy = dy + 5 * this.textSize / 12;
					} else {
						dy = this.textSize + this.density;
					}

					canvas.drawText(currentChar, lastX, lastY + dy, this.paint);

					lastY = lastY + dy;
					prevLetter = false;
				}

				canvas.restore();
			}

		} else {
			// Empty text falls back to normal TextView drawing.
			super.onDraw(canvas);
		}
	}

	/**
	 * Width is one glyph plus padding and density. Height sums the per-character advances used in
	 * onDraw, plus one text size. For "AB1" at size 30, density 2 and no padding, the height is
	 * 17+17+32+30 = 96. Each += truncates to int.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

		int w = (int) (this.textSize + this.getPaddingLeft() + this.getPaddingRight() + this.density);
		int h = this.getPaddingBottom() + this.getPaddingTop();

		final String text = this.getText().toString();

		for (int i = 0; i < text.length(); i++) {
			if (isLatinLetter(text.substring(i, i + 1))) {
				h += this.textSize / 2 + this.density;
			} else {
				h += this.textSize + this.density;
			}
		}

		h += this.textSize;

		this.setMeasuredDimension(w, h);
	}
}
