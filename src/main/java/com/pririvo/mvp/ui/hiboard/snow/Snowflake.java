/*
 * Models one snowflake for SnowView: position, heading angle, speed, radius and alpha, each
 * randomized by reset. create places a new flake anywhere inside the parent. draw moves the flake
 * one step along its angle and lets the angle drift slightly. When the flake leaves the bounds it
 * is reset just above the top edge, and then the shared drawable is painted at its position.
 */
package com.pririvo.mvp.ui.hiboard.snow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.pririvo.app.utils.DisplayUtils;

public class Snowflake {

  private final RandomSource random;
  private final PointF position;
  private float angle;
  private float speed;
  private float radius;
  private float alpha;
  private Context context;

  private Snowflake(Context context) {
    this.random = new RandomSource();
    this.position = new PointF();
    this.context = context;
  }

  public static Snowflake create(Context context, int parentWidth, int parentHeight) {
    Snowflake flake = new Snowflake(context);
    flake.reset(parentWidth, parentHeight, true);
    return flake;
  }

  private boolean isOnScreen(int width, int height) {
    float x = position.x;
    float y = position.y;
    // A flake counts as on screen while it is within radius + 1 px of the bounds on each side. For
    // example, width 100 and radius 5 keep x from -6 to 106.
    return !(x < -radius - 1 || x > width + radius + 1 || y < -radius - 1 || y >= height + radius + 1);
  }

  private void move(int width, int height) {
    double newX = position.x + speed * Math.cos(angle);
    double newY = position.y + speed * Math.sin(angle);
    // nextFloatBetween(-25, 25) / 10000 gives a drift in [-0.0025, 0.0025) radians per step.
    angle += random.nextFloatBetween(-25, 25) / 10000;
    position.set((float) newX, (float) newY);

    if (!isOnScreen(width, height)) {
      reset(width, height, false);
    }
  }

  private void reset(int parentWidth, int parentHeight, boolean randomY) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

    position.x = random.nextInt(parentWidth);
    if (randomY) {
      position.y = random.nextInt(parentHeight);
    } else {
      // This uses the previous radius, because the new radius is picked below.
      position.y = (int) (-radius - 1);
    }

    float minSpeed = DisplayUtils.dpToPx(1.0F, displayMetrics);
    float maxSpeed = DisplayUtils.dpToPx(3.0F, displayMetrics);
    speed = random.nextFloatBetween(minSpeed, maxSpeed);
    float minSize = DisplayUtils.dpToPx(3.0F, displayMetrics);
    float maxSize = DisplayUtils.dpToPx(15.0F, displayMetrics);
    radius = random.nextFloatBetween(minSize, maxSize);

    // Example: a draw of 12.5 out of 25 gives 0.05 + π/2 - 0.05 = π/2, which points straight down.
    float baseAngle = (float) Math.PI / 2f;
    float maxYaw = 25;
    // Falls straight down, tilted by at most 0.05 rad either way
    angle = random.nextFloatUpTo(maxYaw) / maxYaw * 0.1f + baseAngle - 0.05f;

    alpha = random.nextFloatBetween(0.2f, 0.6f);
  }

  public void draw(Canvas canvas, Drawable drawable, float totalAlpha) {
    move(canvas.getWidth(), canvas.getHeight());
    if (drawable != null) {
      float x = position.x;
      float y = position.y;
      drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
      // Example: alpha 0.5 with totalAlpha 0.8 gives (int)(0.5 * 255 * 0.8) = 102.
      drawable.setAlpha((int) (alpha * 255 * totalAlpha));
      drawable.draw(canvas);
    }
  }
}
