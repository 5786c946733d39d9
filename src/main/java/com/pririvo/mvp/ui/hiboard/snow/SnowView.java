/*
 * Draws a falling-snow animation. On each size change it creates 40 Snowflake objects for the new
 * dimensions, and each onDraw moves and paints every flake and then posts an invalidate, which
 * keeps frames coming. fadeOut animates totalAlpha from 1 to 0, scaling the alpha of every flake.
 * Once it reaches 0, drawing stops and no further frame is posted.
 */
package com.pririvo.mvp.ui.hiboard.snow;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.pririvo.R;

public class SnowView extends View {

  private static final int NUM_FLAKES = 40;
  private final Context context;
  private final Drawable flakeDrawable;
  private Snowflake[] flakes;

  private float totalAlpha = 1f;

  public SnowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.flakeDrawable = getResources().getDrawable(R.drawable.ic_hiboard_cpu_snow);
  }

  private void createFlakes(int width, int height) {
    flakes = new Snowflake[NUM_FLAKES];
    for (int i = 0; i < NUM_FLAKES; i++) {
      flakes[i] = Snowflake.create(context, width, height);
    }
  }

  private final Runnable frameUpdater = this::invalidate;

  @Keep
  public void setTotalAlpha(float newAlpha) {
    this.totalAlpha = newAlpha;
  }

  public void fadeOut(long duration) {
    ObjectAnimator.ofFloat(this, "totalAlpha", 1.f, 0.f).setDuration(duration).start();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (totalAlpha <= 0f) {
      return;
    }

    for (Snowflake flake : flakes) {
      flake.draw(canvas, flakeDrawable, totalAlpha);
    }
    // 1000 / 60f is about 16.67, which the cast truncates to a 16 ms delay.
    getHandler().postDelayed(frameUpdater, (long) (1000 / 60f));
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (w != oldw || h != oldh) {
      createFlakes(w, h);
    }
  }
}
