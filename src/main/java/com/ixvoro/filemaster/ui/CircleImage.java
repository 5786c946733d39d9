/*
 * Fills a circle in a single colour, as large as fits the view and centred in it. The colour
 * starts grey, can be overridden from layout attributes, and is changed later through setColor or
 * setBackgroundColor. onSizeChanged supplies the geometry that onDraw uses.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixvoro.filemaster.R;

public class CircleImage extends View{

    private Paint paint;

    private int color = Color.GRAY;
    private int radius;
    private int centerX, centerY;

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        paint =new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Starts from the grey default, so a missing attribute or null attrs keeps that colour.
        int color = this.color;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.View);
            color = a.getColor(2, color);
            a.recycle();
        }
        setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX,centerY,radius, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX=w/2;
        centerY=h/2;
        // The radius is half the shorter side, so a 100 x 60 view gets centre (50, 30) and radius
        // 30. Until the first size change all three values are 0.
        radius= Math.min(w,h) / 2;
    }

    public CircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }
}
