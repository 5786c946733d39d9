/*
 * Draws thin horizontal separators between setting rows. getItemOffsets reserves a gap of 0.5dp
 * under every row except the first, and onDrawOver paints a line in the card_line color at each
 * visible row's bottom edge. When skipFirst is set, lines start 34dp in from the left and the
 * first row gets no line.
 */
package com.pririvo.mvp.ui.activity.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.tools.ToolUtils;
import com.pririvo.R;

public class SettingDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final float insetStart;
    private final int dividerHeight;
    private boolean skipFirst;
    private Context context;

    public SettingDividerDecoration(Context context, boolean skipFirst) {
        this.context = context;
        // dpToPx converts 0.5dp to pixels, and the same value is used as the gap reserved below
        // each row.
        dividerHeight = ToolUtils.dpToPx(context, 0.5f);
        this.skipFirst = skipFirst;
        if (skipFirst){
            insetStart = ToolUtils.dpToPx(context, 34f);
        } else {
            insetStart = 0;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.card_line));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 never gets the gap, whatever skipFirst is; every later row reserves
        // dividerHeight pixels below it.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        // Indexes visible children. The last visible child never gets a line, and with
        // skipFirst neither does the row at adapter position 0.
        for (int i = 0; i < childCount - 1; i++) {
            final View view = parent.getChildAt(i);
            if (skipFirst && parent.getChildAdapterPosition(view) == 0) {
                continue;
            }
            // The line sits at the row's bottom edge, which is the top of the gap reserved in
            // getItemOffsets. The paint keeps its default stroke width of 0, which Android draws
            // as a one-pixel hairline.
            final int bottom = view.getBottom();
            c.drawLine(insetStart, bottom, parent.getWidth(), bottom, paint);
        }
        super.onDrawOver(c, parent, state);
    }
}
