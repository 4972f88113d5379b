/*
 * Draws a vertical strip of 27 index letters ("#" then A–Z), highlights the selected one and greys
 * out letters whose count is negative, and maps touches on the strip to a letter index. The
 * letterCounts array must be indexed the same way as LETTERS, and a touch can select only letters
 * whose count is 0 or more. Every selection change goes through setSelectedIndex, which redraws
 * and can notify the OnLetterTouchListener. ACTION_DOWN and ACTION_UP also drive the listener's
 * begin and stop callbacks.
 */
package com.telnovia.mobile.android.app.base.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telnovia.mobile.android.R;

public class LetterListView extends View implements View.OnTouchListener {
    public static final String[] LETTERS = new String[]{"#", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Index into LETTERS that is drawn with selectedPaint; it starts at 0, the "#" entry.
     */
    private int selectedIndex = 0;
    private OnLetterTouchListener letterChangeListener;
    /**
     * Per-letter counts parallel to LETTERS, where a negative value marks the letter unavailable;
     * they start as zeros, so every letter is available at first.
     */
    private int[] letterCounts;
    /**
     * Width onMeasure uses whenever the parent does not impose an exact width.
     */
    private int minWidth;

    Paint normalPaint, selectedPaint, unavailablePaint;

    public LetterListView(Context context) {
        super(context);
        initPaints(context);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context){
        float textSize = context.getResources().getDimension(R.dimen.font_normal);

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(Color.BLACK);
        normalPaint.setTextSize(textSize);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(0xFF0F6428);
        selectedPaint.setFakeBoldText(true);
        selectedPaint.setTextSize(textSize);

        unavailablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unavailablePaint.setColor(0x99999999);
        unavailablePaint.setTextSize(textSize);

        // Sized to LETTERS so that onDraw and onTouch can index it before setLetterCounts is ever
        // called.
        letterCounts = new int[LETTERS.length];
        minWidth = context.getResources().getDimensionPixelSize(R.dimen.letterlistview_min_width);

        // The view registers itself as its own touch listener, so touches reach onTouch without
        // any outside wiring.
        setOnTouchListener(this);
    }

    /**
     * The index is stored as given, and onDraw only compares it with each letter position, so a
     * value outside 0..26 simply highlights nothing.
     */
    public final void setSelectedIndex(int index, boolean doNotify) {
        selectedIndex = index;
        if (doNotify && letterChangeListener != null)
            letterChangeListener.onLetterChange(index);
        invalidate();
    }

    public final void setLetterChangeListener(OnLetterTouchListener listener) {
        this.letterChangeListener = listener;
    }

    /**
     * Replaces the current array by reference; it must have LETTERS.length entries because onDraw
     * and onTouch index it by letter position.
     */
    public final void setLetterCounts(int[] counts){
        this.letterCounts = counts;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal integer-sized slot; for example, a height of 540 gives
        // poleHeight 20, and any remainder is left blank at the bottom.
        int poleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            // Horizontal centering is measured with normalPaint for every letter, including the
            // one drawn with selectedPaint.
            float xPos = width / 2 - normalPaint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i; with poleHeight 20, slot 0 draws at y=20
            // and slot 26 at y=540.
            float yPos = poleHeight * i + poleHeight;

            // Selection takes priority over availability, so the selected letter is drawn
            // highlighted even when its count is negative.
            if (i == selectedIndex) {
                canvas.drawText(LETTERS[i], xPos, yPos, selectedPaint);
            } else if (letterCounts[i] >= 0) {
                canvas.drawText(LETTERS[i], xPos, yPos, normalPaint);
            } else {
                canvas.drawText(LETTERS[i], xPos, yPos, unavailablePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An exact width from the layout is honored; for AT_MOST or UNSPECIFIED the view takes
        // minWidth, and the height is always the size carried in the height spec.
        int finalWidth = specModeWidth == MeasureSpec.EXACTLY ? specWidth : minWidth;
        setMeasuredDimension(finalWidth, specHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Map the touch position to a letter index
        int index = (int) (event.getY() / getHeight() * LETTERS.length);

        // Clamping keeps drags past the ends on the first or last letter; for example, with height
        // 540, y=300 gives 300/540*27 = 15, which is "O", and y=600 gives 30, clamped to 26.
        if (index >= LETTERS.length)
            index = LETTERS.length - 1;
        if (index < 0)
            index = 0;

        // A touch on an unavailable letter leaves the selection unchanged, but the down and up
        // callbacks below still fire.
        if (letterCounts[index] >= 0) {
            setSelectedIndex(index, true);
        }

        // ACTION_MOVE only updates the selection; only down and up reach the begin and stop
        // callbacks.
        if (this.letterChangeListener != null)
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    letterChangeListener.onBeginTouching();
                    break;
                case MotionEvent.ACTION_UP:
                    letterChangeListener.onStopTouching();
                    break;
            }

        // Returning true consumes the gesture, so move and up events keep arriving at this view.
        return true;
    }
}
