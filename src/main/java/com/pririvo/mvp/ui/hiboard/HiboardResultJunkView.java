package com.pririvo.mvp.ui.hiboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.pririvo.R;

/**
 * Junk scan ring: the progress ring turns while junk is scanned and cleaned; the finish animation
 * fades it into the "clear" mark.
 */
public class HiboardResultJunkView extends SpinningMarkView {

    private final Drawable progressDrawable, clearDrawable;

    public HiboardResultJunkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 1000);
        progressDrawable = getResources().getDrawable(R.drawable.bg_hiboard_junk_progress);
        clearDrawable = getResources().getDrawable(R.drawable.bg_hiboard_junk_clear);
    }

    /**
     * Over 500 ms the ring fades out and the clear mark fades in; the ring stops at the end.
     */
    public void playFinishAnimation() {
        fadeToMark(500);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int size = Math.min(w, h);
        int l = (w - size) / 2, t = (h - size) / 2;
        if (endPercent < 1f) {
            canvas.save();
            canvas.rotate(angle, w / 2f, h / 2f);
            progressDrawable.setBounds(l, t, l + size, t + size);
            progressDrawable.setAlpha((int) (255 * (1 - endPercent)));
            progressDrawable.draw(canvas);
            canvas.restore();
        }
        if (endPercent > 0f) {
            clearDrawable.setBounds(l, t, l + size, t + size);
            clearDrawable.setAlpha((int) (255 * endPercent));
            clearDrawable.draw(canvas);
        }
    }
}
