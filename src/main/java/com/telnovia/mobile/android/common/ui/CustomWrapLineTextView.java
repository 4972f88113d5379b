/*
 * Wraps the text by hand into lines that fit the view width, draws them with its own paint, then
 * resizes the view to the height those lines need. The wrapped lines are cached together with the
 * text and width they were built for, and onDraw rebuilds them only when either of these changes.
 */
package com.telnovia.mobile.android.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telnovia.core.utils.DisplayUtils;
import com.telnovia.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义textview，根据textView字体自动得出高度
 * 
 */
public class CustomWrapLineTextView extends TextView {
	/**
	 * lineSpacing multiplies the font's line height and linePadding, in pixels, is added on top,
	 * giving the step between baselines.
	 */
	float lineSpacing, linePadding;
	private float textSize;
	private TextPaint textPaint;
	private List<String> wrappedLines;
	private String wrappedText;
	private int wrappedWidth;
	private int requestedHeight = -1;

	public CustomWrapLineTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomWrapLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = getResources().getDisplayMetrics().density;
		textSize = getTextSize();
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.density = density;
		textPaint.setTextSize(textSize);
		textPaint.setTextScaleX(getTextScaleX());
		textPaint.setColor(getCurrentTextColor());

		lineSpacing = 1.2f;
		linePadding = DisplayUtils.dipToPx(3.0f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		final float lineTextHeight = metrics.descent - metrics.ascent;
		final float lineHeight = lineTextHeight + metrics.leading;
		float addedLineSpace = lineHeight * lineSpacing + linePadding;
		String valueText = getText().toString();
		// Lines are wrapped again when the list is empty or the text or width has changed.
		if (wrappedLines == null || wrappedLines.size() == 0 || !valueText.equals(wrappedText)
				|| getWidth() != wrappedWidth) {
			wrappedText = valueText;
			wrappedWidth = getWidth();
			// Wrapping leaves 18 pixels of the view width unused.
			final float totalWidth = getWidth() - 18;
			List<String> multipartLines;
			if (StringUtils.isEmpty(valueText)) {
				multipartLines = new ArrayList<String>();
			} else {
				valueText = valueText.replaceAll("\r\n", "\n");
				int vlen = valueText.length();
				// Text with no newline that fits on one line skips the character-by-character
				// scan.
				if (valueText.indexOf('\n') < 0 && textPaint.measureText(valueText) <= totalWidth) {
					multipartLines = Arrays.asList(valueText);
				} else {
					int startPosition = 0;
					int endPosition = 1;
					multipartLines = new ArrayList<String>();
					// Moves endPosition one character at a time. A newline ends a line without the
					// newline itself. A run whose measured width reaches totalWidth ends a line
					// that includes the character that made it too wide. Empty lines are dropped.
					while (startPosition < vlen) {
						if (endPosition == vlen) {
							multipartLines.add((String) valueText.subSequence(startPosition,
									endPosition));
							break;
						}
						if (valueText.charAt(endPosition - 1) == '\n') {
							String lineStr = valueText.substring(startPosition, endPosition - 1);
							if (!StringUtils.isEmpty(lineStr)) {
								multipartLines.add(lineStr);
							}
							startPosition = endPosition;
						} else {
							if (textPaint.measureText(valueText, startPosition, endPosition) >= totalWidth) {
								String lineStr = valueText.substring(startPosition, endPosition);
								if (!StringUtils.isEmpty(lineStr)) {
									multipartLines.add(lineStr);
								}
								startPosition = endPosition;
							}
						}
						endPosition += 1;
					}
				}
			}

			wrappedLines = multipartLines;
		}

		if (wrappedLines.size() == 0) {
			super.onDraw(canvas);
			return;
		}

		// y starts at the first baseline, one text height down, and advances by the step only
		// between lines, so it ends on the last baseline. With a text height of 20, no leading,
		// spacing 1.2 and padding 6, the step is 30; three lines give y values of 20, 50 and 80,
		// and a height of 100.
		float y = lineTextHeight;
		for (int i = 0; i < wrappedLines.size(); i++) {
			String lineString = wrappedLines.get(i);
			canvas.drawText(lineString, 0, y, textPaint);
			if (i != wrappedLines.size() - 1) {
				y += addedLineSpace;
			}
		}

		// The height is set from inside the draw only when it changes, since that requests
		// another layout pass.
		int newHeight = (int) (y + lineTextHeight + 0.5);
		if (newHeight != requestedHeight) {
			requestedHeight = newHeight;
			setHeight(newHeight);
		}
	}
}
