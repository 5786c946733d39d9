/*
 * Adds 47dp of empty space below the last row of the function guide list; the decoration draws
 * nothing of its own.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.tools.ToolUtils;

public class FunctionGuideFooterDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public FunctionGuideFooterDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // state.getItemCount() counts every flattened row, including expanded children. With the
        // whitelist guide fully expanded there are 8 rows, so only position 7 gets the space.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = ToolUtils.dpToPx(context,47f);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
