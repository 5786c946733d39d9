/*
 * Draws one dot per page of an attached ViewPager: radius 3 dp, 6 dp apart, the current page white
 * and the rest translucent white. setViewPager stores the pager, listens for page selection to
 * redraw, and requests layout because the width depends on the page count. That count is read from
 * the adapter at each measure and draw. Without a pager or adapter the count is 0 and nothing is
 * drawn.
 */
package com.pririvo.mvp.ui.view.circleindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots, one per page of a ViewPager; the current page's dot is filled white.
 */
public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Dots plus the gaps between them: 3 pages at density 1 give 3·6 + 2·6 = 30 px. max keeps
        // 0 pages from giving a negative width.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x66FFFFFF);
            // Centers step by one diameter plus a gap, starting at radius, so the first dot
            // touches the left edge; the row isn't centered in a wider view.
            canvas.drawCircle(radius + i * (2 * radius + gap), cy, radius, paint);
        }
    }
}
