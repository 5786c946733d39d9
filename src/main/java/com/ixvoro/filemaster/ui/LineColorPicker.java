/*
 * A custom view that draws a palette as equal-width cells across its width and lets a tap pick
 * one. The selection is remembered by colour value, not index, so setColors keeps it when the new
 * palette still contains that colour. Lifting a finger over a different colour updates the
 * selection, redraws and notifies the listener. setSelectedColor redraws without notifying.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour cells; a tap selects the cell under the finger. The selected cell is drawn
 * taller.
 */
public class LineColorPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts with a single grey cell, so onDraw has something to show before setColors is called.
     */
    private int[] colors = new int[]{Color.GRAY};
    private int selectedColor = colors[0];
    private OnColorChangedListener listener;

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        // The array is stored, not copied, and an empty array leaves the previous selection in
        // place.
        this.colors = colors;
        if (colors.length > 0 && !contains(selectedColor)) {
            selectedColor = colors[0];
        }
        invalidate();
    }

    public int[] getColors() {
        return colors;
    }

    public void setSelectedColor(int color) {
        if (contains(color)) {
            selectedColor = color;
            invalidate();
        }
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private boolean contains(int color) {
        for (int c : colors) {
            if (c == color) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48dp of height, for example 144 px at density 3, within whatever the parent's
        // spec allows.
        int height = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors.length == 0) {
            return;
        }
        float cell = (float) getWidth() / colors.length;
        float inset = getHeight() / 4f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Unselected cells are inset by a quarter of the height at top and bottom: at height
            // 48 they span 12 to 36, while the selected cell fills 0 to 48. If the selected colour
            // repeats in the palette, every cell with it is drawn tall.
            float top = colors[i] == selectedColor ? 0 : inset;
            canvas.drawRect(i * cell, top, (i + 1) * cell, getHeight() - top, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, width 300 and 5 colours with x 130 gives 130*5/300 = 2.17, so cell 2.
            // The clamp below handles lifts outside the view, such as a negative x or x at the
            // right edge.
            int index = (int) (event.getX() * colors.length / getWidth());
            index = Math.max(0, Math.min(index, colors.length - 1));
            if (colors[index] != selectedColor) {
                selectedColor = colors[index];
                invalidate();
                if (listener != null) {
                    listener.onColorChanged(selectedColor);
                }
            }
        }
        // Returning true claims the whole gesture, so the ACTION_UP above arrives after the
        // initial down.
        return true;
    }
}
