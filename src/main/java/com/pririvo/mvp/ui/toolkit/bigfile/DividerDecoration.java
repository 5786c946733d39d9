/*
 * Reserves a thin gap under each list row and draws a line across the full list width at each
 * visible row's bottom edge. The last item gets a larger 20 dp bottom gap instead. getItemOffsets
 * sizes the space during layout, and onDrawOver paints the lines afterwards, on top of the
 * children.
 */
package com.pririvo.mvp.ui.toolkit.bigfile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.tools.ToolUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final float startInset;
    private final int dividerHeight;
    private final Paint paint;
    private Context context;

    public DividerDecoration(Context context) {
        this.context = context;
        // Half a dp converted to pixels; this is the gap reserved below every row except the last.
        dividerHeight = ToolUtils.dpToPx(context, 0.5f);
        startInset = 0f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#14000000"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The check uses the adapter item count from State. A view whose adapter position is -1
        // gets the normal gap, except when the count is zero, where -1 matches and it gets the 20
        // dp gap.
        if (position == state.getItemCount() - 1) {
            outRect.bottom = ToolUtils.dpToPx(context, 20.0f);
        } else {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Lines follow each child's current bottom, so they move with item animations; the
            // last row also gets a line, at the top of its 20 dp gap.
            int dividerBottom = child.getBottom();
            c.drawLine(startInset, dividerBottom, parent.getWidth(), dividerBottom, paint);
        }
    }
}
