/*
 * Draws a rating ring of 11 equal segments, lets the user pick a level from 0 to 11 by touching
 * the ring, and reports that level to a listener. onMeasure fixes the center and the arc
 * rectangle. handleTouch turns a touch inside the ring band into a clockwise angle from the left
 * end of the ring, then into a level. onDraw repaints the track, colored arc, ticks, labels and a
 * center image from that shared level. Touch angles, arcs, ticks and labels all start at the left
 * of the ring and grow clockwise, so they must change together. ringRect is only built in
 * onMeasure, so measuring has to happen before drawing.
 */
package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pririvo.R;

public class RingRateView extends View {
    private float ringWidth = 50;// 圆环宽度
    private float ringRadius = 50; // 圆环半径
    private int segmentCount = 10;  // 刻度数量为分段数 +1
    private float textSize = 10; // 圆环内部文字大小
    private float angle = 0; // 设置圆环所对弧的角度
    /**
     * Number of filled segments, 0 to 11. handleTouch writes it and every draw step reads it; 0
     * only comes from the initial value or a touch angle of exactly 0.
     */
    private int level = 0;   //评分点
    private Paint ringPaint;  //圆环
    private Paint textPaint;  //文字
    private Paint tickPaint; //刻度
    private float centerX; //画布中心点x
    private float centerY;
    private RectF ringRect; // 要绘制圆环的矩形范围
    private Resources resources;

    private Paint bitmapPaint;

    /**
     * Degrees per segment, set in the constructor as 360 / (segmentCount + 1); with segmentCount
     * 10 that is about 32.73, giving 11 segments.
     */
    private float angleStep;
    /**
     * Arc colors for the five level bands in drawProgress: 1-2, 3-4, 5-7, 8-9 and 10-11.
     */
    private String[] colors = {"#F04545", "#F16123", "#FC912E", "#9CDD11", "#44C61E"};
    private OnChooseListener listener;

    /** 内圆 */
    private int[] levelImages = {R.mipmap.bg_none, R.mipmap.bg_very_unlikely, R.mipmap.bg_unlikely, R.mipmap.bg_normally, R.mipmap.bg_likely, R.mipmap.bg_very_likely};
    /**
     * Codes returned by quadrantOf; handleTouch compares against the literals 1 to 4, so these
     * values and those literals must match.
     */
    private int topRightQuadrant = 1;
    private int bottomRightQuadrant = 2;
    private int bottomLeftQuadrant = 3;
    private int topLeftQuadrant = 4;

    public RingRateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RingRateView);
        ringRadius = ta.getDimension(R.styleable.RingRateView_ringRaduis, ringRadius);
        textSize = ta.getDimension(R.styleable.RingRateView_textSize, textSize);
        ringWidth = ta.getDimension(R.styleable.RingRateView_circleRingWidth, ringWidth);
        // Paints are created only after the attributes are read, because initPaints copies
        // ringWidth into the stroke width and textSize into the text size.
        initPaints();
        ta.recycle();
        angleStep = 360f / (segmentCount + 1);
        resources = context.getResources();
    }

    /**
     * View y grows downward, so y > centerY is the bottom half. A point exactly on the vertical
     * axis counts as left, and one exactly on the horizontal axis counts as top.
     */
    private int quadrantOf(MotionEvent event) {
        int result;
        if (event.getX() > centerX) {
            if (event.getY() > centerY) {
                result = bottomRightQuadrant;
            } else {
                result = topRightQuadrant;
            }
        } else {
            if (event.getY() > centerY) {
                result = bottomLeftQuadrant;
            } else {
                result = topLeftQuadrant;
            }
        }
        return result;
    }

    private void handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // 计算与圆中心的距离
        double distance = Math.pow((x - centerX), 2) + Math.pow((y - centerY), 2);
        // Both edges of the band are excluded: with the default radius 50 and width 50, only
        // distances strictly between 25 and 75 px are accepted.
        if (distance >= Math.pow((ringRadius + (ringWidth / 2)), 2) || distance <= Math.pow((ringRadius - (ringWidth / 2)), 2)) {
            return;
        }
        // Each branch measures atan2 from the axis where its quadrant begins when walking
        // clockwise from the left, then adds that axis's offset: top-left 0, top-right 90,
        // bottom-right 180, bottom-left 270. The result is an angle from 0 to 360.
        int quadrant = quadrantOf(event);
        if (quadrant == 1) {
            angle = (float) (Math.atan2(x - centerX, centerY - y) * 180.0d / Math.PI + 90);
        } else if (quadrant == 2) {
            angle = (float) (Math.atan2(y - centerY, x - centerX) * 180.0d / Math.PI + 180);
        } else if (quadrant == 3) {
            angle = (float) (Math.atan2(centerX - x, y - centerY) * 180.0d / Math.PI + 270);
        } else if (quadrant == 4) {
            angle = (float) (Math.atan2(centerY - y, centerX - x) * 180.0d / Math.PI + 0);
        }
        // Rounding up fills every segment the touch falls in. The top of the ring gives 90 / 32.73
        // ≈ 2.75, so level 3; the right end gives 5.5, so level 6.
        level = (int) Math.ceil((angle / angleStep));
        // Fires on every accepted DOWN and MOVE event, even when the level is unchanged.
        if (listener != null) listener.onChoose(level);
        invalidate();
    }

    /**
     * Picks the center image by level band, with the same band edges as drawProgress: level 0 uses
     * the first image, and 1-2, 3-4, 5-7, 8-9 and 10-11 use the next five in order.
     */
    private void drawIndicator(Canvas canvas) {
        int id = levelImages[0];
        if (level > 0 && level < 3) {
            id = levelImages[1];
        } else if (level > 2 && level < 5) {
            id = levelImages[2];
        } else if (level > 4 && level < 8) {
            id = levelImages[3];
        } else if (level > 7 && level < 10) {
            id = levelImages[4];
        } else if (level > 9 && level < 12) {
            id = levelImages[5];
        }
        // The drawable is cast to BitmapDrawable, so each entry in levelImages has to be a bitmap
        // resource.
        Bitmap bitmap = ((BitmapDrawable) resources.getDrawable(id)).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect srcRect = new Rect(0, 0, width, height);
        // The destination is the bitmap's own pixel size centered on the view, so the image is not
        // scaled to fit the ring.
        Rect dstRect = new Rect((int) (centerX - width / 2), (int) (centerY - height / 2), (int) (centerX + width / 2), (int) (centerY + height / 2));
        canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
    }

    // 绘制圆环
    private void drawRing(Canvas canvas) {
        // Uses whatever color ringPaint was last given; drawProgress then strokes the full track
        // over this same circle.
        canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);
    }

    // 绘制刻度
    private void drawTicks(Canvas canvas) {
        // Draws 11 radial lines spanning the band. Tick i lies i * angleStep clockwise from the
        // left, because x = centerX - r*cos and y = centerY - r*sin put 0 degrees at the left and
        // 90 at the top.
        for (int i = 0; i <= segmentCount; i++) {
            float cosAngle = (float) Math.cos(Math.toRadians(angleStep * i));
            float sinAngle = (float) Math.sin(Math.toRadians(angleStep * i));
            // Inside the filled arc, tick 0 takes the track color unless the ring is full, and
            // other ticks take translucent white. Outside, the tick at the arc's end (i == level)
            // takes the track color and the rest take translucent dark gray.
            if (i < level) {
                if (i == 0 && level != segmentCount + 1) {
                    tickPaint.setColor(Color.parseColor("#DFE3E8"));
                } else {
                    tickPaint.setColor(Color.parseColor("#99FFFFFF"));
                }
            } else {
                if (i > 0 && i == level) {
                    tickPaint.setColor(Color.parseColor("#DFE3E8"));
                } else {
                    tickPaint.setColor(Color.parseColor("#99464343"));
                }
            }
            canvas.drawLine(centerX - (ringRadius - ringWidth / 2) * cosAngle, centerY - (ringRadius - ringWidth / 2) * sinAngle, centerX - (ringRadius + ringWidth / 2) * cosAngle, centerY - (ringRadius + ringWidth / 2) * sinAngle, tickPaint);
        }
    }

    /**
     * Paints the whole track first, then the colored arc over it. Both start at canvas angle 180
     * (the left of the ring), matching the zero of the touch angle.
     */
    private void drawProgress(Canvas canvas) {
        ringPaint.setColor(Color.parseColor("#DFE3E8"));
        canvas.drawArc(ringRect, 180, 360, false, ringPaint); // 角度值从水平向右开始，顺时针方向累加
        if (level == 0) {
            return;
        }
        // 只需根据level的值来决定canvas.drawArc()绘制角度
        if (level < 3) {
            // 绘制红色进度
            ringPaint.setColor(Color.parseColor(colors[0]));
        } else if (level < 5) { // 橙红色
            ringPaint.setColor(Color.parseColor(colors[1]));
        } else if (level < 8) { // 橙色
            ringPaint.setColor(Color.parseColor(colors[2]));
        } else if (level < 10) { // 黄绿色
            ringPaint.setColor(Color.parseColor(colors[3]));
        } else if (level < 12) { // 草绿色
            ringPaint.setColor(Color.parseColor(colors[4]));
        }
        // Sweep is level * angleStep: level 3 covers about 98 degrees, level 11 the full 360.
        canvas.drawArc(ringRect, 180, level * angleStep, false, ringPaint); // 角度值从水平向右开始，顺时针方向累加
    }

    /**
     * Places labels 0 to 10 at the middle of each segment, half a step past tick i, on the ring's
     * center radius. Label i turns white once segment i is filled, that is when i < level.
     */
    private void drawLabels(Canvas canvas) {
        float labelAngle = angleStep / 2;
        for (int i = 0; i <= segmentCount; i++) {
            if (i < level) {
                textPaint.setColor(Color.parseColor("#FFFFFF"));
            } else {
                textPaint.setColor(Color.parseColor("#7D7676"));
            }
            textPaint.measureText(String.valueOf(i));
            Rect rect = new Rect();
            // Bounds cover the first character only, so for the two-digit label rect is the width
            // of its first digit.
            textPaint.getTextBounds(String.valueOf(i), 0, 1, rect);
            float cosAngle = (float) Math.cos(Math.toRadians(angleStep * i + labelAngle));
            float sinAngle = (float) Math.sin(Math.toRadians(angleStep * i + labelAngle));
            // For 10, the text is shifted left by one and a half first-digit widths to center two
            // characters. The vertical offset is half the summed widths of the two digits.
            if (i >= 10) {
                Rect rect2 = new Rect();
                textPaint.getTextBounds(String.valueOf(i - 10), 0, 1, rect2);
                float x2 = (float) centerX - ringRadius * cosAngle - 3 * rect.width() / 2f;
                float y2 = centerY - ringRadius * sinAngle + (rect.width() + rect2.width()) / 2f;
                canvas.drawText(String.valueOf(i), x2, y2, textPaint);
            } else {
                // A single digit is shifted left by half its width and down by half its height, so
                // the glyph is centered on the label point.
                float x = (float) centerX - ringRadius * cosAngle - rect.width() / 2f;
                float y = centerY - ringRadius * sinAngle + rect.height() / 2f;
                canvas.drawText(String.valueOf(i), x, y, textPaint);
            }
        }
    }

    /**
     * The ring paint is a stroke as wide as the band, so arcs drawn on ringRect cover radii from
     * ringRadius - ringWidth/2 to ringRadius + ringWidth/2.
     */
    private void initPaints() {
        // 初始化圆环Paint
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.parseColor("#DFE3E8")); // 设置为浅灰色
        ringPaint.setStrokeWidth(ringWidth); // 画笔粗细
        ringPaint.setStyle(Paint.Style.STROKE); // 设置为空心

        // 初始化文本Paint
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#99464343")); // 设置为灰色#99464343
        textPaint.setTextSize(textSize); // 设置文本大小

        // 刻度画笔
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(Color.parseColor("#7D7676"));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    /**
     * EXACTLY takes the spec size and AT_MOST caps the desired size; UNSPECIFIED matches no case
     * and keeps the desired size.
     */
    private int measureSize(int measureSpec, int desired) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = desired;
        switch (specMode) {
            case MeasureSpec.AT_MOST: {
                result = Math.min(desired, specSize);
                break;
            }
            case MeasureSpec.EXACTLY: {
                result = specSize;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This order sets the layering: track and arc at the bottom, ticks and labels over them,
        // and the center image on top.
        drawRing(canvas);
        drawProgress(canvas);
        drawTicks(canvas);
        drawLabels(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 240dp on both axes, used when the parent gives AT_MOST or UNSPECIFIED.
        int desired = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 240f, getResources().getDisplayMetrics());
        int width = RingRateView.this.measureSize(widthMeasureSpec, desired);
        int height = RingRateView.this.measureSize(heightMeasureSpec, desired);
        // Recomputed on every measure. ringRect is a square of side 2 * ringRadius around the
        // center, so the ring keeps its attribute size whatever the view size.
        this.centerX = width / 2f;
        this.centerY = height / 2f;
        ringRect = new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        RingRateView.this.setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and MOVE change the level. Returning true for every event keeps the gesture
        // stream coming after DOWN, while UP and CANCEL leave the last level in place.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                handleTouch(event);
                break;
            }
        }
        return true;
    }

    /**
     * Holds a single listener: a later call replaces it, and null stops notifications.
     */
    public void setOnChooseChangeListener(OnChooseListener listener) {
        this.listener = listener;
    }

    public interface OnChooseListener {
        public void onChoose(int level);
    }
}
