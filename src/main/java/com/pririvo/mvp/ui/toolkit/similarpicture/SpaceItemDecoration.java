/*
 * Gives every RecyclerView item a bottom gap of 10dp and gives the final item 60dp instead. Only
 * the bottom offset is set.
 */
package com.pririvo.mvp.ui.toolkit.similarpicture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.tools.ToolUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private  Context context;

    public SpaceItemDecoration(Context context) {
        this.context = context;
        // Converted once here, so the gap keeps the density the view had when it was constructed.
        spacing = ToolUtils.dpToPx(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // The item count comes from the current layout state, so the last-item check follows
        // adapter changes.
        int itemCount = state.getItemCount();

        // the last item gets extra bottom space
        if (position == itemCount - 1) {
            outRect.bottom = ToolUtils.dpToPx(context, 60);
            
        } else {
            outRect.bottom = spacing;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
