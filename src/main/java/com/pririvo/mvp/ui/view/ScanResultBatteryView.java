/*
 * Draws a battery image stretched over the whole view, with a translucent bar behind it whose
 * right edge callers move through setShadowWidth. onMeasure derives the bar's insets and its base
 * right edge (half the width) from the spec sizes. onDraw paints the bar first, so the bitmap lies
 * over it.
 */
package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;

public class ScanResultBatteryView extends View {
    private Paint fillPaint;
    private Paint shadowPaint;
    private Bitmap batteryBitmap;
    private RectF bounds;
    private Rect srcRect;

    private float shadowWidth;
    private float defaultWidth;
    private int top;
    private int bottom;
    private int shadowLeft;
    private int shadowRight;

    public ScanResultBatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanResultBatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        shadowPaint = new Paint();
        shadowPaint.setColor(context.getResources().getColor(R.color.white_40));
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);

        // Decoded once here. srcRect covers the whole bitmap, so onDraw scales all of it into
        // bounds.
        batteryBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_battery_scan_result);
        bounds = new RectF();
        srcRect = new Rect(0, 0, batteryBitmap.getWidth(), batteryBitmap.getHeight());
    }

    public float getDefaultWidth() {
        return defaultWidth;
    }

    public int getShadowLeft() {
        return shadowLeft;
    }

    public int getShadowRight() {
        return shadowRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar's right edge is defaultWidth + shadowWidth: width 300 with shadowWidth 50 gives
        // a bar from shadowLeft to 200 px.
        canvas.drawRect(shadowLeft, top, defaultWidth + shadowWidth, bottom, shadowPaint);
        canvas.drawBitmap(batteryBitmap, srcRect, bounds,fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reads the raw spec sizes rather than the measured size, so under an UNSPECIFIED spec
        // these values come out as 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        defaultWidth = width / 2f;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        bounds.set(0, 0, width, height);


        top = DeviceUtils.dpToPx(10);
        bottom = height - DeviceUtils.dpToPx(8);
        shadowLeft = DeviceUtils.dpToPx(8);
        // Drawing does not use shadowRight; it is only returned by getShadowRight.
        shadowRight = width - DeviceUtils.dpToPx(17);
    }

    /**
     * Offset added to half the view width to place the bar's right edge; the view redraws right
     * away.
     */
    public void setShadowWidth(float shadowWidth) {
        this.shadowWidth = shadowWidth;
        invalidate();
    }
}
