/*
 * Draws a fan inside a square centered in the view. The seat fills the square, the blade and the
 * OK mark fill it inset by a fifth on each side, and a dot sits at the center. Only the blade is
 * rotated by the spin angle. Blade and dot fade out as endPercent rises from 0 to 1 while the OK
 * mark fades in, so both layers are drawn in between.
 */
package com.pririvo.mvp.ui.hiboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.pririvo.R;

/**
 * CPU cooler fan: the blade turns over its seat until the end animation fades it into the OK
 * mark.
 */
public class HiboardResultCpuView extends SpinningMarkView {

    private final Drawable seatDrawable, bladeDrawable, dotDrawable, okDrawable;

    public HiboardResultCpuView(Context context, @Nullable AttributeSet attrs) {
        // One full turn takes 600 ms.
        super(context, attrs, 600);
        seatDrawable = getResources().getDrawable(R.drawable.bg_hiboard_cpu_seat);
        bladeDrawable = getResources().getDrawable(R.drawable.bg_hiboard_cpu_blade);
        dotDrawable = getResources().getDrawable(R.drawable.bg_hiboard_cpu_dot);
        okDrawable = getResources().getDrawable(R.drawable.ic_ok);
    }

    /**
     * Over 600 ms the blade fades out while the OK mark fades in; the blade stops at the end.
     */
    public void startEndAnimation() {
        fadeToMark(600);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int size = Math.min(w, h);
        // Centers the square on the longer side, e.g. a 300x200 view gives size 200, left 50 and
        // top 0.
        int l = (w - size) / 2, t = (h - size) / 2;
        seatDrawable.setBounds(l, t, l + size, t + size);
        seatDrawable.draw(canvas);

        // Example: size 200 gives inset 40, so the blade and the mark span 120 pixels.
        int inset = size / 5;
        if (endPercent < 1f) {
            canvas.save();
            canvas.rotate(angle, w / 2f, h / 2f);
            bladeDrawable.setBounds(l + inset, t + inset, l + size - inset, t + size - inset);
            // Alpha example: endPercent 0.25 gives the blade alpha 191, and below it the OK mark
            // alpha 63.
            bladeDrawable.setAlpha((int) (255 * (1 - endPercent)));
            bladeDrawable.draw(canvas);
            canvas.restore();
            // The dot's half-size is a tenth of size, so the dot is a fifth of size wide. It is
            // drawn after restore, so it does not rotate.
            int dot = size / 10;
            dotDrawable.setBounds(w / 2 - dot, h / 2 - dot, w / 2 + dot, h / 2 + dot);
            dotDrawable.setAlpha((int) (255 * (1 - endPercent)));
            dotDrawable.draw(canvas);
        }
        if (endPercent > 0f) {
            okDrawable.setBounds(l + inset, t + inset, l + size - inset, t + size - inset);
            okDrawable.setAlpha((int) (255 * endPercent));
            okDrawable.draw(canvas);
        }
    }
}
