/*
 * Renders one day's exercise records into a single 420-pixel-wide bitmap. drawPlanRecord first
 * calls measurePicSize, which computes the height from the same spacing constants the drawing
 * uses. It then draws a header (icon, plan name, user name, day name, date, two rules) and calls
 * drawRecord once per ExerRecordInfo. drawRecord draws a title badge and either a placeholder line
 * or, through drowRecordDetail, a table of sets. The fields currentX and currentY act as a shared
 * pen position that every drawing method reads and advances, so these methods only produce a
 * correct layout when run in that order from drawPlanRecord. The paints are shared and change size
 * and colour between steps.
 */
package com.telnovia.mobile.android.weibo.planpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.Date;
import java.util.List;

public class DrawPlanTool {

	/**
	 * Pen position shared by all drawing methods; drawPlanRecord resets currentY to 0 before each
	 * render, and each step leaves it just below what it drew.
	 */
	private float currentY;
	private float currentX;
	/**
	 * picHeight is filled by measurePicSize and picWidth by drawPlanRecord, both before the bitmap
	 * is created.
	 */
	private int picHeight;
	private int picWidth;
	private String planName;
	private String dayName;
	private Date recDate;
	private String userName;
	private Context context;
	private Paint textPaint;
	private Paint bluePaint;
	private Paint centerTextPaint;
	private Paint dashLinePaint;
	private Paint unitPaint;
	private PathEffect pathEffect;
	private final float outSpace = 20;
	private final float headIconSize = 36;
	private final float headTextSize = 20;
	private final float groupHeadTextSize = 16;
	private final float commonTextSize = 14;
	private final float unitTextSize = 11;
	/**
	 * Derived once in the constructor from getFontHeight and used by both measuring and drawing,
	 * so the computed height and the drawn layout use the same line heights.
	 */
	private float headTextHeight;
	private float groupHeadTextHeight;
	private float commonTextHeight;
	private final float titleSpace = 11;
	private final float commonSpace = 6;
	private final float inGroupSpace = 3;
	/**
	 * Column width of one property in the detail table, recomputed for each record by
	 * drowRecordDetail.
	 */
	private float propWidth;
	private final float exerLRMargin = 13;
	private final float groupPos = 30;
	private List<ExerRecordInfo> recordList;  
	private boolean onlyPlan;  //是否仅仅绘制了计划
	
	private final int exerTitleSpace = 4;

	/**
	 * 构造函数
	 */
	public DrawPlanTool(List<ExerRecordInfo> exerRecordList, String planName, String dayName, Date recDate, boolean onlyPlan){
		this.recordList = exerRecordList;
		this.planName = planName;
		this.dayName = dayName;
		this.onlyPlan = onlyPlan;
		// A null date is replaced by the current time, so the date line always has a value to
		// format.
		if(recDate == null)
			recDate = new Date();
		this.recDate = recDate;
		// The user name and context are read from AppConfig once, at construction; later changes
		// to the user are not reflected in this instance.
		userName = AppConfig.getInstance().getUser().getFname();
		this.context = AppConfig.getInstance().getContext();
		headTextHeight = getFontHeight(headTextSize);
		groupHeadTextHeight = getFontHeight(groupHeadTextSize);
		commonTextHeight = getFontHeight(commonTextSize);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xff404040);
		
		bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bluePaint.setColor(0xff1e7cc4);

		centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerTextPaint.setColor(0xff404040);
		centerTextPaint.setTextAlign(Paint.Align.CENTER);
		centerTextPaint.setTextSize(commonTextSize);

		dashLinePaint = new Paint();
		dashLinePaint.setColor(0xffcbcbcb);
		dashLinePaint.setStyle(Style.STROKE);
		// Dash pattern of 3 pixels drawn, then 3 pixels skipped, starting at phase 0.
		pathEffect = new DashPathEffect(new float[] { 3, 3 }, 0);
		dashLinePaint.setPathEffect(pathEffect);

		unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		unitPaint.setColor(0xff999999);
	}

	/**
	 * 画虚线
	 * @param x0 起始点X坐标
	 * @param y0 起始点Y坐标
	 * @param x1 结束点X坐标
	 * @param y1 结束点Y坐标
	 */
	private void drawDashLine(float x0, float y0, float x1, float y1,
			Canvas canvas) {
		Path path = new Path();
		path.moveTo(x0, y0);
		path.lineTo(x1, y1);
		canvas.drawPath(path, dashLinePaint);
	}

	/**
	 * 将一个练习动作的计划记录绘制到图片中
	 * @param record 动作记录
	 */
	private void drawRecord(ExerRecordInfo record, Canvas canvas) {
		// Records start at the left margin plus the exercise indent, x = 20 + 13 = 33.
		currentX = outSpace + exerLRMargin;
		// With onlyPlan the label reads as a recommendation, and the empty case below shows "无推荐值"
		// instead of "无记录".
		String separater = onlyPlan ? "（推荐值）: " : "：";
		String text = record.getExerName() + separater;
		// textPaint is switched to white size 16 for the badge. The badge is the text width plus 8
		// wide and groupHeadTextHeight plus 8 tall, filled with bluePaint.
		textPaint.setTextSize(16);
		textPaint.setColor(0xffffffff);
		float textWidth = textPaint.measureText(text);
		RectF frame = new RectF(currentX, currentY + titleSpace, currentX
				+ textWidth + 2 * exerTitleSpace, currentY + titleSpace + 2
				* exerTitleSpace + groupHeadTextHeight);
		canvas.drawRoundRect(frame, 5, 5, bluePaint);
		// The baseline is the badge top plus the 4-pixel padding plus the font size 16.
		canvas.drawText(text, currentX + exerTitleSpace, currentY + titleSpace
				+ exerTitleSpace + 16, textPaint);
		// Advances by exactly the badge block; measurePicSize adds the same amount for each
		// record.
		currentY += titleSpace + 2 * exerTitleSpace + groupHeadTextHeight;
		List<double[]> recordList = record.getRecordList();
		// A null or empty list yields a single placeholder line. Its height, commonSpace plus
		// commonTextHeight, matches the matching branch in measurePicSize.
		if(recordList == null || recordList.size() == 0){
			// Restores the common size and grey colour, because the badge left textPaint white at
			// size 16.
			textPaint.setTextSize(commonTextSize);
			textPaint.setColor(0xff404040);
			canvas.drawText(onlyPlan ? "无推荐值" : "无记录", currentX + groupPos,
					currentY + commonSpace + commonTextSize, textPaint);
			currentY += commonTextHeight + commonSpace;
		}
		else{
			// Unit labels in the table are drawn at size 11, the value of titleSpace.
			unitPaint.setTextSize(titleSpace);
			drowRecordDetail(canvas, record.getProps(), recordList);
		}
		// Leaves a gap, then draws a dashed separator from x = 33 to picWidth - 33, which is 387
		// at width 420.
		currentY += commonSpace;
		currentX = outSpace + exerLRMargin;
		drawDashLine(currentX, currentY, picWidth - currentX, currentY, canvas);
	}

	/**
	 * 得到指定字体的高度
	 * @param fontSize 字体大小
	 * @return 字体高度
	 */
	private float getFontHeight(float fontSize) {
		// A fresh default Paint is used so that only the size affects the result. Ascent is
		// negative, so descent - ascent is the full line height.
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		FontMetrics fm = paint.getFontMetrics();
		float h = fm.descent - fm.ascent;
		return h;
	}

	/**
	 * 获取数值字符串
	 */
	private String getValueString(double value) {
		// Examples: 0 gives "-", -1 gives "尽力", 12.0 gives "12", and 12.5 gives "12.5".
		String valueString;
		if(value == 0)
			valueString = "-";
		else if(value == -1)
			valueString ="尽力";
		else if(value % 1 == 0)
			valueString = String.valueOf((int)value);
		else
			valueString = String.valueOf(value);
		return valueString;
	}

	/**
	 * 计算图片的尺寸
	 */
	private void measurePicSize(){
		// Fixed header part: two outer margins, two head-text lines, spacing and two common lines.
		// The loop then adds the height of each record.
		float height = (float) (2 * outSpace + headTextHeight*2 + titleSpace*2 + (titleSpace * 2 * 1.1 + commonTextHeight*2));
		for(ExerRecordInfo record : recordList){
			height += titleSpace + 2*exerTitleSpace + groupHeadTextHeight;
			List<double[]> recordList = record.getRecordList();
			if(recordList == null || recordList.size() == 0){
				height += commonSpace + commonTextHeight;
			}
			else{
				// A table adds its heading row, with two commonSpace gaps, plus one row per set.
				// For example, 3 sets add 2*6 + h + 3*(h + 3), where h is commonTextHeight.
				height += 2*commonSpace + commonTextHeight + (commonTextHeight + inGroupSpace) * recordList.size();
			}
			height += commonSpace;
		}
		// Rounded to whole pixels, because Bitmap.createBitmap takes int dimensions.
		picHeight = Math.round(height);
	}
	
	/**
	 * 将计划记录转为图片
	 */
	public Bitmap drawPlanRecord(){
		currentY = 0;
		picWidth = 420;
		measurePicSize();
		Paint paint = new Paint();
		// 定义一个空的图片
		Bitmap tempBitmap = Bitmap.createBitmap(picWidth, picHeight,
				Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(tempBitmap);
		bitmapCanvas.drawColor(0xffefefef);

		// The header icon is scaled into a 36-pixel square centred vertically on the first
		// head-text line. It is recycled right after drawing, since only the canvas copy is
		// needed.
		Bitmap headIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_plansheader);
		RectF dstRect = new RectF(outSpace,
				outSpace + headTextHeight / 2 - headIconSize / 2, outSpace
						+ headIconSize, outSpace + headTextHeight / 2
						+ headIconSize / 2);
		currentX = outSpace + headIconSize + 2;
		bitmapCanvas.drawBitmap(headIcon, null, dstRect, null);
		headIcon.recycle();

		paint.setStyle(Style.FILL);
		bluePaint.setTextSize(headTextSize);
		bitmapCanvas.drawText(planName, currentX,
				2 * outSpace, bluePaint);
		unitPaint.setTextSize(16);
		currentY = outSpace + headTextHeight + titleSpace;

		currentX = outSpace;
		Bitmap userTag = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.favfollow_bg_icon);
		// setRectToRect with CENTER scales the tag image uniformly to fit the 36-pixel square,
		// keeping its aspect ratio.
		RectF srcRect = new RectF(0f, 0f, userTag.getWidth(), userTag.getHeight());
		dstRect = new RectF(currentX, currentY + headTextHeight / 2 - headIconSize / 2,
								currentX + headIconSize, currentY + headTextHeight / 2 + headIconSize / 2);
		Matrix matrix = new Matrix();
		matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
		bitmapCanvas.drawBitmap(userTag, matrix, null);
		userTag.recycle();
		currentX = outSpace + headIconSize + 2;
		// The user name's baseline is the line top plus headTextSize (20), and it is drawn with
		// unitPaint at size 16.
		bitmapCanvas.drawText(userName, currentX, currentY + headTextSize, unitPaint);

		currentY += headTextHeight  + titleSpace;
		currentX = outSpace;
		paint.setColor(0xffc4c4c4);
		bitmapCanvas.drawLine(currentX, currentY, picWidth - outSpace, currentY, paint);
		textPaint.setTextSize(commonTextSize);
		// The day name and the date below it are indented 5 pixels and drawn between the two grey
		// rules.
		bitmapCanvas.drawText(dayName, outSpace + 5, currentY + titleSpace + commonTextSize, textPaint);
		currentY += commonTextHeight + titleSpace * 1.2;
		bitmapCanvas.drawText(CommonUtils.formatDate(recDate, "yyyy-MM-dd"), outSpace + 5, currentY + commonTextSize, textPaint);
		currentY += commonTextHeight  + titleSpace;
		paint.setColor(0xffc4c4c4);
		bitmapCanvas.drawLine(currentX, currentY, picWidth - outSpace, currentY, paint);

		// Each record is drawn below the previous one, because drawRecord advances currentY.
		for(ExerRecordInfo record : recordList)
			drawRecord(record, bitmapCanvas);
		return tempBitmap;
	}
	
	/**
	 * Draws a heading row ("组别" followed by one centred name per property, each with its unit) and
	 * then one numbered row per set. Each double[] is read by position, so its entries are
	 * expected to follow the order of propList.
	 */
	void drowRecordDetail(Canvas canvas, List<ExerciseProp> propList, List<double[]> recordList){
		currentX = outSpace + exerLRMargin;
		canvas.drawText("组别", currentX + groupPos,	currentY + commonSpace + commonTextSize, centerTextPaint);
		int propSize = propList.size();
		// 270 pixels are shared among the columns, with at least two slots: 3 properties give 90
		// each, while 1 or 2 give 135 each.
		if(propSize > 2)
			propWidth = 270f/propSize;
		else
			propWidth = 270f/2;
		// The heading and the value rows start from the same x and step by propWidth, so each
		// value is centred under its heading.
		currentX += groupPos + propWidth/2;
		for(ExerciseProp prop : propList){
			canvas.drawText(prop.name, currentX + propWidth/2, currentY + commonSpace + commonTextSize, centerTextPaint);
			// The unit label starts half the measured name width past the centre, that is, just
			// right of the centred name.
			float penaltyWeight = centerTextPaint.measureText(prop.name) / 2;
			canvas.drawText(prop.unitName, currentX + propWidth/2 + penaltyWeight, currentY + commonSpace + commonTextSize, unitPaint);
			currentX += propWidth;
		}
		currentX = outSpace + exerLRMargin;
		currentY += commonTextHeight + 2 * commonSpace;
		drawDashLine(currentX, currentY, picWidth - currentX, currentY, canvas);
		for(int num = 0; num < recordList.size(); num++){
			double[] record = recordList.get(num);
			// Set numbers are shown 1-based in the "组别" column.
			canvas.drawText(String.valueOf(num + 1), currentX + groupPos, currentY + inGroupSpace + commonTextSize, centerTextPaint);
			currentX += (groupPos + propWidth/2);
			for(int index = 0; index < record.length; index++){
				canvas.drawText(getValueString(record[index]), currentX + propWidth/2, currentY + inGroupSpace + commonTextSize, centerTextPaint);
				currentX += propWidth;
			}
			currentX = outSpace + exerLRMargin;
			// Each row advances by inGroupSpace + commonTextHeight, the same per-set amount that
			// measurePicSize adds.
			currentY += inGroupSpace + commonTextHeight;
		}
	}
}
