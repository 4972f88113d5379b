package com.telnovia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telnovia.core.StyleableIds;

/**
 * Redraws its drawable as a bitmap with rounded corners. The radius comes from attribute index 0
 * of styleableRating and defaults to 0.
 */
public class RoundedCornerImageView extends ImageView {
    private float cornerRadius;
    private float cachedRadius;
    private Bitmap roundedBitmap;
	
	public RoundedCornerImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
        parseAttributes(context, attributeSet);
	}
	
	public RoundedCornerImageView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
        parseAttributes(context, attributeSet);
	}

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                StyleableIds.styleableRating);
        cornerRadius = array.getDimension(0, 0.0f);
        array.recycle();
    }

	@Override
	protected void onDraw(Canvas canvas) {
		final Drawable drawable = getDrawable();
		boolean drawn = false;

        if (drawable instanceof BitmapDrawable) {
            // Only a BitmapDrawable is rounded; other drawable types are drawn by super.
            Bitmap b = ((BitmapDrawable)drawable).getBitmap();
            float width = getWidth();

            if (width == 0.0f) {
                // view is not layouted yet
            	drawn = false;
            } else {
	            int w = b.getWidth();
	
	            // Converts the radius from view pixels to bitmap pixels. For example, 8 px on a
	            // 200 px wide view showing a 400 px bitmap gives 16.
	            float radius = cornerRadius * w / width;

	            // setImageBitmap triggers another draw. b2 is the recorded rounded bitmap and has
	            // the same width, so the radius matches the cached one and the rounded bitmap is
	            // drawn by super instead of being rebuilt.
	            if (cachedRadius != radius || b != roundedBitmap) {
	                int h = b.getHeight();
	            	
	            	this.cachedRadius = radius;
	                // ARGB_8888 keeps the cut-off corners transparent.
	                Bitmap b2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	                //建立新位图的画布
	                Canvas canvas2 = new Canvas(b2);
	                Paint p = new Paint();
	                Rect rect = new Rect(0, 0,w,h);
	                RectF rectt = new RectF(rect);
	                //设置抗锯齿
	                p.setAntiAlias(true);
	                //填充透明背景
	                canvas2.drawARGB(0, 0, 0, 0);
	                //设置画笔颜色
	                p.setColor(0xff424242);
	                //画出圆角矩形区域
	                canvas2.drawRoundRect(rectt, radius, radius, p);
	                // User mode: SRC_IN
	                // 取交集保留原图（主画布的绘图内容（在新建的Bitmap上画的填充圆角区域）与拟绘图的Bitmap上画的区域取交集）       
	                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	                // Under SRC_IN, only the pixels inside the rounded rectangle painted above
	                // survive.
	                canvas2.drawBitmap(b, 0, 0, p);
	                //输出处理好的Bitmap
	                roundedBitmap = b2;
	                setImageBitmap(b2);
	                drawn = true;
	            }
            }

        }
        // Covers no drawable, a non-bitmap drawable, a view not yet laid out, and a bitmap that
        // is already rounded.
        if (!drawn) {
        	super.onDraw(canvas);
        }
	}
}
