/*
 * Reserves a 0.5dp gap below every row and draws a thin translucent black line in that gap. The
 * line starts 64dp from the left and runs to the parent's right edge.
 */
package com.pririvo.mvp.ui.hiboard.whitelist.boost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.tools.ToolUtils;

public class BoostWhiteListDecoration extends RecyclerView.ItemDecoration {


    private final int dividerHeight;
    private final Paint paint;
    private final float startOffset;
    private Context context;

    public BoostWhiteListDecoration(Context context) {
        this.context = context;
        // dpToPx gives whole pixels, so the half-dp height is rounded by ToolUtils for the device
        // density.
        dividerHeight = ToolUtils.dpToPx(context, 0.5f);
        startOffset = ToolUtils.dpToPx(context, 64f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#14000000"));

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row gets the gap, the last one included, even though no line is drawn under it.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Drawing over the children keeps the line visible on top of any row backgrounds.
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        // No divider below the last visible child
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            int bottom = child.getBottom();
            // The line sits at the child's bottom, the top of its reserved gap. With the default
            // stroke width of zero it is a one-pixel hairline.
            c.drawLine(startOffset, bottom, parent.getWidth(), bottom, paint);
        }
    }
}
