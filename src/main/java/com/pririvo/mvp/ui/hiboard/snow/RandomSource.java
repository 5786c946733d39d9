package com.pririvo.mvp.ui.hiboard.snow;

import java.util.Random;

/**
 * A source of pseudorandom numbers.
 */
public class RandomSource {

  private final Random random;

  public RandomSource() {
    random = new Random();
  }

  /**
   * Returns a random float from the interval [0,max) (NOT including max)
   */
  public float nextFloatUpTo(float max) {
    return random.nextFloat() * max;
  }

  /**
   * Returns a random float from the interval [min,max) (NOT including max)
   */
  public float nextFloatBetween(float lower, float upper) {
    // The bounds may come in either order. For example, (25, -25) gives [-25, 25).
    float min = Math.min(lower, upper);
    float max = Math.max(lower, upper);
    return min + nextFloatUpTo(max - min);
  }

  /**
   * max must be positive, as Random.nextInt throws otherwise.
   */
  public int nextInt(int max) {
    return random.nextInt(max);
  }
}
