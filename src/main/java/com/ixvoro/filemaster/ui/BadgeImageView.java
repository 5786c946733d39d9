/*
 * Draws the image and, when enabled, a filled circle in its top-right corner on top of it. The
 * paint and radius are built once in the constructors. setBadgeVisible and setBadgeColor change
 * that state and call invalidate so draw repaints the circle.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrafen.lib.tools.ToolUtils;

public class BadgeImageView extends AppCompatImageView {

    private boolean badgeVisible = false;
    private int badgeColor = Color.parseColor("#FA7979");
    private int badgeRadius = 0;
    private int textStyle = Typeface.BOLD;

    private Paint badgePaint;
    private Context context;

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before initPaint because the radius set there is computed from this field.
        this.context = context;
        initPaint();
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        badgePaint = new Paint();

        // Derives a bold variant of the paint's default typeface. The circle drawn in draw uses
        // only the paint's colour.
        Typeface typeface = Typeface.create(badgePaint.getTypeface(), textStyle);
        badgePaint.setTypeface(typeface);
        badgeRadius = ToolUtils.dpToPx(context, 4.0F);
        badgePaint.setColor(badgeColor);

    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    public void setBadgeVisible(boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (badgeVisible) {
            // The centre sits one radius in from the right and top edges, so the circle touches
            // both. With a width of 48 px and a radius of 8 px it is centred at (40, 8).
            canvas.drawCircle(getMeasuredWidth() - badgeRadius, badgeRadius, badgeRadius, badgePaint);
        }
    }

    public int getBadgeColor() {
        return badgeColor;
    }

    public int getBadgeRadius() {
        return badgeRadius;
    }

    public void setBadgeColor(int badgeColor) {
        this.badgeColor = badgeColor;
        badgePaint.setColor(badgeColor);
        invalidate();
    }
}
