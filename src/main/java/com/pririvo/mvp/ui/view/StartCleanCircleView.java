/*
 * Draws one full circle outline centred in the view, with its radius taken from a dimension
 * resource and its stroke width from dashWidth. onMeasure builds the bounding rectangle from the
 * measured sizes, and onDraw reapplies the colour and stroke width on every draw. That means
 * changes from both setters appear on the next redraw. Only setPaintColor requests that redraw
 * itself.
 */
package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;

public class StartCleanCircleView extends View {

    private Paint paint;
    private int paintColor;
    private float radius, dashWidth;
    private RectF arcRect;
    private Context context;

    static {
        Color.parseColor("#39C086");
        Color.parseColor("#eb5a1e");
        Color.parseColor("#ef9b25");
    }

    public StartCleanCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public StartCleanCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paintColor = Color.parseColor("#39C086");
        paint.setColor(paintColor);
        // The default stroke is 3dp converted to pixels; setDashWidth can replace it later.
        dashWidth = DeviceUtils.dpToPx(3) * 1.0f;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(paintColor);
        paint.setStrokeWidth(dashWidth);
        // arcRect is created in onMeasure, so drawing relies on a measure pass having run first.
        canvas.drawArc(arcRect, 0, 360, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The radius is half the dimension value, so the circle's size does not depend on the
        // view's size. For example, a dimension of 200px gives radius 100, and a 300px-wide view
        // then gets a rectangle from x=50 to x=250.
        radius = context.getResources().getDimension(R.dimen.clean_circle_outer_width) / 2;
        arcRect = new RectF(width * 1.0f / 2 - radius, height * 1.0f / 2 - radius,
                width * 1.0f / 2 + radius, height * 1.0f / 2 + radius);
    }

    /**
     * No invalidate here, so a new width shows only when something else causes a redraw.
     */
    public void setDashWidth(float dashWidth) {
        this.dashWidth = dashWidth;
    }

    public void setPaintColor(int color) {
        this.paintColor = color;
        invalidate();
    }
}
