/*
 * Fills the whole view with a bitmap tiled in both directions, so a small image repeats as a
 * dashed line or any other pattern. The bitmap resource defaults to Drawables.defaultDashLine and,
 * when the view is built from XML through the three-argument constructor, can be replaced by the
 * first attribute of StyleableIds.styleableBadge. initPaint decodes that resource and builds the
 * shader paint that onDraw uses. onMeasure needs the decoded bitmap, which every constructor
 * prepares first.
 */
package com.telnovia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.telnovia.core.Drawables;
import com.telnovia.core.StyleableIds;

/**
 * 虚线
 */

public class DashLineView extends View{
    private int imageResId =Drawables.defaultDashLine;
    private Paint paint;
    private Bitmap bitmap;//资源图片
    private BitmapShader shader;//图片着色器



    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint();
    }

    public DashLineView(Context context) {
        super(context);
        initPaint();
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, StyleableIds.styleableBadge);
        // Index 0 of the styleable array; if the attribute is absent, the default resource set in
        // the field initializer is kept.
        imageResId = typedArray.getResourceId(0, imageResId);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint(){
        // 用平铺的图片着色器绘制虚线
        bitmap= BitmapFactory.decodeResource(getResources(), imageResId);
        // REPEAT on both axes makes the bitmap tile across whatever size the view is given instead
        // of being drawn once.
        shader=new BitmapShader(bitmap, Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // drawPaint fills the whole clip with the shader, so the tiled pattern covers the full
        // view bounds.
        canvas.drawPaint(paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        DisplayMetrics dibMetrics = getResources().getDisplayMetrics();

        int w, h;
        // A dimension that is not EXACTLY (AT_MOST or UNSPECIFIED) takes the bitmap height scaled
        // to the display density. An exact dimension is used as given.
        w = widthSpecMode != MeasureSpec.EXACTLY ? bitmap.getScaledHeight(dibMetrics) : widthSpecSize;
        h = heightSpecMode != MeasureSpec.EXACTLY ? bitmap.getScaledHeight(dibMetrics) : heightSpecSize;
        setMeasuredDimension(w, h);
    }
}
