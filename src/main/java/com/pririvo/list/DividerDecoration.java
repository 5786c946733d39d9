/*
 * Reserves a gap under each row of a RecyclerView and draws a thin horizontal line across each
 * row's bottom edge. getItemOffsets sets the gap for each adapter position, and the last item gets
 * its own offset. onDrawOver then paints over each attached child, from the fixed start offset to
 * the parent width minus the right padding.
 */
package com.pririvo.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.tools.ToolUtils;

/**
 * ListItem的间隔线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final float startOffset;
    private final int dividerHeight;
    private Context context;
    private int lastItemOffset;
    private int rightPadding;

    public DividerDecoration(Context context, int offset, int color, int lastOffset) {
        this.context = context;
        // The divider is always half a dp thick; only the color and the offsets come from the
        // caller.
        this.dividerHeight = ToolUtils.dpToPx(context, 0.5f);
        this.startOffset = offset;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lastItemOffset = lastOffset;
        paint.setColor(color);
    }

    public void setRightPadding(int padding) {
        this.rightPadding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This compares against the adapter's item count, so only the true last item gets
        // lastItemOffset, not the last row on screen.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = lastItemOffset;
        } else {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final float top = startOffset;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            float dividerTop = child.getBottom();
            // The constructor's offset is used as the left x of every line.
            float dividerLeft = top;
            // The same y is used at both ends, so the line is horizontal and sits on the child's
            // bottom edge.
            float dividerBottom = dividerTop;
            float dividerRight = parent.getWidth() - rightPadding;
            c.drawLine(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
        }
    }
}
