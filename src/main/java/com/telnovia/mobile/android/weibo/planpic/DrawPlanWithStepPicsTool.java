/*
 * Renders a plan's exercises with their step pictures into one bitmap whose width fits four
 * 96-pixel pictures per row. drawPlanRecord sets the width, calls measurePicSize for the height,
 * then draws a header (icon, plan name, user name, date line and a rule). After that it calls
 * drawExer for each SelectableItem, which draws a green title badge and hands the item's file
 * names to drawSteps to lay out as a grid. currentX and currentY are a pen position shared by
 * these methods and advanced as they draw, so the methods are meant to run in that order from
 * drawPlanRecord.
 */
package com.telnovia.mobile.android.weibo.planpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.BitmapLoader;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.Date;
import java.util.List;

public class DrawPlanWithStepPicsTool {
	
	/**
	 * Pen position; drawPlanRecord resets currentY to 0 before each render.
	 */
	private float currentY;
	private float currentX;
	private int picHeight;
	private int picWidth;
	private String planName;
	private Date recDate;
	private String userName;
	private Context context;
	private Paint textPaint;
	private Paint greenPaint;
	private Paint centerTextPaint;
	private Paint dashLinePaint;
	private Paint stepNumPaint;
	private Paint unitPaint;
	private PathEffect pathEffect;
	private final float outSpace = 20;
	private final float headIconSize = 48;
	private final float headTextSize = 32;
	private final float groupHeadTextSize = 16;
	private final float commonTextSize = 14;
	private float headTextHeight;
	private float groupHeadTextHeight;
	private final float titleSpace = 11;
	private final float commonSpace = 6;
	/**
	 * Each grid cell is 96 + 2*12 = 120 pixels wide and 96 + 12/2 = 102 pixels tall.
	 */
	private final float stepPicSize = 96;
	private final float stepPicMargin = 12;
	private List<SelectableItem> exerList;
	
	private final int exerTitleSpace = 4;
	
	/**
	 * 构造函数
	 */
	public DrawPlanWithStepPicsTool(List<SelectableItem> exerList, String planName, Date recDate){
		this.exerList = exerList;
		this.planName = planName;
		// A null date falls back to the current time, so the date line always has a value.
		if(recDate == null)
			recDate = new Date();
		this.recDate = recDate;
		userName = AppConfig.getInstance().getUser().getFname();
		this.context = AppConfig.getInstance().getContext();
		headTextHeight = getFontHeight(headTextSize);
		groupHeadTextHeight = getFontHeight(groupHeadTextSize);
		
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xff404040);
		
		greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		greenPaint.setColor(0xff177233);

		centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerTextPaint.setColor(0xff404040);
		centerTextPaint.setTextAlign(Paint.Align.CENTER);
		centerTextPaint.setTextSize(commonTextSize);
		
		dashLinePaint = new Paint();
		dashLinePaint.setColor(0xffcbcbcb);
		dashLinePaint.setStyle(Style.STROKE);
		pathEffect = new DashPathEffect(new float[] { 3, 3 }, 0);
		dashLinePaint.setPathEffect(pathEffect);
		
		stepNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		stepNumPaint.setTextAlign(Paint.Align.RIGHT);
		stepNumPaint.setColor(0xffffffff);
		stepNumPaint.setTextSize(10);
		
		unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		unitPaint.setColor(0xff404040);
	}

	/**
	 * 画虚线
	 * @param x0 起始点X坐标
	 * @param y0 起始点Y坐标
	 * @param x1 结束点X坐标
	 * @param y1 结束点Y坐标
	 */
	private void drawDashLine(float x0, float y0, float x1, float y1, Canvas canvas){
		Path path = new Path();
		path.moveTo(x0, y0);
		path.lineTo(x1, y1);
		canvas.drawPath(path, dashLinePaint);
	}

	/**
	 * 将一个练习动作的名称和步骤图绘制到图片中
	 * @param exer 练习动作
	 */
	private void drawExer(SelectableItem exer, Canvas canvas){
		// The badge is placed at the outer margin, sized as the text width plus 8 by
		// groupHeadTextHeight plus 8.
		currentX = outSpace;
		String text = exer.title;
		textPaint.setTextSize(16);
		textPaint.setColor(0xffffffff);
		float textWidth = textPaint.measureText(text);
		RectF frame = new RectF(currentX, currentY + titleSpace,
								currentX + textWidth + 2 * exerTitleSpace,
								currentY + titleSpace + 2 * exerTitleSpace + groupHeadTextHeight);
		canvas.drawRoundRect(frame, 5, 5, greenPaint);
		canvas.drawText(text, currentX + exerTitleSpace, currentY + titleSpace + exerTitleSpace + 16, textPaint);
		currentY += titleSpace + 2 * exerTitleSpace + groupHeadTextHeight;
		// drawSteps moves currentY down by the height of the picture grid.
		drawSteps(canvas, exer.fileNames);
		currentY += commonSpace;
		drawDashLine(outSpace, currentY, picWidth - outSpace, currentY, canvas);
	}
	
	/**
	 * 得到指定字体的高度
	 * @param fontSize 字体大小
	 * @return 字体高度
	 */
	private float getFontHeight(float fontSize) {
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		FontMetrics fm = paint.getFontMetrics();
		float h = fm.descent - fm.ascent;
		return h;
	}
	
	/**
	 * 计算图片的尺寸
	 */
	private void measurePicSize(){
		// Starts from a fixed header amount plus two group-head lines and two commonSpace gaps.
		// Each exercise then adds its badge height and, if it has pictures, commonSpace plus one
		// 102-pixel row per four pictures.
		float height = 99 + (2*commonSpace + groupHeadTextHeight*2);
		for(SelectableItem exer : exerList){
			height += titleSpace + 2*exerTitleSpace + groupHeadTextHeight;
			//计算图片的高度,每行放四张图片
			int picNum = exer.fileNames.length;
			if(picNum > 0){
				// Rounds up to whole rows: 5 pictures give (5 + 3) / 4 = 2 rows, and 4 give 1.
				int picRow = (picNum + 3)/4; 
				height += commonSpace + picRow*(stepPicSize + stepPicMargin/2);
			}
		}
		picHeight = Math.round(height);
	}
	
	/**
	 * 将计划记录转为图片
	 */
	public Bitmap drawPlanRecord(){
		currentY = 0;
		// 2*20 + 4*(96 + 24) = 520 pixels.
		picWidth = (int)(2*outSpace + 4*(stepPicSize + 2*stepPicMargin));
		measurePicSize();
		Paint paint = new Paint();
		// 定义一个空的图片
		Bitmap tempBitmap = Bitmap.createBitmap(picWidth, picHeight, Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(tempBitmap);
		bitmapCanvas.drawColor(0xffdff7df);

		Bitmap headIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_plansheader);
		// The icon is drawn as a 48-pixel square at the top-left margin and recycled once drawn.
		RectF dstRect = new RectF(outSpace, outSpace, outSpace + headIconSize, outSpace + headIconSize);
		currentX = outSpace + headIconSize + 2;    
		bitmapCanvas.drawBitmap(headIcon, null , dstRect, null);
		headIcon.recycle();

		// 设置画笔 
		paint.setStyle(Style.FILL);
		greenPaint.setTextSize(headTextSize);
		// The baseline centres the title against the icon: the icon top plus 24, minus half the
		// line height, plus the text size 32.
		bitmapCanvas.drawText(planName, currentX, outSpace + headIconSize/2 -headTextHeight/2 + headTextSize, greenPaint);
		unitPaint.setTextSize(16);
		// The user-name line begins just below the icon.
		currentY = outSpace + headIconSize + commonSpace;
		
		currentX = outSpace + 5;
		bitmapCanvas.drawText(userName, currentX, currentY + 16, unitPaint);
		currentY += groupHeadTextHeight + commonSpace;
		paint.setColor(0xffc4c4c4);
		textPaint.setTextSize(16);
		// The date uses CommonUtils.formatDate's default pattern, followed by a fixed source
		// suffix.
		bitmapCanvas.drawText(CommonUtils.formatDate(recDate) + " (来自 fitness.example)", currentX, currentY + 16, textPaint);
		currentY += groupHeadTextHeight + titleSpace;
		paint.setColor(0xffb3d8b3);
		bitmapCanvas.drawLine(outSpace, currentY, picWidth - outSpace, currentY, paint);
		
		for(SelectableItem exer : exerList){
			drawExer(exer, bitmapCanvas);
		}
		return tempBitmap;
	}
	
	/**
	 * Lays out the pictures four per row, each inside a green border with its 1-based step number
	 * in the bottom-right corner.
	 */
	void drawSteps(Canvas canvas, String[] fileNames){
		currentX = outSpace + stepPicMargin;
		for(int i =0; i < fileNames.length ; i++){
			String fullName = fileNames[i];
			// The column is i % 4 and the row is i / 4. For example, i = 5 lands at x = 32 + 120
			// and y = currentY + 102 + 6.
			float x = currentX + (stepPicSize + 2*stepPicMargin)*(i%4);
			float y = currentY + (stepPicSize + stepPicMargin/2)*(i/4) + commonSpace;
			RectF dstRect = new RectF(x, y, x + stepPicSize, y + stepPicSize);
			Paint paint = new Paint();
			paint.setColor(0xff8ebd8e);
			// The border is filled 2 pixels larger than the picture on every side, then the
			// picture is drawn over it.
			canvas.drawRect(x - 2, y - 2, x + stepPicSize + 2, y + stepPicSize + 2, paint);
			// Each picture is loaded through BitmapLoader and recycled right after it is drawn
			// onto the canvas.
			Bitmap bitmap = BitmapLoader.loadBitmap(context, fullName);
			canvas.drawBitmap(bitmap, null, dstRect, textPaint);
			bitmap.recycle();
			//绘制步骤号
			Path path = new Path();
			// A right triangle with 20-pixel legs fills the bottom-right corner of the border, and
			// the white number is right-aligned at the picture's corner on top of it.
			path.moveTo(x + stepPicSize + 2, y + stepPicSize + 2 - 20);
			path.lineTo(x + stepPicSize + 2, y + stepPicSize + 2);
			path.lineTo(x + stepPicSize + 2 - 20, y + stepPicSize + 2);
			path.close();
			canvas.drawPath(path,  greenPaint);
			Paint stepNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			stepNumPaint.setTextAlign(Paint.Align.RIGHT);
			stepNumPaint.setColor(0xffffffff);
			stepNumPaint.setTextSize(10);
			canvas.drawText(String.valueOf(i + 1), x + stepPicSize, y + stepPicSize, stepNumPaint);
		}
		// Adds one 102-pixel row per started group of four pictures; an empty array adds nothing,
		// since (0 + 3) / 4 = 0.
		currentY += (stepPicSize + stepPicMargin/2)*((fileNames.length + 3)/4);
	}
}
