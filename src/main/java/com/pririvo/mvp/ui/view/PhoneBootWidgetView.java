package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pririvo.app.utils.DeviceUtils;

/**
 * Draws a circular gauge: a full grey ring, with a coloured arc on top that starts at the top and
 * sweeps clockwise over progress percent of the circle. setProgress stores the value and picks the
 * arc colour from thresholds that depend on the Mode.
 */
public class PhoneBootWidgetView extends View {

    private int progress = 0;
    private float strokeWidth = DeviceUtils.dpToPx(4);
    private int color;
    private int greenColor = Color.parseColor("#68CD44");
    private int orangeColor = Color.parseColor("#FABB41");
    private int redColor = Color.parseColor("#F67153");
    private Paint paint = new Paint();
    private Context context;

    public PhoneBootWidgetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * BATTERY treats low values as bad: below 20 is red, 20–49 orange, 50 and up green. BOOST and
     * CLEAN run the other way: below 50 green, 50–69 orange, 70 and up red. For example, 65 is
     * green for BATTERY and orange for CLEAN. A null mode leaves the colour unchanged.
     */
    private void updateColor(int progress, Mode mode) {
        if (mode == Mode.BATTERY) {
            if (progress < 20) {
                color = redColor;
            } else if (progress >= 20 && progress < 50) {
                color = orangeColor;
            } else {
                color = greenColor;
            }
        } else if (mode == Mode.BOOST) {
            if (progress < 50) {
                color = greenColor;
            } else if (progress >= 50 && progress < 70) {
                color = orangeColor;
            } else {
                color = redColor;
            }
        } else if (mode == Mode.CLEAN) {
            if (progress < 50) {
                color = greenColor;
            } else if (progress >= 50 && progress < 70) {
                color = orangeColor;
            } else {
                color = redColor;
            }
        }

        // onDraw sets the style and both colours itself, so only the stroke settings here carry
        // over.
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#D8D8D8"));
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Only stores state; the new arc appears the next time the view is redrawn.
     */
    public void setProgress(int progress, Mode mode) {
        this.progress = progress;
        updateColor(progress, mode);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#D8D8D8"));
        // Insetting by strokeWidth keeps the stroke inside the view bounds.
        canvas.drawArc(strokeWidth, strokeWidth, getWidth() - strokeWidth,
                getHeight() - strokeWidth, 0, 360, false, paint);
        paint.setColor(color);
        // 270 degrees is the top of the circle in Canvas angles, and the sweep is progress / 100 ×
        // 360; for example, 25 sweeps 90 degrees.
        canvas.drawArc(strokeWidth, strokeWidth, getWidth() - strokeWidth,
                getHeight() - strokeWidth, 270, (progress / 100f) * 360, false, paint);

    }

    public enum Mode {
        BOOST,
        CLEAN,
        BATTERY
    }
}
