package com.pririvo.mvp.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.pririvo.App;
import com.pririvo.mvp.model.scan.ListCard;
import com.pririvo.mvp.ui.hiboard.progress.DrawableBitmaps;
import com.pririvo.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Animates up to seven icons flying from below the view into its centre while they fade and
 * shrink, then hides the view. onSizeChanged builds the particles once the size is known and saves
 * each random start point. startAnimation rewinds them to those points and runs one staggered
 * ObjectAnimator per particle, plus a rotation animator whose updates call invalidate(). onDraw
 * paints each particle's bitmap at its current position, width and alpha. Particles exist only if
 * iconList is non-null when the size changes.
 */
public class CleanAlphaIconView extends View {
    /**
     * Uses the system display metrics, so these sizes are fixed when the class loads.
     */
    private static final int minJitterPx = (int) dpToPx(5);
    private static final int maxJitterPx = (int) dpToPx(10);
    private static final int iconSizePx = (int) dpToPx(60);
    private final Point center = new Point();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private final Paint ringPaint = new Paint();
    private final List<Particle> particles = new ArrayList<>();
    private final RectF bounds = new RectF();
    private final int outerRadius;
    private final int innerRadius;
    private float rotation = 108.00001f;
    private boolean animating;
    private final Random random = new Random();
    private int finishedCount = 0;
    private RectF drawRect;
    private Rect srcRect;
    private List<ListCard> iconList;

    public CleanAlphaIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics());
    }
    public Bitmap drawableToBitmap(Drawable drawable) {
        return DrawableBitmaps.toBitmap(drawable);
    }
    public CleanAlphaIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);

        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(dpToPx(2));

        outlinePaint.setColor(0xFFFFFFFF);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(dpToPx(1));

        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0xB3FFFFFF);
        shadowPaint.setAntiAlias(true);

        outerRadius = (int) dpToPx(80);
        innerRadius = (int) dpToPx(40);
        drawRect = new RectF();
        srcRect = new Rect();
    }

    /**
     * The radius is iconSizePx plus a random amount in [0, maxJitterPx - minJitterPx); at density
     * 1 that is 60 plus 0–4 px. The view must be at least 4 px wide and 2 px tall, because nextInt
     * needs a positive bound. count indexes iconList and must be below its size.
     */
    Particle createParticle(int width, int height, int count) {
        Particle particle = new Particle();
        particle.radius = random.nextInt(maxJitterPx - minJitterPx) + iconSizePx;
        particle.iconWidth = iconSizePx;
        int exclusionWidth = width / 4;
        int exclusionHeight = height / 2;
        boolean left = random.nextInt(2) == 0;
        boolean top = random.nextInt(2) == 0;
        // particles start outside the left or right edge, below the view
        particle.x = left ? -random.nextInt(exclusionWidth) - particle.radius
                : width + random.nextInt(exclusionWidth) + particle.radius;
        particle.y = height + random.nextInt(exclusionHeight) + particle.radius;
        particle.bitmap = drawableToBitmap(iconList.get(count).getIcon());
        particle.alpha = 255;
        // Records x, y and radius so restoreState can rewind the particle before each run.
        particle.saveState();

        return particle;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * If the stored battery time is less than 600 seconds before now, returns a third of the list,
     * rounded down; otherwise returns the full size. For example, 10 icons give 3 and 2 icons give
     * 0. A null list gives 0.
     */
    public int getItemsCount() {
        if (iconList != null) {
            long currentTime = System.currentTimeMillis() / 1000;
            long time = AppPreferences.getBatteryTime(App.getContext());
            if (currentTime - time < 600) {
                int progress = iconList.size() / 3;
                if (progress > 0) {
                    return iconList.subList(0, progress).size();
                } else {
                    return 0;
                }
            } else {
                return iconList.size();
            }
        } else {
            return 0;
        }
    }

    /**
     * Works only on particles built in onSizeChanged; if there are none, only the rotation runs.
     */
    public void startAnimation() {
        animating = true;
        finishedCount = 0;
        Particle particle;
        PropertyValuesHolder holderX;
        PropertyValuesHolder holderY;
        PropertyValuesHolder holderIconWidth;
        PropertyValuesHolder holderAlpha;
        PropertyValuesHolder holderRadius;

        for (int i = 0; i < particles.size(); i++) {
            particle = particles.get(i);
            particle.restoreState();
            // ObjectAnimator finds Particle's setX, setY and the other setters by these property
            // names, so the names and setters must match.
            holderX = PropertyValuesHolder.ofFloat("x", particle.x, center.x);
            holderY = PropertyValuesHolder.ofFloat("y", particle.y, center.y);
            holderIconWidth = PropertyValuesHolder.ofFloat("iconWidth", particle.iconWidth, 0.8f * particle.iconWidth);
            holderAlpha = PropertyValuesHolder.ofInt("alpha", 255, 0);
            holderRadius = PropertyValuesHolder.ofFloat("radius", particle.radius, 0.6f * particle.radius);
            // Each particle takes 875–2624 ms; with a start delay of i × 200 ms, the seventh
            // particle starts at 1200 ms.
            int duration = random.nextInt(1750) + 875;
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(particle, holderX, holderY, holderIconWidth, holderAlpha, holderRadius)
                    .setDuration(duration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // finishedCount is reset at each startAnimation, so it counts ends of this run.
                    finishedCount = finishedCount + 1;
                    // Only the seventh end hides the view, so with fewer than seven particles this
                    // listener never hides it.
                    if (finishedCount > 6) {
                        if (getVisibility() == VISIBLE) {
                            setVisibility(GONE);
                        }
                    }
                }
            });
            animator.setStartDelay(i * 200);
            animator.start();
        }

        // The modulo keeps the start value bounded. The view then turns ten full rounds in 3500
        // ms.
        rotation = rotation % 360;
        ValueAnimator animator = ValueAnimator.ofFloat(rotation, rotation + 3600).setDuration(3500);
        animator.addUpdateListener(valueAnimator -> {
            rotation = (float) valueAnimator.getAnimatedValue();
            // Particle animators do not redraw the view, so this invalidate is what repaints the
            // moving icons.
            invalidate();
        });
        animator.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Particle particle;
        for (int i = 0; i < particles.size(); ++i) {
            particle = particles.get(i);
            if (particle.bitmap != null) {
                srcRect.set(0, 0, particle.bitmap.getWidth(), particle.bitmap.getHeight());
                // Draws a square of side iconWidth centred on the particle, with the bitmap scaled
                // into it.
                drawRect.set(particle.x - particle.iconWidth / 2.0f,
                        particle.y - particle.iconWidth / 2.0f,
                        particle.x + particle.iconWidth / 2.0f,
                        particle.y + particle.iconWidth / 2.0f);
                // The per-particle alpha replaces the paint's initial alpha on every draw.
                shadowPaint.setAlpha(particle.alpha);
                canvas.drawBitmap(particle.bitmap, srcRect, drawRect, shadowPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 1.2 × width, exactly; for example, 500 px wide gives 600 px tall,
        // whatever the parent offered.
        int hiehgt = (int) (width * 1.2f);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(hiehgt, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The centre is the point every particle animates toward.
        center.set(w / 2, h / 2);

        int r = outerRadius + innerRadius;
        bounds.set(center.x - r, center.y - r, center.x + r, center.y + r);
        // Any earlier particles are dropped and rebuilt on each size change.
        particles.clear();
        if (iconList != null) {
            for (int i = 0; i < iconList.size(); i++) {
                // Breaking at i > 6 caps the particles at seven, indices 0 to 6.
                if (i > 6) {
                    break;
                }
                particles.add(createParticle(w, h, i));
            }
        }
    }

    /**
     * The animators write to its public fields through the setters below.
     */
    static class Particle {

        public float x;
        public float y;
        public float radius;
        public float iconWidth;
        public Bitmap bitmap;
        public int alpha;
        public float savedX;
        public float savedY;
        public float savedRadius;

        public void saveState() {
            savedX = x;
            savedY = y;
            savedRadius = radius;
        }

        public void restoreState() {
            x = savedX;
            y = savedY;
            radius = savedRadius;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public void setIconWidth(float iconWidth) {
            this.iconWidth = iconWidth;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }
    }
}
