/*
 * Draws a horizontal rule under every text line of an editable text field, using a stroke paint
 * coloured from the statusBarColor resource.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.root.clean.boost.explorer.filemanager.R;

/**
 * A simple EditText that displays lines on it
 */
public class LinedEditText extends AppCompatEditText {
    private Rect textBounds;
    private Paint linePaint;

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Rect and Paint are created once here and reused by every onDraw call, so drawing
        // allocates nothing.
        textBounds = new Rect();
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(context.getResources().getColor(R.color.statusBarColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getLineCount();
        Rect bounds = textBounds;
        Paint paint = linePaint;
        int baseline;
        for (int i = 0; i < count; i++) {
            // getLineBounds fills bounds with line i's box and returns that line's baseline y; the
            // rule is drawn one pixel below it.
            baseline = getLineBounds(i, bounds);
            canvas.drawLine(bounds.left, baseline + 1, bounds.right, baseline + 1, paint);
        }
        // Runs after the rules so the text is painted on top of them.
        super.onDraw(canvas);
    }
}
