/*
 * A ProgressBar that draws its progress as a white percentage label centred on the bar.
 * setProgress turns the value into text, and onDraw paints that text over the normal bar.
 */
package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.pririvo.app.utils.DeviceUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class MyProgressBar extends ProgressBar {

    String text;
    Paint textPaint;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(0xFFFFFFFF);
    }

    private void setText(int progress) {

        DecimalFormat df = new DecimalFormat("0");
        // Integer division truncates; for example, 37 out of 120 gives 3700 / 120 = 30. A max of 0
        // throws ArithmeticException.
        int pc = progress * 100 / getMax();

        // Right-to-left locales put the percent sign before the number.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                ViewCompat.LAYOUT_DIRECTION_RTL) {
            text = "%" + df.format(pc);
        } else {
            text = df.format(pc) + "%";
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float textSize = DeviceUtils.dpToPx(18);
        textPaint.setTextSize(textSize);
        // Moves the centre of the measured text bounds to the centre of the view.
        int x = getWidth() / 2 - bounds.centerX();
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The text is updated before super so the redraw that follows shows the new label.
        setText(progress);
        super.setProgress(progress);
    }
}
