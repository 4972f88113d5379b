/*
 * Draws a fixed chart of six shapes in three columns: red outlines at x 10 to 70, solid blue at x
 * 90 to 150 and gradient fills at x 170 to 230, with one text label per row at x 240. Coordinates
 * are raw pixels, so nothing scales with screen size or density.
 */
package com.telnovia.core.example;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

final class ShapesView
  extends View
{
  public ShapesView(Context context)
  {
    super(context);
  }
  
  @Override
  protected final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    canvas.drawColor(-1);
    // Paint state carries over between groups, so each colour, style and shader setter applies to
    // every shape drawn after it.
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(Color.RED);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(3.0F);
    // Rows from the top: a circle of radius 30 at y 40, a 60 by 60 square, a 60 by 30 rectangle
    // and a 60 by 30 oval.
    canvas.drawCircle(40.0F, 40.0F, 30.0F, paint);
    canvas.drawRect(10.0F, 90.0F, 70.0F, 150.0F, paint);
    canvas.drawRect(10.0F, 170.0F, 70.0F, 200.0F, paint);
    canvas.drawOval(new RectF(10.0F, 220.0F, 70.0F, 250.0F), paint);
    // Triangle on a base from (10,330) to (70,330) with its apex at (40,270); close() adds the
    // closing edge.
    Path path1 = new Path();
    path1.moveTo(10.0F, 330.0F);
    path1.lineTo(70.0F, 330.0F);
    path1.lineTo(40.0F, 270.0F);
    path1.close();
    canvas.drawPath(path1, paint);
    Path path2 = new Path();
    path2.moveTo(10.0F, 410.0F);
    path2.lineTo(70.0F, 410.0F);
    path2.lineTo(55.0F, 350.0F);
    path2.lineTo(25.0F, 350.0F);
    path2.close();
    canvas.drawPath(path2, paint);
    paint.setColor(Color.BLUE);
    paint.setStyle(Paint.Style.FILL);
    canvas.drawCircle(120.0F, 40.0F, 30.0F, paint);
    canvas.drawRect(90.0F, 90.0F, 150.0F, 150.0F, paint);
    canvas.drawRect(90.0F, 170.0F, 150.0F, 200.0F, paint);
    canvas.drawOval(new RectF(90.0F, 220.0F, 150.0F, 250.0F), paint);
    Path path3 = new Path();
    path3.moveTo(90.0F, 330.0F);
    path3.lineTo(150.0F, 330.0F);
    path3.lineTo(120.0F, 270.0F);
    path3.close();
    canvas.drawPath(path3, paint);
    Path path4 = new Path();
    path4.moveTo(90.0F, 410.0F);
    path4.lineTo(150.0F, 410.0F);
    path4.lineTo(135.0F, 350.0F);
    path4.lineTo(105.0F, 350.0F);
    path4.close();
    canvas.drawPath(path4, paint);
    // Null positions spread the colour stops evenly along the line from (0,0) to (100,100); REPEAT
    // tiles that band, so the third column shows it repeating.
    paint.setShader(new LinearGradient(0.0F, 0.0F, 100.0F, 100.0F, new int[] { -65536, -16711936, -16776961, -256 }, null, Shader.TileMode.REPEAT));
    canvas.drawCircle(200.0F, 40.0F, 30.0F, paint);
    canvas.drawRect(170.0F, 90.0F, 230.0F, 150.0F, paint);
    canvas.drawRect(170.0F, 170.0F, 230.0F, 200.0F, paint);
    canvas.drawOval(new RectF(170.0F, 220.0F, 230.0F, 250.0F), paint);
    Path path5 = new Path();
    path5.moveTo(170.0F, 330.0F);
    path5.lineTo(230.0F, 330.0F);
    path5.lineTo(200.0F, 270.0F);
    path5.close();
    canvas.drawPath(path5, paint);
    Path path6 = new Path();
    path6.moveTo(170.0F, 410.0F);
    path6.lineTo(230.0F, 410.0F);
    path6.lineTo(215.0F, 350.0F);
    path6.lineTo(185.0F, 350.0F);
    path6.close();
    canvas.drawPath(path6, paint);
    // Labels keep the fill style and gradient shader, so they are drawn in the gradient too.
    paint.setTextSize(24.0F);
    canvas.drawText("圆形", 240.0F, 50.0F, paint);
    canvas.drawText("正方形", 240.0F, 120.0F, paint);
    canvas.drawText("长方形", 240.0F, 190.0F, paint);
    canvas.drawText("椭圆形", 240.0F, 250.0F, paint);
    canvas.drawText("三角形", 240.0F, 320.0F, paint);
    canvas.drawText("梯形", 240.0F, 390.0F, paint);
  }
}
