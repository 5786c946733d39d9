/*
 * Paints a square view with a filled white disk, a thin ring outside it, a thicker 60-degree arc
 * on that ring and 20 translucent bubbles. The height is forced to match the width. Each size
 * change recomputes the center, the arc's bounding square and a new bubble set, all of which
 * onDraw paints in a fixed order. All sizes are given in dp and converted with the system display
 * metrics.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CleanView extends View {

    static class Particle {
        public float x;
        public float y;
        public float radius;

        public void reset() {

        }
    }

    private final Point center = new Point();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint();
    private final Paint bubblePaint = new Paint();
    private final Paint arcPaint = new Paint();
    private final int innerRadius;
    private final int outerRadius;
    private final List<Particle> bubbles = new ArrayList<>();
    private final RectF arcBounds = new RectF();
    private float arcStart = 108.00001f;
    private final Random random = new Random();

    /**
     * The radius drawn in createBubble is at least minRadius and below maxRadius; at density 2
     * this is 10 to 19 px.
     */
    private static final int minRadius = (int) dpToPx(5);
    private static final int maxRadius = (int) dpToPx(10);

    private static float dpToPx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    // Places a bubble just outside the view bounds, on a random side
    Particle createBubble(int width, int height) {
        // x is always left or right of the view and y always above or below it, so each bubble
        // sits past a corner. Width and height must be at least 2, or Random.nextInt gets a zero
        // bound and throws.
        final Particle bubble = new Particle();
        final int radius = random.nextInt(maxRadius - minRadius) + minRadius;
        bubble.radius = radius;
        final int halfWidth = width / 2;
        final int halfHeight = height / 2;
        final boolean hLeft = random.nextInt(2) == 0;
        final boolean vTop = random.nextInt(2) == 0;
        // Example: width 400 and radius 12 give x in -211 to -12 on the left, or 412 to 611 on the
        // right.
        bubble.x = hLeft ? -random.nextInt(halfWidth) - radius : random.nextInt(halfWidth) + width + radius;
        final int offsetY = random.nextInt(halfHeight);
        bubble.y = vTop ? -offsetY - radius : offsetY + height + radius;
        bubble.reset();
        return bubble;
    }

    public CleanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
        arcPaint.setColor(0xFFFFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(dpToPx(2));
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(dpToPx(1));
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setColor(0xB3FFFFFF);
        bubblePaint.setAntiAlias(true);
        innerRadius = (int) dpToPx(80);
        outerRadius = (int) dpToPx(40);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: bubbles go under the disk, ring and arc. The arc covers 60 degrees from
        // arcStart on the ring's circle, with useCenter false so no wedge is filled.
        for (int i = 0; i < bubbles.size(); i++) {
            final Particle bubble = bubbles.get(i);
            canvas.drawCircle(bubble.x, bubble.y, bubble.radius, bubblePaint);
        }
        canvas.drawCircle(center.x, center.y, innerRadius, fillPaint);
        canvas.drawCircle(center.x, center.y, innerRadius + outerRadius, ringPaint);
        canvas.drawArc(arcBounds, arcStart, 60, false, arcPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reuses the width as an EXACTLY height spec, making the view square, e.g. 720 px wide
        // gives 720 px high.
        final int w = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center.set(w / 2, h / 2);
        // With density 3, r = 240 + 120 = 360 px; a 1080 px view has its center at 540, so the arc
        // bounds span 180 to 900.
        final int r = innerRadius + outerRadius;
        arcBounds.set(center.x - r, center.y - r, center.x + r, center.y + r);
        // Cleared so that each resize leaves exactly 20 bubbles instead of adding more.
        bubbles.clear();
        for (int i = 0; i < 20; i++) {
            bubbles.add(createBubble(w, h));
        }
    }
}
