package com.renrafen.lib.systemcleaner.time;

public abstract class TimeController {

    /**
     * 判断是否要休眠
     *
     * @param count1 当前是第几次
     * @param count2 总共的次数
     * @param usedTime 使用的时间
     */
    public final void throttle(int count1, int count2, long usedTime) {
        long realDelay = computeDelay(count1, count2, usedTime);

        // Sleeps only when the computed delay is positive; it already excludes the time used.
        if (realDelay > 0) {
            try {
                Thread.sleep(realDelay);
            } catch (InterruptedException e) {
                // The interrupt is printed and swallowed; the caller carries on.
                e.printStackTrace();
            }
        }
    }


    /**
     * 计算休眠的时间
     *
     * @param count1 当前是第几次
     * @param count2 总共的次数
     * @param usedTime 使用的时间
     */
    abstract long computeDelay(int count1, int count2, long usedTime);




    public static class MoreTimeController extends TimeController {

        private int factor;
        private long minDelay;
        private long maxDelay;

        public MoreTimeController(int factor, long minDelay, long maxDelay) {
            this.factor = factor;
            this.minDelay = minDelay;
            this.maxDelay = maxDelay;
        }

        @Override
        long computeDelay(int count1, int count2, long usedTime) {

            // A step slower than maxDelay adds no delay.
            if (usedTime > maxDelay) {
                return 0;
            }

            // Example: factor 3, usedTime 100 and count1 2 give 300 * 0.81 = 243.
            long span = usedTime * factor;
            if (count1 > 0) {
                // The compound assignment casts the product back to long, which truncates it.
                span *= Math.pow(0.9, count1);
            }



            // Clamped to the range [minDelay, maxDelay].
            if (span <  minDelay) {
                span = minDelay;
            } else if (span > maxDelay) {
                span = maxDelay;
            }

            // 检测其实时间计算后的时间
            long realDelay = span;
            // With 243 and usedTime 100 this returns 143; throttle then sleeps 143 ms.
            if (span  > usedTime) {
                realDelay = span - usedTime;
            } else {
                realDelay = 0;
            }

            return realDelay;
        }
    }

}
