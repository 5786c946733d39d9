/*
 * An item decoration for a LinearLayoutManager list that reserves a gap after each item and an
 * extra gap before the item at adapter position 0, then paints those gaps. getItemOffsets sets the
 * gap sizes and onDraw fills the same areas. The orientation decides whether the gaps are
 * horizontal bands or vertical strips. All sizes and colours are fixed when Builder.build creates
 * the decoration.
 */
package arch.talent.supports.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a linear list: a divider of the given size and colour after each item,
 * and a header gap of its own size and colour before the first one.
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {

    private final boolean vertical;
    private final int size;
    private final int headerSize;
    private final Paint paint = new Paint();
    private final Paint headerPaint = new Paint();

    private LinearDecoration(Builder builder) {
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal.
        vertical = builder.orientation == LinearLayoutManager.VERTICAL;
        size = builder.size;
        headerSize = builder.headerSize;
        paint.setColor(builder.color);
        headerPaint.setColor(builder.headerColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // For example, vertical with size 2 and header size 8 gives the first item top 8 and
        // bottom 2, and every other item top 0 and bottom 2. A view whose adapter position is
        // NO_POSITION, as during removal, gets no header gap.
        int before = parent.getChildAdapterPosition(view) == 0 ? headerSize : 0;
        if (vertical) {
            outRect.set(0, before, 0, size);
        } else {
            outRect.set(before, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so the header band is painted only while the first
        // item is laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean first = parent.getChildAdapterPosition(child) == 0;
            if (vertical) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Adding the translation keeps the divider attached to its item while the item
                // animates.
                int bottom = child.getBottom() + Math.round(child.getTranslationY());
                c.drawRect(left, bottom, right, bottom + size, paint);
                if (first) {
                    int top = child.getTop() + Math.round(child.getTranslationY());
                    // The header band fills the headerSize gap that getItemOffsets reserved above
                    // the first item's top.
                    c.drawRect(left, top - headerSize, right, top, headerPaint);
                }
            } else {
                // Horizontal strips span the parent's height minus its vertical padding, mirroring
                // the vertical case.
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int right = child.getRight() + Math.round(child.getTranslationX());
                c.drawRect(right, top, right + size, bottom, paint);
                if (first) {
                    int left = child.getLeft() + Math.round(child.getTranslationX());
                    c.drawRect(left - headerSize, top, left, bottom, headerPaint);
                }
            }
        }
    }

    /**
     * Fields left unset stay 0, so without size() or header() calls there is no gap and the drawn
     * rectangles have no area.
     */
    public static class Builder {
        private final int orientation;
        private int size;
        private int color;
        private int headerColor;
        private int headerSize;

        public Builder(int orientation) {
            this.orientation = orientation;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder header(int color, int size) {
            this.headerColor = color;
            this.headerSize = size;
            return this;
        }

        public LinearDecoration build() {
            return new LinearDecoration(this);
        }
    }
}
