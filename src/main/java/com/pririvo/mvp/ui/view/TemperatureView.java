/*
 * Draws a temperature gauge in six layers: a grey background arc symmetric about the vertical,
 * tick marks, five scale labels, a gradient progress arc, a pointer, and the temperature as large
 * text. The constructor reads XML attributes into the fields before building the paints from them.
 * onMeasure fixes the height at 3/5 of the width, and onSizeChanged derives the centre and radius.
 * onDraw moves the origin to that centre, so every helper draws relative to it, mostly by saving,
 * rotating and restoring the canvas. setTemperature stores a 0–1 sweepFraction shared by the
 * progress arc and the pointer, while hasError hides the progress arc, parks the pointer at the
 * arc start and shows "N/A".
 */
package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

import com.renrafen.lib.tools.ToolUtils;
import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;

import java.util.Locale;

/**
 * 温度表盘
 */

public class TemperatureView extends View {
    private Context context;
    //摄氏度
    private String unit = "℃";
    /**
     * 是否错误
     */
    private boolean hasError = false;

    // UI参数
    /**
     * 弧的角度
     */
    private int totalArcAngle = 200;
    /**
     * 弧的宽度
     */
    private float arcWidth = DeviceUtils.dpToPx(4);
    /**
     * 指针长度
     */
    private float pointerLength = 70;
    //温度范围：25.0 - 70.0 ℃
    private float temperature = 25;
    /**
     * 刻度长度
     */
    private float markerLength = 1;
    /**
     * 刻度的数量
     */
    private int markerNum = 10;
    /**
     * view中心点X坐标
     */
    private float centerX;
    /**
     * view中心点Y坐标
     */
    private float centerY;
    /**
     * 圆弧半径
     */
    private float radius;
    /**
     * 指针第一个点的X坐标
     */
    private float pointerStartPosition = 100;

    /**
     * Recomputed from temperature in drawTemperatureText whenever the unit is ℉.
     */
    private float fahrenheit;
    private float mainTextSize = 36f;
    private float markerTextSize = 6;
    /**
     * 刻度上显示的度数
     */
    private final int[] celsiusScale = {25, 35, 45, 55, 70};
    /**
     * Each entry is the Fahrenheit equivalent of the matching celsiusScale entry, e.g. 25 × 1.8 +
     * 32 = 77.
     */
    private final int[] fahrenheitScale = {77, 95, 113, 131, 158};
    /**
     * 渐变颜色
     */
    private final int[] gradientColors = {
            Color.parseColor("#5DD14A"),
            Color.parseColor("#F9E532"),
            Color.parseColor("#FC7F0C"),
            Color.parseColor("#F14823")
    };
    /**
     * 渐变区域
     */
    private final float[] gradientPositions = {
            0.25f, 0.4f, 0.63f, 0.85f
    };
    // 画笔和其他绘制工具
    /**
     * 底部圆弧画笔
     */
    private Paint arcPaint;
    /**
     * 刻度画笔
     */
    private Paint tickPaint;
    /**
     * 每个刻度上方的角度文字画笔
     */
    private Paint markerPaint;
    /**
     * 指针画笔
     */
    private Paint pointerPaint;
    /**
     * 指针path
     */
    private Path pointerPath;
    /**
     * 进度画笔
     */
    private Paint progressPaint;
    /**
     * 进度值渐变
     */
    private Shader sweepShader;
    /**
     * view顶部的大字体画笔
     */
    private Paint bigTextPaint;
    /**
     * 开始的角度
     */
    private float startAngle;
    /**
     * Fraction of the arc to fill, from 0 to 1; it stays 0 until setTemperature is called.
     */
    private float sweepFraction;
    private RectF arcRect;

    public TemperatureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TemperatureView);
        // The attribute is read as a float and truncated to an int.
        totalArcAngle = (int) a.getFloat(R.styleable.TemperatureView_totalArcAngle, totalArcAngle);
        arcWidth = a.getFloat(R.styleable.TemperatureView_arcWidth, arcWidth);
        pointerStartPosition = a.getFloat(R.styleable.TemperatureView_pointerStartPosition, pointerStartPosition);
        pointerLength = a.getFloat(R.styleable.TemperatureView_pointerLength, pointerLength);
        markerNum = a.getInt(R.styleable.TemperatureView_scaleNum, markerNum);
        mainTextSize = a.getDimension(R.styleable.TemperatureView_mainTextSize, mainTextSize);
        // drawLabel resets markerPaint's text size to 10sp before each label, so this value is
        // overwritten at draw time.
        markerTextSize = a.getDimension(R.styleable.TemperatureView_markerTextSize, markerTextSize);
        // Paints are built here, after the attribute values have been read into the fields.
        initPaints();

        //起始角度，使圆弧关于竖直方向对称
        startAngle = -90 - totalArcAngle / 2f;
        // With the default 200° arc, startAngle is -190, so the arc runs from -190° to 10°,
        // centred on -90° (straight up in canvas angles).
        a.recycle();

    }

    /**
     * Must run after the attributes are read, because the stroke widths and text sizes come from
     * those fields.
     */
    private void initPaints() {
        //1、绘制路径画笔，弧线（带有半圆边角的弧）
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        //设置画笔颜色，路径颜色（度数条）
        arcPaint.setColor(Color.parseColor("#E4E8EA"));
        //设置画笔样式，STROKE描边，FILL填充，STROKE_AND_FILL描边加填充
        arcPaint.setStyle(Paint.Style.STROKE);
        //设置画笔宽度，即路径绘制的时候线的粗细
        arcPaint.setStrokeWidth(arcWidth);
        //设置画笔线冒样式
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        //2、角度刻度数参数（78°之类的角度值）
        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(Color.BLACK);
        markerPaint.setTextSize(markerTextSize);

        //3、指针画笔
        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setColor(Color.parseColor("#CED2DB"));

        //4、进度条画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // One pixel wider than the background arc so the progress stroke fully covers it.
        progressPaint.setStrokeWidth(arcWidth + 1);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // 进度渐变，4种颜色
        sweepShader = new SweepGradient(0, 0, gradientColors, gradientPositions);
        pointerPath = new Path();

        //5、view顶部的大字体画笔
        bigTextPaint = new Paint();
        bigTextPaint.setAntiAlias(true);
        bigTextPaint.setColor(Color.BLACK);
        // mainTextSize is passed through dpToPx before being used as the text size.
        bigTextPaint.setTextSize(ToolUtils.dpToPx(context, mainTextSize));
        // Resources.getFont needs API 26; older devices keep the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bigTextPaint.setTypeface(context.getResources().getFont(R.font.roboto_medium));
        }
        // 255 × 0.7 truncates to an alpha of 178.
        bigTextPaint.setAlpha((int) (255 * 0.7f));

        //6、度数刻度画笔
        tickPaint = new Paint();
        tickPaint.setColor(Color.parseColor("#C4C4C4"));
        tickPaint.setStrokeWidth(4);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 测量尺寸
     */
    private int measureSize(int measureSpecification) {
        // Only an EXACTLY spec keeps its size; AT_MOST and UNSPECIFIED both fall back to 300dp,
        // ignoring any limit from the parent.
        int mode = MeasureSpec.getMode(measureSpecification);
        int size = MeasureSpec.getSize(measureSpecification);
        if (mode == MeasureSpec.EXACTLY) return size;
        return ToolUtils.dpToPx(context, 300);
    }

    public float spToPx(float f) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale, so labels grow with system text size.
        return f * displayMetrics.scaledDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the progress arc is drawn after the background to cover it, and the
        // pointer and text go on top.
        super.onDraw(canvas);
        //1、translate 将坐标原点移至中心点
        canvas.translate(centerX, centerY);
        //2、绘制路径
        //底部圆弧
        drawBackgroundArc(canvas);
        //度数刻度
        drawTicks(canvas);
        //刻度上面显示的文本
        drawScaleLabels(canvas);
        //进度条
        drawProgressArc(canvas);
        //指针
        drawPointer(canvas);
        //view顶部的大字体
        drawTemperatureText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is used; the height spec is ignored. For example, a 300dp width
        // yields a 180dp height.
        int size = measureSize(widthMeasureSpec);
        setMeasuredDimension(size, size * 3 / 5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The centre sits at 5/8 of the height, below the middle. For example, w=1000 and h=600
        // give centre (500, 375) and radius 250, so the arc rectangle is 500 px square around the
        // origin.
        centerX = w / 2.0f;
        centerY = (h / 2.0f) * 5 / 4;

        radius = w / 2.0f / 2;
        //绘制圆弧的时候，需要一个有效的矩形范围，来绘制圆弧
        arcRect = new RectF(-radius, -radius, radius, radius);
    }

    /**
     * 画进度条的背景
     *
     * @param canvas
     */
    private void drawBackgroundArc(Canvas canvas) {
        //1、保存画布
        canvas.save();
        //2、将画布旋转到起始角度
        canvas.rotate(startAngle);
        //3、在画布上画圆弧，扫过总角度
        /**
         *
         * @param oval          绘制圆弧时需要一个有效的矩形范围，来绘制圆弧
         * @param startAngle    开始角度
         * @param sweepAngle    开始角度以后，扫过的角度
         * @param useCenter     是否经过弧焦点
         * @param paint
         */
        canvas.drawArc(arcRect, 0, totalArcAngle, false, arcPaint);
        //4、画布恢复到之前保存的状态
        canvas.restore();
    }

    private void drawTicks(Canvas canvas) {
        canvas.save();
        // Dividing by markerNum - 1 puts the first and last ticks exactly at the arc ends; the
        // defaults give 200 / 9 ≈ 22.2° per step.
        float degreesBetweenTicks = (float) totalArcAngle / ((float) markerNum - 1);

        //旋转到起始角度，之后每画一个刻度旋转一次
        canvas.rotate(-90 - (float) totalArcAngle / 2);

        for (int i = 0; i < markerNum; i++) {
            // The two end ticks are ten times longer than the inner ones.
            float tickLengthMultiplier = (i == 0 || i == markerNum - 1) ? 10f : 1f;
            float startX = radius + 15f;
            // Ticks sit outside the arc. With radius 250 and markerLength 1, inner ticks run from
            // 265 to 271 and end ticks from 265 to 280.
            float stopX = radius + 20f + (markerLength * tickLengthMultiplier);
            canvas.drawLine(startX, 0, stopX, 0, tickPaint);
            canvas.rotate(degreesBetweenTicks);
        }

        canvas.restore();
    }

    private void drawScaleLabels(Canvas canvas) {
        float startAngleRad = (float) Math.toRadians(startAngle);
        // The divisor is a fixed 9, not markerNum - 1, so label spacing matches the ticks only for
        // the default of ten ticks.
        float degreeBetweenScales = (totalArcAngle / 9f);
        float interval = degreeBetweenScales * 2f;
        float labelAngleOffset = (float) Math.toRadians(degreeBetweenScales);

        int[] scaleValues = celsiusScale;
        if ("℉".equals(unit)) {
            scaleValues = fahrenheitScale;
        }

        for (int i = 0; i < scaleValues.length; i++) {
            // Labels step two tick spacings apart. With 200° they fall at 0, 44.4, 88.9 and 133.3°
            // past the start, plus 177.8°, which the next step pushes to the arc end.
            float angle = startAngleRad + (i * (float) Math.toRadians(interval));
            if (i == scaleValues.length - 1) {
                angle += labelAngleOffset;
            }

            float labelRadius;
            if (i == 0 || i == scaleValues.length - 1) {
                // The end labels sit 20px further out so they clear the longer end ticks.
                labelRadius = (radius + 50f + (markerLength * 3f)) + 20;
            } else {
                labelRadius = radius + 50f + (markerLength * 3f);
            }

            float labelX = (float) (labelRadius * Math.cos(angle));
            float labelY = (float) (labelRadius * Math.sin(angle));

            String text = String.format(Locale.getDefault(), "%d", scaleValues[i]) + unit;
            drawLabel(canvas, text, labelX, labelY);
        }
    }

    /**
     * 画进度条
     *
     * @param canvas
     */
    private void drawProgressArc(Canvas canvas) {
        // An error state draws no progress arc at all.
        if (hasError) return;

        canvas.save();
        Matrix matrix = new Matrix();
        // A SweepGradient starts at 3 o'clock; rotating it 90° moves stop 0.25 to 180° (9 o'clock)
        // and stop 0.85 to 36°. Green therefore sits at the arc's left end and red past its right
        // end.
        matrix.postRotate(90);
        sweepShader.setLocalMatrix(matrix);

        progressPaint.setShader(sweepShader);
        // For example, 47.5℃ gives fraction 0.5 and a 100° sweep on the default arc.
        float sweepAngle = sweepFraction * totalArcAngle;
        /**
         *
         * @param oval          绘制圆弧时需要一个有效的矩形范围，来绘制圆弧
         * @param startAngle    开始角度
         * @param sweepAngle    开始角度以后，扫过的角度
         * @param useCenter     是否经过弧焦点
         * @param paint
         */
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);
        canvas.restore();
    }

    private void drawPointer(Canvas canvas) {
        canvas.save();
        // The pointer is a narrow triangle: the default length 70 gives a half-width of about
        // 4.67px.
        float halfPointerWidth = pointerLength / 15f;
        pointerPath.reset();

        pointerPath.moveTo(pointerStartPosition, -halfPointerWidth);
        pointerPath.lineTo(pointerStartPosition + pointerLength, 0);
        pointerPath.lineTo(pointerStartPosition, halfPointerWidth);
        pointerPath.close();

        // Rotates to the arc start, then by the same sweep as the progress arc, so the pointer tip
        // follows its end; in error it stays at the start.
        canvas.rotate(-90 - ((float) totalArcAngle / 2));
        if (!hasError) {
            // 旋转角度 = 弧度总数 * 百分率
            canvas.rotate(sweepFraction * totalArcAngle);
        }
        // A circle at the triangle's base rounds off its blunt end.
        canvas.drawCircle(pointerStartPosition, 0, halfPointerWidth, pointerPaint);
        canvas.drawPath(pointerPath, pointerPaint);
        canvas.restore();
    }

    private void drawLabel(Canvas canvas, String text, float x, float y) {
        markerPaint.setTextSize(spToPx(10));
        markerPaint.setAlpha(255);
        Rect bounds = new Rect();
        markerPaint.getTextBounds(text, 0, text.length(), bounds);
        // Offsetting by half the text bounds centres the label on the computed point.
        canvas.drawText(text, x - bounds.width() / 2f, y + bounds.height() / 2f, markerPaint);
    }

    private void drawTemperatureText(Canvas canvas) {
        // The value is truncated, not rounded: 36.9 shows "36℃", and in ℉ it gives 98.42, shown as
        // "98℉".
        String tempStr = String.format(Locale.getDefault(), "%d", (int) temperature) + unit;
        if ("℉".equals(unit)) {
            fahrenheit = (float) (temperature * 1.8 + 32);
            tempStr = String.format(Locale.getDefault(), "%d", (int) fahrenheit) + unit;
        }
        if (hasError) {
            tempStr = "N/A";
        }

        Rect bounds = new Rect();
        bigTextPaint.getTextBounds(tempStr, 0, tempStr.length(), bounds);
        // Centred horizontally, with the baseline 0.6 text-heights below the gauge centre.
        canvas.drawText(tempStr, -bounds.width() / 2f,
                bounds.height() / 5f * 3, bigTextPaint);
    }

    /**
     * 设置温度
     *
     * @param temperature
     */
    public void setTemperature(float temperature) {
        // Values are clamped to 25–70 so the fraction stays within 0–1.
        if (temperature < 25) temperature = 25;
        else if (temperature >= 70) temperature = 70;
        this.temperature = temperature;
        this.hasError = false;
        // For example, 40 gives (40 - 25) / 45 ≈ 0.333 of the arc.
        sweepFraction = (temperature - 25) / (70 - 25);

        // postInvalidate can be called off the UI thread.
        postInvalidate();
    }

    public void setUnit(boolean isCelsius) {
        if (isCelsius) {
            unit = "℃";
        } else {
            unit = "℉";
        }

        if (!isCelsius) {
            // The displayed Fahrenheit value is recomputed in drawTemperatureText anyway.
            fahrenheit = (float) (temperature * 1.8 + 32);
        }
        postInvalidate();
    }

    public void setError(boolean hasError) {
        this.hasError = hasError;
        postInvalidate();
    }

    public void setArcWidth(float arcWidth) {
        // The argument is in dp; the progress stroke stays one pixel wider than the background.
        this.arcWidth = ToolUtils.dpToPx(context, arcWidth);
        arcPaint.setStrokeWidth(this.arcWidth);
        progressPaint.setStrokeWidth(this.arcWidth + 1);
        postInvalidate();
    }

    public void setMarkerLength(float markerLength) {
        this.markerLength = ToolUtils.dpToPx(context, markerLength);
        postInvalidate();
    }

    public void setMarkerNum(int markerNum) {
        // Tick spacing follows this count, but label positions do not.
        this.markerNum = markerNum;
        postInvalidate();
    }

    public void setPointerLength(int pointerLength) {
        this.pointerLength = ToolUtils.dpToPx(context, pointerLength);
        postInvalidate();
    }

    public void setTotalArcAngle(int totalArcAngle) {
        this.totalArcAngle = totalArcAngle;
        // Same formula as the constructor; drawTicks and drawPointer compute the start angle
        // inline from totalArcAngle.
        this.startAngle = -90 - (float) totalArcAngle / 2;
        postInvalidate();
    }

    public void setTypefaceForBigText(Typeface typeface) {
        bigTextPaint.setTypeface(typeface);
        postInvalidate();
    }

    /**
     * 设置刻度文字的字体
     */
    public void setTypefaceForMarker(Typeface typeface) {
        markerPaint.setTypeface(typeface);
        postInvalidate();
    }

}
