/*
 * Horizontal date picker: the user drags or flings a row of day slots past a fixed center
 * indicator, and the day under it is the selection. Days are offsets from a Calendar taken when
 * the view is built: dayOffset is the centered day and scrollOffset the leftover pixel shift of
 * the row. onTouch moves scrollOffset, and adjustScroll turns whole slot widths into dayOffset
 * steps and notifies the DateSlideListener. onDraw paints from both values, after onMeasure has
 * set the center, slot count, shaders and indicator rectangle.
 */
package com.telnovia.mobile.android.shell.weight_track;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MyDateSlideView
  extends View
  implements View.OnTouchListener
{
  private float tickWidth;
  private float lineY;
  private Shader fadeShader;
  private int tickHeight;
  private Paint dayPaint;
  private Paint selectedPaint;
  private Paint disabledPaint;
  /**
   * Days from the base calendar to the centered day; a negative value means an earlier day.
   */
  private int dayOffset;
  Scroller scroller;
  /**
   * Pixel shift of the row; after adjustScroll it stays within about half a slot width of zero.
   */
  float scrollOffset = 0.0F;
  private float maxFlingVelocity;
  private VelocityTracker velocityTracker;
  private ScrollEndListener scrollListener;
  private float lastTouchX;
  private float centerX;
  private SparseArray<String> weekdayNames = new SparseArray();
  /**
   * Bounds on dayOffset: unlimited until resetRange caps the upper end at 0.
   */
  private int minDay = Integer.MIN_VALUE;
  private int maxDay = Integer.MAX_VALUE;
  /**
   * Base date, including its time of day; it is only ever cloned, never changed.
   */
  private Calendar calendar = Calendar.getInstance();
  DateSlideListener listener;
  int scrollX;
  boolean touching = false;
  private int fadeWidth;
  Bitmap indicatorBitmap;
  RectF bitmapRect;
  private float bitmapHeight;
  private float bitmapWidth;
  private Handler handler = new DateSlideHandler(this);
  private Paint linePaint;
  private int textSize;
  private int viewHeight;
  private int viewWidth;
  private Shader tickShader;
  /**
   * Passed to onDateChanged so listeners can tell fling steps from drag steps. A fast release sets
   * it and newFling clears it.
   */
  boolean isFlinging;
  /**
   * Only the presence of a yyyy-MM-dd key matters; the values are never read.
   */
  private Map<String, Integer> markedDates = new HashMap();
  private int visibleHalfCount;
  
  public MyDateSlideView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initialize();
  }
  
  public MyDateSlideView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize();
  }
  
  public MyDateSlideView(Context context)
  {
    super(context);
    initialize();
  }
  
  private void initialize()
  {
	this.viewHeight = getContext().getResources().getDimensionPixelSize(R.dimen.date_bar_height);
    this.fadeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.date_bar_fade_width);
    this.tickHeight = getContext().getResources().getDimensionPixelSize(R.dimen.date_bar_tick_height);
    this.tickWidth = getContext().getResources().getDimensionPixelSize(R.dimen.date_bar_day_width);
    this.textSize = getContext().getResources().getDimensionPixelSize(R.dimen.date_bar_day_text_size);
    this.bitmapWidth = getContext().getResources().getDimension(R.dimen.date_bar_bitmap_width);
    this.bitmapHeight = getContext().getResources().getDimension(R.dimen.date_bar_bitmap_height);
    this.lineY = getContext().getResources().getDimension(R.dimen.date_bar_line_bottom);
    this.velocityTracker = VelocityTracker.obtain();
    float f = getContext().getResources().getDisplayMetrics().density;
    // Flings are capped at 2000 dp per second, converted to pixels with the screen density.
    this.maxFlingVelocity = (2000.0F * f);
    setOnTouchListener(this);
    this.linePaint = new Paint();
    this.dayPaint = new Paint(1);
    this.dayPaint.setTextSize(this.textSize);
    this.dayPaint.setTextAlign(Paint.Align.CENTER);
    this.disabledPaint = new Paint(1);
    this.disabledPaint.setTextSize(this.textSize);
    this.disabledPaint.setTextAlign(Paint.Align.CENTER);
    this.disabledPaint.setColor(-6710887);
    this.selectedPaint = new Paint(1);
    this.selectedPaint.setTextSize(this.textSize);
    this.selectedPaint.setFakeBoldText(true);
    this.selectedPaint.setTextAlign(Paint.Align.CENTER);
    this.scroller = new Scroller(getContext());
    this.indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.date_indicator);
    // Keys follow Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday 7.
    this.weekdayNames.put(2, "周一");
    this.weekdayNames.put(3, "周二");
    this.weekdayNames.put(4, "周三");
    this.weekdayNames.put(5, "周四");
    this.weekdayNames.put(6, "周五");
    this.weekdayNames.put(7, "周六");
    this.weekdayNames.put(1, "周日");
  }
  
  /**
   * Turns accumulated drag distance into whole-day steps, keeping the remainder in scrollOffset;
   * dragging right moves to earlier days. With tickWidth 20 and scrollOffset 45, f2 is 35,
   * dayOffset drops by 1 + 1 = 2 and f1 = 15 - 20 = -5, leaving scrollOffset 5. With scrollOffset
   * -35, f2 is -45, dayOffset rises by 2 and scrollOffset again ends at 5.
   */
  final void adjustScroll()
  {
    float f1 = 0.0F;
    float f2 = this.scrollOffset - this.tickWidth / 2.0F;
    int i = this.dayOffset;
    if (f2 > 0.0F)
    {
      // Stepping back is refused only once dayOffset is already at or below minDay. The animation
      // then stops and the row parks with no remainder.
      if (this.dayOffset <= this.minDay)
      {
        this.scroller.abortAnimation();
        f1 = 0.0F;
        this.dayOffset = this.minDay;
      }
      else
      {
        this.dayOffset -= 1 + (int)(f2 / this.tickWidth);
        f1 = f2 % this.tickWidth - this.tickWidth;
      }
    }
    else if (f2 <= -this.tickWidth)
    {
      // The upper check uses the offset after the step. On overshoot the remainder becomes
      // -tickWidth + 0.01, so on the next call f2 lies just above -tickWidth and does not step
      // again.
      if (this.dayOffset - (int)(f2 / this.tickWidth) > this.maxDay)
      {
        this.scroller.abortAnimation();
        f1 = 0.01F + -this.tickWidth;
        this.dayOffset = this.maxDay;
      }
      else
      {
        this.dayOffset -= (int)(f2 / this.tickWidth);
        f1 = f2 % this.tickWidth;
      }
    }
    else {
      f1 = f2;
    }
    // The listener hears only real changes, together with the new date and whether a fling caused
    // it.
    if ((i != this.dayOffset) && (this.listener != null)) {
      this.listener.onDateChanged(getSelectedDate(), this.isFlinging);
    }
    this.scrollOffset = (f1 + this.tickWidth / 2.0F);
  }
  
  public final Calendar getSelectedDate()
  {
    // Cloning keeps the base untouched; a dayOffset of -3 gives the date three days before it.
    Calendar day = (Calendar)this.calendar.clone();
    day.add(Calendar.DAY_OF_MONTH, this.dayOffset);
    return day;
  }
  
  /** The fling has ended: later date changes come from the finger again. */
  final void newFling()
  {
    this.isFlinging = false;
  }

  /** Redraws the bar on the date the fling stopped at. */
  final void updateCurrentDate()
  {
    invalidate();
  }

  public final void setListener(DateSlideListener listener)
  {
    this.listener = listener;
  }
  
  /**
   * The map is stored as given and must not be null, because onDraw looks up every visible day in
   * it.
   */
  public final void setMarkedDates(Map<String, Integer> markedDates)
  {
    this.markedDates = markedDates;
    invalidate();
  }
  
  /**
   * Removes the lower limit and fixes the upper one at offset 0, so the row cannot move past the
   * base date.
   */
  public final void resetRange()
  {
    this.minDay = Integer.MIN_VALUE;
    this.maxDay = 0;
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
    // The baseline is drawn first and the tick lines next. The fade overlay and the indicator
    // bitmap come last, so they cover the labels near the edges and the center.
    canvas.drawLine(0.0F, this.lineY, this.viewWidth, this.lineY, this.linePaint);
    this.linePaint.setShader(this.tickShader);
    // Slot i starts at centerX + scrollOffset + i slot widths and shows day dayOffset + i. Only
    // slot 0 is the selection.
    for (int i = -this.visibleHalfCount;; i++)
    {
      if (i > this.visibleHalfCount)
      {
        this.linePaint.setShader(this.fadeShader);
        canvas.drawRect(0.0F, 0.0F, this.viewWidth, this.viewHeight, this.linePaint);
        canvas.drawBitmap(this.indicatorBitmap, null, this.bitmapRect, null);
        return;
      }
      float x = this.centerX + this.scrollOffset + i * this.tickWidth;
      int offset = i + this.dayOffset;
      canvas.drawLine(x, this.lineY, x, this.tickHeight, this.linePaint);
      Calendar day = (Calendar)this.calendar.clone();
      day.add(Calendar.DAY_OF_MONTH, offset);
      // Days outside minDay..maxDay use the disabled paint, whose color is never changed, so they
      // stay unhighlighted even when marked.
      boolean outOfRange = (offset < this.minDay) || (offset > this.maxDay);
      Paint paint = null;
      if (outOfRange) {
        paint = this.disabledPaint;
      } else  {
        if (offset == this.dayOffset) {
          paint = this.selectedPaint;
        } else {
          paint = this.dayPaint;
        }
        // dates present in markedDates are highlighted
        if (this.markedDates.get(CommonUtils.formatDate(day.getTime(), "yyyy-MM-dd")) != null) {
          paint.setColor(-37888);
        } else {
          // The paints are shared between slots, so the color must be reset here; otherwise a
          // marked color would carry over to the next day.
          paint.setColor(Color.BLACK);
        }
      }
      String weekday = this.weekdayNames.get(day.get(Calendar.DAY_OF_WEEK));
      // Labels are centered in the slot, half a slot right of its tick line.
      float textX = this.tickWidth / 2.0F + x;
      float weekdayY = this.textSize + 5.0F * this.lineY;
      canvas.drawText(weekday, textX, weekdayY, paint);
      String dayOfMonth = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
      float dayOfMonthY = this.textSize * 2 + 5.0F * this.lineY + 2.0F * this.lineY;
      canvas.drawText(dayOfMonth, textX, dayOfMonthY, paint);
    }
    }
  
  @Override
  protected void onMeasure(int x,int y)
  {
	// Width always comes from the spec. Height does only in EXACTLY mode; otherwise the dimension
	// read in initialize stays.
	int i =x;
	  int h = MeasureSpec.getMode(y);
	    int viewWidth = MeasureSpec.getSize(i);
	    int viewHeight = MeasureSpec.getSize(y);
	    if ((h == MeasureSpec.EXACTLY)) this.viewHeight = viewHeight;
	    this.viewWidth = viewWidth;
	    setMeasuredDimension(this.viewWidth, this.viewHeight);
	    // The left edge of the centered slot, so that slot's label sits at the view's middle under
	    // the indicator.
	    this.centerX = (this.viewWidth / 2 - this.tickWidth / 2.0F);
	    // viewWidth / 2 uses integer division. A 1080 px view with 100 px slots gives ceil(5.4) =
	    // 6 slots per side, 13 in all, reaching past both edges.
	    this.visibleHalfCount = ((int) Math.ceil(this.viewWidth / 2 / this.tickWidth));
	    this.bitmapRect = new RectF((this.viewWidth - this.bitmapWidth) / 2.0F, 0.0F, (this.viewWidth + this.bitmapWidth) / 2.0F, this.bitmapHeight);
	    // The outer stops share one color and the inner two another, so the fade spans fadeWidth
	    // pixels at each edge.
	    this.fadeShader = new LinearGradient(0.0F, 0.0F, this.viewWidth, 0.0F, new int[] { -572524577, 14677983, 14677983, -572524577 }, new float[] { 0.0F, (float) this.fadeWidth / this.viewWidth, 1.0F - (float) this.fadeWidth / this.viewWidth, 1.0F }, Shader.TileMode.CLAMP);
	    this.tickShader = new LinearGradient(0.0F, 0.0F, 0.0F, this.tickHeight, -10575522, 6201694, Shader.TileMode.CLAMP);
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    int i = event.getAction();
    // Every event is fed to the tracker so that the release can measure the fling speed.
    this.velocityTracker.addMovement(event);
    switch (i)
    {
      case 1: // 抬手
        this.touching = false;
        this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
        float f = this.velocityTracker.getXVelocity();
        if (Math.abs(f) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity())
        {
          // A fast release starts an unbounded fling from scrollX and posts message 801 to this
          // view's handler.
          this.isFlinging = true;
          this.scroller.fling(this.scrollX, 0, (int)f, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
          this.handler.obtainMessage(801).sendToTarget();
          invalidate();
        }
        else
        {
          // A slow release scrolls by -scrollOffset so the centered slot lines up under the
          // indicator, then posts message 802.
          this.scroller.startScroll(this.scrollX, 0, Math.round(-this.scrollOffset), 0);
          this.handler.obtainMessage(802).sendToTarget();
        }
        break;
      case 0: // 按下
        this.touching = true;
        // A new touch stops any running fling or snap before the drag begins.
        this.scroller.abortAnimation();
        this.lastTouchX = event.getX();
        if (this.scrollListener != null) this.scrollListener.onScrollEnd();
        break;
      case 2: // 移动
        // Applies the finger's x change since the last event; adjustScroll then converts it into
        // day steps.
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
