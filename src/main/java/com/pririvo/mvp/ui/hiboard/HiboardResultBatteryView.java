/*
 * Draws a square battery-scan panel: a background image, up to four installed-app icons placed
 * above, right of, below and left of the centre, and a wave and scan line spinning around the
 * centre. One second after construction it animates preScanPercent from 0 to 1 over 300 ms and
 * starts an endless rotation; loadInstalledIcons fills the icon slots. playCompletionAnimation
 * shrinks the layout to 50 dp while fadeFactor falls from 1 to 0, then fades in an OK mark inside
 * a white ring and cancels the rotation. Icons and scan layers are capped at the background's
 * alpha, so they fade together with it.
 */
package com.pririvo.mvp.ui.hiboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.pririvo.R;
import com.pririvo.app.utils.DisplayUtils;
import com.pririvo.mvp.ui.hiboard.progress.DrawableBitmaps;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HiboardResultBatteryView extends View {
    /**
     * Built once by startScanAnimation and reused; it stays null until the one-second start delay
     * has passed, which is why the attach, detach and completion code check it before use.
     */
    private ObjectAnimator scanAnimator;
    private Paint fillPaint;
    /**
     * Angle in degrees, 0 to 360, by which the wave and scan line are rotated around the centre.
     */
    private float scanRotation;
    /**
     * Goes from 0 to 1 once; it drives the scan line's opacity directly and the wave's with a
     * delayed start.
     */
    private float preScanPercent;
    private Paint strokePaint;
    /**
     * Opacity, 0 to 1, of the OK mark; raised only after the completion shrink ends.
     */
    private float finalEndOkAlpha;
    /**
     * 1 while scanning, falling to 0 during the completion shrink; the background reaches zero
     * alpha at 0.3, exactly where the ring starts, so their fades never overlap.
     */
    private float fadeFactor = 1;
    private Drawable batteryDrawable, scanLineDrawable, waveDrawable;
    /**
     * Reused by drawIcons on every frame instead of being allocated per draw.
     */
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private int viewWidth;
    private int viewHeight;
    /**
     * Side length in pixels at which the completion shrink ends.
     */
    private int targetSize;
    private Drawable okDrawable;


    /**
     * Holds at most four entries, and the index fixes the position: 0 top, 1 right, 2 bottom, 3
     * left.
     */
    private List<IconInfo> icons = new ArrayList<>();
    private Context context;

    public HiboardResultBatteryView(Context c, @Nullable AttributeSet attrs) {
        super(c, attrs);
        this.context = c;

        loadDrawables();

        initSizes();
        initPaints();

        // Until this 1000 ms delay passes, preScanPercent is 0, so the scan line and wave are
        // fully transparent and only the background and icons show.
        postDelayed(() -> {
            ObjectAnimator anim = ObjectAnimator.ofFloat(this, "preScanPercent", 0f, 1f)
                    .setDuration(TimeUnit.MILLISECONDS.toMillis(300));
            anim.setInterpolator(new LinearInterpolator());
            anim.start();
            startScanAnimation();
        }, 1000);
    }

    /**
     * Maps fadeFactor 0.3..1 onto alpha 0..255 and clamps anything lower to 0; fadeFactor 0.65
     * gives 0.35 / 0.7 = 0.5, alpha 127.
     */
    private void drawBackground(Canvas canvas, float cx, float cy) {
        // Fade out the battery background
        float percent = (fadeFactor - 0.3f) / 0.7f;
        if (percent < 0) percent = 0;
        batteryDrawable.setAlpha((int) (255 * percent));
        batteryDrawable.draw(canvas);
    }

    private void drawOkRing(Canvas canvas, float cx, float cy) {
        // Runs only in the last 30% of the shrink, when the background alpha is already 0.
        if (fadeFactor < 0.3f) {
            // Draw ring

            strokePaint.setAlpha(255);
            // Ring opacity rises as fadeFactor falls: fadeFactor 0.15 gives 255 × (1 − 0.5) = 127.
            strokePaint.setColor(Color.argb((int) (255 * (1 - fadeFactor / 0.3f)), 255, 255, 255));
            // Overrides the 1.6 dp width from initPaints on every ring draw.
            strokePaint.setStrokeWidth(DisplayUtils.dpToPx(1.5f, getResources().getDisplayMetrics()));
            // Subtracting the stroke width keeps the whole stroke inside the background's bounds,
            // which equal the full view.
            canvas.drawCircle(cx, cy, batteryDrawable.getBounds().width() / 2f
                    - strokePaint.getStrokeWidth(), strokePaint);

            // Draw OK inside the ring
            if (finalEndOkAlpha > 0) {
                Rect draw = batteryDrawable.getBounds();
                // A 20% inset on each side gives the OK mark the middle 60%; a 150 px view gives
                // an inset of 30 and a 90 px mark.
                int inset = (int) (draw.width() * 0.2f);
                okDrawable.setBounds(draw.left + inset, draw.top + inset, draw.right - inset, draw.bottom - inset);
                okDrawable.setAlpha((int) (255 * finalEndOkAlpha));
                okDrawable.draw(canvas);
            }
        }
    }

    private void drawIcons(Canvas canvas, float cx, float cy) {
        for (int i = 0; i < icons.size(); i++) {
            IconInfo info = icons.get(i);
            Bitmap bitmap = info.bitmap;
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

            // Icon side is 12% of the view width times the animated scale; at width 400 an icon
            // grows from 24 px (scale 0.5) to 48 px.
            float size = 0.12f * viewWidth * info.scale;
            // Distance from the centre is 55% of the half width: 110 px at width 400.
            int offset = (int) ((viewWidth / 2f) * 0.55f);
            int dx = 0, dy = 0;
            switch (i) {
                case 0:
                    dy = -offset;
                    break;
                case 1:
                    dx = offset;
                    break;
                case 2:
                    dy = offset;
                    break;
                case 3:
                    dx = -offset;
                    break;
            }
            // l and bottom hold the icon's centre point; dstRect extends half the icon side from
            // it in each direction.
            int l = (int) (cx + dx), bottom = (int) (cy + dy), half = (int) (size / 2);
            dstRect.set(l - half, bottom - half, l + half, bottom + half);
            // Caps icon opacity at the background's current alpha so icons fade out with it; the
            // cast requires the background resource to be a BitmapDrawable, or it throws
            // ClassCastException.
            int batteryAlpha = ((BitmapDrawable) batteryDrawable).getPaint().getAlpha();
            int alpha = (int) (255 * info.alpha);
            alpha = alpha > batteryAlpha ? batteryAlpha : alpha;
            fillPaint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, srcRect, dstRect, fillPaint);
        }
    }

    private void drawScanEffect(Canvas canvas, float cx, float cy) {
        // Draw Scan wave & line
        float a1 = 0;
        // Wave opacity stays 0 until preScanPercent reaches 0.3, then rises linearly to 1; 0.65
        // gives 0.5. The scan line follows preScanPercent directly, so it appears before the wave.
        if (preScanPercent < 0.3f) a1 = 0;
        else if (preScanPercent >= 0.3f && preScanPercent < 1f)
            a1 = (preScanPercent - 0.3f) / (1 - 0.3f);
        else if (preScanPercent >= 1f) a1 = 1;
        waveDrawable.setAlpha((int) (255 * a1));
        scanLineDrawable.setAlpha((int) (255 * preScanPercent));
        // Both layers are then capped at the background alpha, as in drawIcons.
        int batteryAlpha = ((BitmapDrawable) batteryDrawable).getPaint().getAlpha();
        int waveAlpha = ((BitmapDrawable) waveDrawable).getPaint().getAlpha();
        if (waveAlpha > batteryAlpha) {
            waveDrawable.setAlpha(batteryAlpha);
        }
        int lineAlpha = ((BitmapDrawable) scanLineDrawable).getPaint().getAlpha();
        if (lineAlpha > batteryAlpha) {
            scanLineDrawable.setAlpha(batteryAlpha);
        }

        // Rotation is confined between save and restore so the OK ring drawn afterwards is not
        // rotated.
        canvas.save();
        canvas.rotate(scanRotation, cx, cy);
        waveDrawable.draw(canvas);
        scanLineDrawable.draw(canvas);
        canvas.restore();  // Restore rotation
    }

    private void initSizes() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        targetSize = DisplayUtils.dpToPx(50, dm);
    }

    private void initPaints() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(1.6f, dm));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void loadDrawables() {
        Resources resources = getResources();
        // These three share the view's full bounds through updateBounds; okDrawable gets its
        // bounds in drawOkRing instead.
        batteryDrawable = resources.getDrawable(R.drawable.bg_hiboard_battery_view_bg);
        waveDrawable = resources.getDrawable(R.drawable.bg_hiboard_battery_view_scan_wave);
        scanLineDrawable = resources.getDrawable(R.drawable.bg_hiboard_battery_view_scan_line);

        okDrawable = getResources().getDrawable(R.drawable.ic_ok);
    }

    /**
     * update drawable bounds
     */
    private void updateBounds() {
        // Called from onSizeChanged, so during the shrink all three layers follow the new size
        // after each layout.
        batteryDrawable.setBounds(0, 0, viewWidth, viewHeight);
        waveDrawable.setBounds(batteryDrawable.getBounds());
        scanLineDrawable.setBounds(batteryDrawable.getBounds());
    }

    private void startScanAnimation() {
        // The animator is created only once; each later call restarts it from 0 degrees,
        // cancelling a running one first.
        if (scanAnimator == null) {
            scanAnimator = ObjectAnimator.ofFloat(this, "scanRotation", 0, 360)
                    .setDuration(TimeUnit.SECONDS.toMillis(1));
            // It turns 360 degrees per second indefinitely, pauses while the view is detached, and
            // is stopped only when the completion shrink ends.
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.setRepeatMode(ValueAnimator.RESTART);
            scanAnimator.setInterpolator(new LinearInterpolator());
        }
        if (scanAnimator.isRunning()) {
            scanAnimator.cancel();
        }
        scanAnimator.start();
    }

    @Keep
    private void setScanRotation(float scanRotation) {
        // Invalidates so the new angle is drawn on the next frame.
        this.scanRotation = scanRotation;
        invalidate();
    }

    @Keep
    private void setPreScanPercent(float preScanPercent) {
        this.preScanPercent = preScanPercent;
        invalidate();
    }

    @Keep
    private void setFinalEndOkAlpha(float finalEndOkAlpha) {
        // The scan rotation is cancelled when this fade starts, so this invalidate is what redraws
        // the OK mark.
        this.finalEndOkAlpha = finalEndOkAlpha;
        invalidate();
    }

    // view size change
    @Keep
    private void setViewSize(int s) {
        // Writes the same value to width and height so the view stays square; it needs non-null
        // layout params. The layout that follows reaches onSizeChanged, which updates viewWidth,
        // viewHeight and the drawable bounds.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = s;
        layoutParams.height = s;
        requestLayout();
    }

    /**
     * Takes the first four packages (fewer if fewer are visible) in the order the package manager returns them; once four
     * icons are shown, later calls (one per optimized item) add none. Each icon fades
     * from 0 to 1 and grows from 0.5 to 1 over 200 ms. The IconInfo setters don't invalidate, so
     * these values show up on the next redraw from another animation.
     */
    public void loadInstalledIcons(String appTag) {
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);

        int count = packages.size();
        // Starting at icons.size() means each call fills only the remaining slots, using package i
        // for slot i; with two icons and ten packages it adds packages 2 and 3, and with three
        // packages only slot 2.
        for (int i = icons.size(); i < Math.min(4, count); i++) {
            PackageInfo pi = packages.get(i);
            String title = pi.applicationInfo.loadLabel(pm).toString();

            Drawable drawable = pi.applicationInfo.loadIcon(pm);
            IconInfo info = new IconInfo();
            info.bitmap = DrawableBitmaps.toBitmap(drawable);
            icons.add(info);
            ObjectAnimator.ofFloat(info, "alpha", 0, 1).setDuration(TimeUnit.MILLISECONDS.toMillis(200)).start();
            ObjectAnimator.ofFloat(info, "scale", info.scale, 1).setDuration(TimeUnit.MILLISECONDS.toMillis(200)).start();
        }
    }

    public void playCompletionAnimation() {
        // Starts from the current width, so it assumes a square view that has been laid out; an
        // animated fraction of 0.7 gives fadeFactor 0.3, where the background vanishes and the
        // ring begins.
        ObjectAnimator shrinkAnim = ObjectAnimator.ofInt(this, "viewSize", viewWidth, targetSize)
                .setDuration(TimeUnit.MILLISECONDS.toMillis(600));
        shrinkAnim.addUpdateListener(animation -> fadeFactor = 1 - animation.getAnimatedFraction());
        shrinkAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the target size is reached, the OK mark fades in over 240 ms and the
                // rotation stops; onAttachedToWindow resumes only paused animators, so the
                // cancelled scan stays off.
                ObjectAnimator endOkAnim = ObjectAnimator.ofFloat(HiboardResultBatteryView.this, "finalEndOkAlpha", 0, 1)
                        .setDuration(240);
                endOkAnim.start();
                if (scanAnimator != null) {
                    scanAnimator.cancel();
                }
            }
        });
        shrinkAnim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layer order is background, icons, rotating scan, then ring and OK on top; the centre
        // comes from the size cached in onSizeChanged.
        final float cx = viewWidth / 2f;
        final float cy = viewHeight / 2f;

        drawBackground(canvas, cx, cy);
        drawIcons(canvas, cx, cy);
        drawScanEffect(canvas, cx, cy);
        drawOkRing(canvas, cx, cy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        updateBounds();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a rotation that onDetachedFromWindow paused.
        if (scanAnimator != null && scanAnimator.isPaused()) {
            scanAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pausing keeps the current angle, so the spin continues from there on reattach.
        if (scanAnimator != null && scanAnimator.isRunning()) {
            scanAnimator.pause();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Per-icon state whose alpha starts at 0 and scale at 0.5, the start values of the animations
     * in loadInstalledIcons.
     */
    private class IconInfo {
        Bitmap bitmap;
        float alpha = 0f, scale = 0.5f;

        @Keep
        void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        @Keep
        void setScale(float scale) {
            this.scale = scale;
        }
    }
}
