/*
 * Horizontal ruler for picking a weight: the user drags or flings a scale of ticks past a fixed
 * center indicator, and the value under it is currentValue. Each tick is one unit of that value.
 * Values ending in 5 get a taller tick, and values ending in 0 get the tallest tick with a label
 * of value / 10, so 660 reads 66. onTouch and scrollToValue move scrollOffset, and adjustScroll
 * converts whole tick widths into value steps for the WeightSlideListener. onDraw paints from
 * currentValue and scrollOffset once onMeasure has set the sizes.
 */
package com.telnovia.mobile.android.shell.weight_track;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.telnovia.mobile.android.R;

public class MyWeightSlideView
  extends View
  implements View.OnTouchListener
{
  private float tickWidth;
  private Shader fadeShader;
  private Paint linePaint;
  private int viewHeight;
  private int viewWidth;
  private float majorLineBottom;
  private float midLineBottom;
  private float minorLineBottom;
  private float flingVelocity;
  private float majorWidth;
  private Paint majorTextPaint;
  private Paint labelPaint;
  private int scrollDelta;
  /**
   * Starts at 660, the 66 mark. Only adjustScroll enforces minValue and maxValue; setCurrentValue
   * does not.
   */
  int currentValue = 660;

  Scroller scroller;
  float scrollOffset = 0.0F;
    private VelocityTracker velocityTracker;
    private float lastTouchX;
    private ScrollEndListener scrollListener;
    private float centerX;
    /**
     * Bounds are 0..10000 until setRange narrows them to 200..2000.
     */
    private int minValue = 0;
    private int maxValue = 10000;
    WeightSlideListener listener;
    int scrollX;
    boolean touching = false;
    private int fadeWidth;
    Bitmap indicatorBitmap;
    RectF bitmapRect;
  private float bitmapHeight;
  private float bitmapWidth;
  private Handler handler=new WeightSlideHandler(this);
  private Paint boldPaint;
  private int textSize;
  private int visibleTicks;
  private int halfVisibleTicks;
  private float lineY;
  
  public MyWeightSlideView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initialize();
  }
  
  public MyWeightSlideView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize();
  }
  
  public MyWeightSlideView(Context context)
  {
    super(context);
    initialize();
  }
  
  private void initialize()
  {
	this.viewHeight = getContext().getResources().getDimensionPixelSize(R.dimen.date_bar_height);
    this.fadeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.date_bar_fade_width);
    this.majorLineBottom = getContext().getResources().getDimension(R.dimen.weight_bar_line_major_bottom);
    this.minorLineBottom = getContext().getResources().getDimension(R.dimen.weight_bar_line_minor_bottom);
    this.midLineBottom = getContext().getResources().getDimension(R.dimen.weight_bar_line_mid_bottom);
    this.majorWidth = getContext().getResources().getDimension(R.dimen.weight_bar_line_major_width);
    this.lineY = getContext().getResources().getDimension(R.dimen.date_bar_line_bottom);
    // Ten ticks make one labelled interval, so a tick is a tenth of majorWidth.
    this.tickWidth = (this.majorWidth / 10.0F);
    this.textSize = getContext().getResources().getDimensionPixelSize(R.dimen.weight_bar_text_size);
    this.bitmapWidth = getContext().getResources().getDimension(R.dimen.date_bar_bitmap_width);
    this.bitmapHeight = getContext().getResources().getDimension(R.dimen.date_bar_bitmap_height);
    this.velocityTracker = VelocityTracker.obtain();
    float f = getContext().getResources().getDisplayMetrics().density;
    this.flingVelocity = (2000.0F * f);
    setOnTouchListener(this);
    this.linePaint = new Paint();
    this.majorTextPaint = new Paint(1);
    this.majorTextPaint.setTextSize(this.textSize);
    this.majorTextPaint.setTextAlign(Paint.Align.CENTER);
    this.labelPaint = new Paint();
    this.labelPaint.setTextSize(this.textSize);
    this.labelPaint.setTextAlign(Paint.Align.CENTER);
    this.labelPaint.setColor(-6710887);
    this.boldPaint = new Paint(1);
    this.boldPaint.setTextSize(this.textSize);
    this.boldPaint.setFakeBoldText(true);
    this.boldPaint.setTextAlign(Paint.Align.CENTER);
    this.scroller = new Scroller(getContext());
    this.indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.date_indicator);
  }
  
  /**
   * Same stepping as the date bar, but on currentValue; scrollDelta counts the same steps. With
   * tickWidth 20 and scrollOffset 75, f2 is 65 and the value drops by 1 + 3 = 4. f1 is 5 - 20 =
   * -15, leaving scrollOffset -5.
   */
  final void adjustScroll()
  {
    float f1 = 0.0F;
    float f2 = this.scrollOffset - this.tickWidth / 2.0F;
    int i = this.currentValue;
    if (f2 > 0.0F)
    {
      // The lower check uses the value after the step, so a drag past minValue parks exactly there
      // with no remainder.
      if (this.currentValue - (1 + (int)(f2 / this.tickWidth)) < this.minValue)
      {
        this.scroller.abortAnimation();
        f1 = 0.0F;
        this.currentValue = this.minValue;
      }
      else
      {
        this.scrollDelta -= (1 + (int)(f2 / this.tickWidth));
        this.currentValue -= (1 + (int)(f2 / this.tickWidth));
        f1 = f2 % this.tickWidth - this.tickWidth;
      }
    }
    else if (f2 <= -this.tickWidth)
    {
      // Past maxValue the remainder becomes -tickWidth + 0.01, which keeps the next call's f2
      // above -tickWidth so it does not step again.
      if (this.currentValue - (int)(f2 / this.tickWidth) > this.maxValue)
      {
        this.scroller.abortAnimation();
        f1 = 0.01F + -this.tickWidth;
        this.currentValue = this.maxValue;
      }
      else
      {
        this.scrollDelta -= (int)(f2 / this.tickWidth);
        this.currentValue -= (int)(f2 / this.tickWidth);
        f1 = f2 % this.tickWidth;
      }
    }
    else {
      f1 = f2;
    }
    // Only real changes reach the listener.
    if ((i != this.currentValue) && (this.listener != null)) {
      this.listener.onWeightChanged(this.currentValue);
    }
    this.scrollOffset = (f1 + this.tickWidth / 2.0F);
  }
  
  /**
   * Drops any queued 801 or 802 message before posting, so only the latest animation request is
   * pending.
   */
  private void sendAnimationMessage(int what)
  {
    this.handler.removeMessages(802);
    this.handler.removeMessages(801);
    this.handler.obtainMessage(what).sendToTarget();
  }
  
  /**
   * The narrowed range is labelled 20 to 200 on the ruler.
   */
  public final void setRange()
  {
    this.minValue = 200;
    this.maxValue = 2000;
  }
  
  public final void setCurrentValue(int value)
  {
    this.currentValue = value;
    invalidate();
  }
  
  public final void setListener(WeightSlideListener listener)
  {
    this.listener = listener;
  }
  
  public final void setScrollListener(ScrollEndListener listener)
  {
    this.scrollListener = listener;
  }
  
  /**
   * Animates over 500 ms by (currentValue - value) tick widths. From 660 to 650 with 20 px ticks
   * that is +200 px, the direction of a right drag, which lowers the value.
   */
  public final void scrollToValue(int value)
  {
    this.scroller.abortAnimation();
    this.scroller.startScroll(this.scrollX, 0, (int)((this.currentValue - value) * this.tickWidth), 0, 500);
    sendAnimationMessage(801);
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    canvas.drawColor(0);
    this.linePaint.setShader(null);
    this.linePaint.setColor(-10575522);
    this.linePaint.setStrokeWidth(2.0F);
    this.linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    canvas.drawLine(0.0F, this.lineY, this.viewWidth, this.lineY, this.linePaint);
    // i is the value's last digit, and i + tick gives k, whose last digit picks the tick kind.
    // With currentValue 663, slot -3 has k 0, a tick labelled 0 + 66 = 66 for value 660. Slot -13
    // has k -10 and is labelled -1 + 66 = 65.
    int i = this.currentValue % 10;

	  int tick=-this.halfVisibleTicks;
    for (;;)
    {
      if (tick > this.halfVisibleTicks)
      {
        this.linePaint.setShader(this.fadeShader);
        canvas.drawRect(0.0F, 0.0F, this.viewWidth, this.viewHeight, this.linePaint);
        canvas.drawBitmap(this.indicatorBitmap, null, this.bitmapRect, null);
        return;
      }
      float x = this.centerX + this.scrollOffset + tick * this.tickWidth;
      // Ticks sit at the slot center, so the centered tick lines up with the indicator.
      float lineX = x + this.tickWidth / 2.0F;
      int k = i + tick;
      // Java's remainder keeps the sign of k. Negative half marks therefore give -5, which is why
      // that case sits beside 5, and -10 still gives 0.
      switch (k % 10)
      {
    case -5:
    case 5:
        canvas.drawLine(lineX, this.lineY, lineX, this.midLineBottom, this.linePaint);
        break;
      case 0:
        canvas.drawLine(lineX, this.lineY, lineX, this.majorLineBottom, this.linePaint);
        String label = String.valueOf(k / 10 + this.currentValue / 10);
        canvas.drawText(label, lineX, this.majorLineBottom + this.textSize, this.majorTextPaint);
        break;
      default:
        canvas.drawLine(lineX, this.lineY, lineX, this.minorLineBottom, this.linePaint);
      break;}
      ++tick;
    }
  }
  
  @Override
  protected void onMeasure(int x,int y)
  {
	int i =x;
	  int h = MeasureSpec.getMode(y);
	    int viewWidth = MeasureSpec.getSize(i);
	    int viewHeight = MeasureSpec.getSize(y);
	    // Width always comes from the spec. Height does only in EXACTLY mode; otherwise the
	    // dimension read in initialize stays.
	    if ((h == MeasureSpec.EXACTLY)) this.viewHeight = viewHeight;
	    this.viewWidth = viewWidth;
	    setMeasuredDimension(this.viewWidth, this.viewHeight);
	    this.centerX = (this.viewWidth / 2 - this.tickWidth / 2.0F);
	    this.visibleTicks = ((int) Math.ceil(this.viewWidth / this.majorWidth));
	    // Ticks drawn on each side of the center, which is enough to fill half the width.
	    this.halfVisibleTicks = ((int) Math.ceil(this.viewWidth / 2 / this.tickWidth));
	    this.bitmapRect = new RectF((this.viewWidth - this.bitmapWidth) / 2.0F, 0.0F, (this.viewWidth + this.bitmapWidth) / 2.0F, this.bitmapHeight);
	    // Same edge fade as the date bar: the outer stops share one color across fadeWidth pixels
	    // at each edge.
	    this.fadeShader = new LinearGradient(0.0F, 0.0F, this.viewWidth, 0.0F, new int[] { -1428162593, 14677983, 14677983, -1428162593 }, new float[] { 0.0F, (float) this.fadeWidth / this.viewWidth, 1.0F - (float) this.fadeWidth / this.viewWidth, 1.0F }, Shader.TileMode.CLAMP);
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
	int i = event.getAction();
    // Every event is fed to the tracker so that the release can measure the fling speed.
    this.velocityTracker.addMovement(event);
	switch (i)
    {
      case 0:
        this.touching = true;
        this.scroller.abortAnimation();
        this.lastTouchX = event.getX();
        if (this.scrollListener != null) this.scrollListener.onScrollEnd();
        break;
      case 1:
        this.touching = false;
        this.velocityTracker.computeCurrentVelocity(1000, this.flingVelocity);
        float f = this.velocityTracker.getXVelocity();
        if (Math.abs(f) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity())
        {
          // A fast release flings from scrollX without bounds; a slow one below snaps the row back
          // by -scrollOffset.
          this.scroller.fling(this.scrollX, 0, (int)f, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
          sendAnimationMessage(801);
          invalidate();
        }
        else
        {
          this.scroller.startScroll(this.scrollX, 0, Math.round(-this.scrollOffset), 0);
          sendAnimationMessage(802);
        }
        break;
      case 2:
        // Applies the finger's x change since the last event; adjustScroll then converts it into
        // value steps.
        this.scrollOffset += event.getX() - this.lastTouchX;
        this.lastTouchX = event.getX();
        adjustScroll();
        break;
    }
    invalidate();
    // Returning true consumes every event, so the view keeps receiving the rest of the gesture.
    return true;
  }
}
