/*
 * Draws a square boost panel: a rocket, two speed lines and a bubble trail clipped by a mask to an
 * area inset 10% from the edges, a pulsing halo in that margin, and a background image. A runnable
 * reposted every 16 ms advances the line and halo state and invalidates until the view is
 * detached; the rocket, ready and bubble setters rely on it for redraws. After 500 ms,
 * readyPercent rises over 1 s and lifts the rocket to the centre. startEndAnimation launches the
 * rocket, fades the bubbles, shrinks the layout to 60 dp and reports each stage to the listener.
 */
package com.pririvo.mvp.ui.hiboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.pririvo.R;
import com.pririvo.app.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HiboardResultBoostView extends View {
    private Drawable bgDrawable;
    private Drawable maskDrawable;
    private Drawable rocketDrawable, okDrawable;
    private Paint linePaint;
    /**
     * 0 until startEndAnimation, then 0 to 1 over 700 ms; at 1 the lines vanish, the halo stops
     * after its current cycle and recycled bubbles are parked out of the drawn range.
     */
    private float endRocketPercent;
    /**
     * Rises from 0 to 1 over one second; the frame loop advances the speed lines only once it
     * equals exactly 1.
     */
    private float readyPercent;
    /**
     * A negative value means not started: -999 keeps both lines hidden until updateLineProgress
     * first clamps it to 0.
     */
    private float lineProgress = -999;
    private int bubbleSpeed;
    /**
     * Set after the first full line sweep and never cleared; before that, the trailing line stays
     * hidden while its position is negative.
     */
    private boolean wrapped;
    private float bubbleRadius;
    private float bubbleAlpha = 1f;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Paint haloPaint, bubblePaint;
    /**
     * Counts draws between bubble spawns.
     */
    private int frameCount;
    private List<Bubble> idleBubbles = new ArrayList<>();
    private List<Bubble> activeBubbles = new ArrayList<>();
    /**
     * Fraction of the width used as the inset of the masked layer; the halo pulses in the margin
     * this leaves.
     */
    private float haloRatio;
    /**
     * Position in the 0..1 halo cycle; -1 means the halo has stopped for good.
     */
    private float haloProgress;
    private float lineStrokeWidth;
    private float lineLength;
    private int rocketSize;
    /**
     * Side length in pixels at which the final shrink ends.
     */
    private int endSize;
    /**
     * 1 until the shrink, then falling to 0 with it; drives the background fade, and the ring once
     * below 0.3.
     */
    private float fadeFactor = 1f;
    private int viewWidth;
    private int viewHeight;
    private float finalEndOkAlpha;

    // Callbacks for the boost and shrink animation states
    public interface BoostStateListener {
        void onBoostStarted();

        void onShrinkStarted();

        void onShrinkFinished();

        void onBoostCompleted();

        void onBoostReset();
    }

    BoostStateListener listener;
    private Context context;

    public HiboardResultBoostView(Context c, @Nullable AttributeSet attrs) {
        super(c, attrs);
        this.context = c;
        init();
    }

    private void initDimens() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        haloRatio = 0.1f;

        lineLength = DisplayUtils.dpToPx(14, dm);
        lineStrokeWidth = DisplayUtils.dpToPx(2, dm);
        rocketSize = DisplayUtils.dpToPx(80, dm);

        bubbleSpeed = DisplayUtils.dpToPx(2, dm);
        bubbleRadius = DisplayUtils.dpToPx(10, dm);

        endSize = DisplayUtils.dpToPx(60, dm);
    }

    private void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineStrokeWidth);

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(-1);

        haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        haloPaint.setColor(-1);
        haloPaint.setStyle(Paint.Style.STROKE);
        haloPaint.setStrokeWidth(DisplayUtils.dpToPx(1.6f, getResources().getDisplayMetrics()));
    }

    private void loadDrawables() {

        bgDrawable = getResources().getDrawable(R.drawable.bg_hiboard_boost_view);
        maskDrawable = getResources().getDrawable(R.drawable.bg_hiboard_boost_mask);
        rocketDrawable = getResources().getDrawable(R.drawable.bg_hiboard_boost_rocket);
        okDrawable = getResources().getDrawable(R.drawable.ic_ok);
    }

    /**
     * Advances 0.018 per frame, about 56 frames or 0.9 s per cycle at the 16 ms loop; a cycle that
     * ends after the rocket has left sets -1, which stops both this update and drawHalo.
     */
    private void updateHalo() {
        if (haloProgress < 0) return;

        haloProgress += 0.018f;
        if (haloProgress > 1) {
            if (endRocketPercent >= 1f) {
                haloProgress = -1;
            } else {
                haloProgress = 0;
            }
        }

        float p;
        // The envelope ramps up over the first quarter, holds, then ramps down over the last
        // quarter, peaking at alpha 51; haloProgress 0.9 gives p = 1 − 0.15 / 0.25 = 0.4, alpha
        // 20.
        if (haloProgress >= 0 && haloProgress < 0.25f) {
            p = haloProgress / 0.25f;
        } else if (haloProgress > 0.75f && haloProgress <= 1) {
            p = 1 - (haloProgress - 1 + 0.25f) / 0.25f;
        } else {
            p = 1f;
        }

        haloPaint.setAlpha((int) (p * 51f));
    }

    private void updateLineProgress() {
        // The first call lifts the -999 start value to 0; each call then steps by 0.05, so one
        // sweep takes 20 frames, about 320 ms.
        if (lineProgress < 0) lineProgress = 0;

        lineProgress += 0.05f;
        if (lineProgress > 1) {
            lineProgress = 0;
            wrapped = true;
        }
    }

    private void drawBackground(Canvas canvas, float cx, float cy) {
        // Copies the mask's inset bounds, set by drawRocketMask earlier in the same onDraw, so the
        // background covers the masked area rather than the whole view.
        bgDrawable.setBounds(maskDrawable.getBounds());

        // Same fade mapping as in the battery view: fadeFactor 0.65 gives alpha 127, and anything
        // at or below 0.3 gives 0.
        float percent = (fadeFactor - 0.3f) / 0.7f;
        if (percent < 0) percent = 0;
        bgDrawable.setAlpha((int) (255 * percent));
        bgDrawable.draw(canvas);
    }

    private void drawBubbles(Canvas canvas, float cx, float cy) {
        // Spawns one bubble every sixth draw, reusing an idle one when available; a new bubble
        // starts at the rocket's bottom edge.
        if (++frameCount > 5) {
            frameCount = 0;
            Bubble bubble = null;
            if (idleBubbles.size() != 0) {
                bubble = idleBubbles.remove(0);
            } else {
                bubble = new Bubble(bubbleRadius);
                bubble.y = rocketDrawable.getBounds().bottom;
            }

            activeBubbles.add(bubble);
        }

        Iterator<Bubble> it = activeBubbles.iterator();
        while (it.hasNext()) {
            Bubble b = it.next();
            // A live bubble moves bubbleSpeed pixels down the canvas per draw while its radius,
            // drift, grows by 9–15% of bubbleRadius. It is drawn only at or below the rocket's
            // bottom, at 25% opacity times bubbleAlpha (63 at full), and is recycled once it
            // reaches the background's bottom.
            if (b.isAlive()) {
                b.rise();

                if (b.y >= rocketDrawable.getBounds().bottom) {
                    bubblePaint.setAlpha((int) ((255 * 0.25f) * bubbleAlpha));
                    canvas.drawCircle(cx, b.y, b.drift, bubblePaint);
                }
            } else {
                b.reset();
                it.remove();
                idleBubbles.add(b);
            }
        }
    }

    private void drawCompletionRing(Canvas canvas, float cx, float cy) {
        // Shares haloPaint with the halo; drawHalo stops once fadeFactor drops below 1, so the
        // colour and 1.5 dp width set here are never used for a halo frame.
        if (fadeFactor < 0.3f) {
            haloPaint.setAlpha(255);
            haloPaint.setColor(Color.argb((int) (255 * (1 - fadeFactor / 0.3f)), 255, 255, 255));
            haloPaint.setStrokeWidth(DisplayUtils.dpToPx(1.5f, getResources().getDisplayMetrics()));
            canvas.drawCircle(cx, cy, bgDrawable.getBounds().width() / 2f, haloPaint);

            if (finalEndOkAlpha > 0) {
                Rect draw = bgDrawable.getBounds();
                int inset = (int) (draw.width() * 0.2f);
                okDrawable.setBounds(draw.left + inset, draw.top + inset, draw.right - inset, draw.bottom - inset);
                okDrawable.setAlpha((int) (255 * finalEndOkAlpha));
                okDrawable.draw(canvas);
            }
        }
    }

    /**
     * Drawn last inside the saved layer with DST_IN, so the lines, rocket and bubbles already
     * there keep only the parts covered by the mask, scaled by its alpha; the cast requires a
     * BitmapDrawable.
     */
    private void drawRocketMask(Canvas canvas, int inset) {
        maskDrawable.setBounds(inset, inset, viewWidth - inset, viewHeight - inset);

        BitmapDrawable maskBitmap = (BitmapDrawable) maskDrawable;
        maskBitmap.getPaint().setXfermode(xfermode);
        maskDrawable.draw(canvas);
    }

    /**
     * The vertical offset from the centre has three phases and reads background bounds that
     * drawBackground set on an earlier frame.
     */
    private void drawRocket(Canvas canvas, float cx, float cy) {
        int l = (int) ((viewWidth - rocketSize) / 2f);
        int r = l + rocketSize;

        final int oy;
        // Ready phase: the rocket starts half the spare background height below the centre and
        // rises to it; a 240 px background and an 80 px rocket with readyPercent 0.5 give 0.5 ×
        // 160 / 2 = 40.
        if (endRocketPercent == 0) {
            oy = (int) ((1 - readyPercent) * (bgDrawable.getBounds().height() - rocketSize) / 2f);
        } else if (endRocketPercent > 0 && endRocketPercent < 0.2) {
            oy = (int) (endRocketPercent * rocketSize * 1.2f);
        } else {
            // Flight: moves from 0.24 × rocketSize to −(background height + rocketSize) / 2 at 1,
            // where the rocket's bottom meets the background's top edge; with the same sizes, 0.6
            // gives 19.2 − 179.2 × 0.5 ≈ −70.
            oy = (int) ((rocketSize * 0.24f) - (rocketSize * 0.24f +
                    (bgDrawable.getBounds().height() + rocketSize) / 2f)
                    * (endRocketPercent - 0.2f) / 0.8f);
        }
        cy += oy;

        int t = (int) (cy - rocketSize / 2f);
        rocketDrawable.setBounds(l, t, r, t + rocketSize);
        rocketDrawable.draw(canvas);
    }

    private void drawHalo(Canvas canvas, float cx, float cy, int inset) {
        // Skipped once the halo has stopped or the shrink has begun.
        if (haloProgress < 0 || fadeFactor < 1) return;

        float maxR = viewWidth / 2f;
        // The radius grows from the masked layer's edge (maxR − inset) to the view edge as
        // haloProgress goes from 0 to 1.
        canvas.drawCircle(cx, cy, maxR - (1 - haloProgress) * inset, haloPaint);
    }

    private void drawLines(Canvas canvas) {
        // The trailing line lags 0.2 behind; after the first wrap a negative lag wraps too, so
        // lineProgress 0.1 puts it at 0.9.
        float start = lineProgress - 0.2f;
        if (start < 0 && wrapped) {
            start = 1 + start;
        }

        float cx = viewWidth / 2f;
        // Lines sit on either side of the centre at rocketSize / 2.8, about 28.6 dp for the 80 dp
        // rocket, and move downward through a band of rocket height centred vertically.
        float offset = rocketSize / 2f / 1.4f;

        float lx = cx + offset;
        float rx = cx - offset;
        float ly1 = (viewHeight - rocketSize) / 2f + rocketSize * lineProgress - lineLength / 2f;
        float ly2 = ly1 + lineLength;
        float ry1 = (viewHeight - rocketSize) / 2f + rocketSize * start - lineLength / 2f;
        float ry2 = ry1 + lineLength;

        linePaint.setColor(-1);
        linePaint.setAlpha(lineAlpha(lineProgress));
        // Both lines vanish once the rocket has fully left.
        if (lineProgress > 0 && endRocketPercent < 1f) {
            canvas.drawLine(lx, ly1, lx, ly2, linePaint);
        }
        linePaint.setAlpha(lineAlpha(start));
        if (start > 0 && endRocketPercent < 1f) {
            canvas.drawLine(rx, ry1, rx, ry2, linePaint);
        }
    }

    private void init() {
        // Dimensions must come first because initPaints reads lineStrokeWidth.
        initDimens();
        loadDrawables();
        initPaints();

        onPostInit();

        scheduleReadyAnimation();
        // Starts the 16 ms frame loop.
        post(frameRunnable);
    }

    private void scheduleReadyAnimation() {
        postDelayed(() -> {
            ObjectAnimator anim = ObjectAnimator.ofFloat(this, "readyPercent", 0f, 1f).setDuration(1000);
            anim.addListener(new BoostReadyAnimatorListener(this));
            anim.start();
        }, 500);
    }

    public void playOkAnimation() {
        // Not chained to the shrink here; the mark shows only while fadeFactor is below 0.3, that
        // is, after 70% of the shrink.
        ObjectAnimator endOkAnim = ObjectAnimator.ofFloat(HiboardResultBoostView.this, "finalEndOkAlpha", 0, 1)
                .setDuration(240);
        endOkAnim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the frame loop, which otherwise reposts itself indefinitely; nothing in this class
        // restarts it on reattach.
        removeCallbacks(frameRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float cx = viewWidth / 2f;
        final float cy = viewHeight / 2f;
        // The inset is 10% of the width: 40 px at 400 px.
        final int inset = (int) (haloRatio * viewWidth);

        drawHalo(canvas, cx, cy, inset);

        // The offscreen layer isolates the rocket scene, so the DST_IN mask trims only that scene
        // and not the halo drawn before it.
        int count = canvas.saveLayer(inset, inset, viewWidth - inset, viewHeight - inset, null,
                Canvas.ALL_SAVE_FLAG);

        drawLines(canvas);
        drawRocket(canvas, cx, cy);
        drawBubbles(canvas, cx, cy);
        drawRocketMask(canvas, inset);

        canvas.restoreToCount(count);

        // Background and ring are drawn after the layer is restored, on top of the masked scene.
        drawBackground(canvas, cx, cy);

        drawCompletionRing(canvas, cx, cy);
    }

    private void onPostInit() {
    }

    private int lineAlpha(float progress) {
        float p;
        // Trapezoid shape: rises over 0..0.45, holds to 0.55, falls to 0 at 1, and is 0 outside
        // 0..1, including the -999 start. The peak is 127 (half opacity); progress 0.9 gives 1 −
        // 0.35 / 0.45 ≈ 0.22, alpha 28.
        if (progress >= 0 && progress < 0.45f) {
            p = progress / 0.45f;
        } else if (progress > 0.55f && progress <= 1) {
            p = 1 - (progress - 0.55f) / 0.45f;
        } else if (progress < 0 || progress > 1) {
            p = 0f;
        } else {
            p = 1f;
        }

        return (int) (p * 0.5 * 255.0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Position and radius of one trail bubble; it reads the enclosing view's drawables and sizes,
     * so its checks follow the current layout.
     */
    private class Bubble {
        int y;
        float drift;

        Bubble(float drift) {
            this.drift = drift;
        }

        public boolean isAlive() {
            // Alive until it reaches the background's bottom edge.
            return y < bgDrawable.getBounds().bottom;
        }

        public void rise() {
            y += bubbleSpeed;
            drift += (0.09f + Math.random() * 0.06f) * bubbleRadius;
        }

        public void reset() {
            // After the rocket has left, a recycled bubble is parked at Integer.MIN_VALUE; it
            // counts as alive but never reaches the draw threshold, so the trail dries up.
            if (endRocketPercent >= 1f) {
                y = Integer.MIN_VALUE;
            } else {
                y = rocketDrawable.getBounds().bottom;
            }
            drift = bubbleRadius;
        }
    }

    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // One tick every 16 ms, about 60 per second; the exact check against 1 matches the
            // ready animator's final value.
            if (readyPercent == 1) {
                updateLineProgress();
            }
            updateHalo();

            invalidate();

            postDelayed(this, 16);
        }
    };

    public void setOnBoostStateChangeListener(BoostStateListener listener) {
        this.listener = listener;
    }

    public void startEndAnimation() {
        // Stages: the rocket launch (700 ms), then the bubble fade (200 ms) and the shrink to
        // endSize (600 ms) started together, with fadeFactor following 1 minus the shrink
        // fraction.
        ObjectAnimator endAnim = ObjectAnimator.ofFloat(this, "endRocketPercent", 0f, 1f).setDuration(700);
        endAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onBoostStarted();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator.ofFloat(HiboardResultBoostView.this, "bubbleAlpha", 1, 0).setDuration(200).start();

                // Starts from the current width, so it assumes a square, laid-out view with layout
                // params, as setViewSize needs.
                ObjectAnimator shrinkAnim = ObjectAnimator.ofInt(HiboardResultBoostView.this, "viewSize", viewWidth, endSize)
                        .setDuration(600);
                shrinkAnim.addUpdateListener(animation1 -> fadeFactor = 1 - animation1.getAnimatedFraction());
                shrinkAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (listener != null) listener.onShrinkStarted();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) listener.onShrinkFinished();
                    }
                });
                shrinkAnim.start();
            }
        });
        endAnim.start();
    }

    @Keep
    private void setEndRocketPercent(float endRocketPercent) {
        // No invalidate here or in the next two setters; the frame loop redraws every 16 ms.
        this.endRocketPercent = endRocketPercent;
    }

    @Keep
    private void setReadyPercent(float readyPercent) {
        this.readyPercent = readyPercent;
    }

    @Keep
    private void setBubbleAlpha(float bubbleAlpha) {
        this.bubbleAlpha = bubbleAlpha;
    }

    // view size change
    @Keep
    private void setViewSize(int s) {
        // Writes the same value to width and height so the view stays square; the layout that
        // follows updates viewWidth and viewHeight through onSizeChanged.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = s;
        layoutParams.height = s;
        requestLayout();
    }

    @Keep
    private void setFinalEndOkAlpha(float finalEndOkAlpha) {
        this.finalEndOkAlpha = finalEndOkAlpha;
        invalidate();
    }
}
