/*
 * RecyclerView decoration for a list whose adapter must be ScanResultFragment.ScanResultAdapter,
 * since both callbacks cast to it. getItemOffsets reserves headerHeight above each checked item
 * and 60dp below the last item. It also records in headerPinned whether the adapter reports all
 * items checked. onDrawOver then draws the recommon_keep_awake string inside each reserved gap,
 * and draws a 21dp background strip only while headerPinned is false.
 */
package com.pririvo.mvp.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.tools.ToolUtils;
import com.pririvo.R;
import com.pririvo.mvp.ui.fragment.ScanResultFragment;

public class GroupHeaderDecoration extends RecyclerView.ItemDecoration {

    private final Paint textPaint;
    /**
     * Written during getItemOffsets and read in onDrawOver, so the draw pass uses the value from
     * the most recent layout pass.
     */
    private boolean headerPinned;
    private final Paint backgroundPaint;
    private Context context;

    public GroupHeaderDecoration(Context context) {
        this.context = context;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        textX = ToolUtils.dpToPx(context, 20f);
        // Assigned here because the final field, declared further down, must be set in the
        // constructor.
        headerHeight = ToolUtils.dpToPx(context, 87f);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                16,
                context.getResources().getDisplayMetrics()));
        textPaint.setColor(Color.parseColor("#b3050505"));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#F8F8F8"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childIndex = parent.getChildAdapterPosition(view);
        // Gives only the last adapter position 60dp of bottom space.
        if (childIndex == state.getItemCount() - 1) {
            outRect.bottom = ToolUtils.dpToPx(context, 60f);
        }
        final ScanResultFragment.ScanResultAdapter adapter = (ScanResultFragment.ScanResultAdapter) parent.getAdapter();
        if (adapter.isItemChecked(childIndex)) {
            outRect.top = headerHeight;
            // Updated only when a checked item is measured, so the previous value remains when no
            // checked item is laid out.
            headerPinned = adapter.allChecked();
        }
    }

    private final int headerHeight;
    private int textX;

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        final int childCount = parent.getChildCount();
        final ScanResultFragment.ScanResultAdapter adapter = (ScanResultFragment.ScanResultAdapter) parent.getAdapter();
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full font height, from top to bottom, used to centre the text in the gap.
        final float textHeight = fontMetrics.bottom - fontMetrics.top;
        for (int i = 0; i < childCount; ++i) {
            final View childView = parent.getChildAt(i);
            final int childIndex = parent.getChildAdapterPosition(childView);
            if (adapter.isItemChecked(childIndex)) {
                String text = context.getString(R.string.recommon_keep_awake);
                if (!TextUtils.isEmpty(text)) {
                    // Example with headerHeight 261px, textHeight 60, fontMetrics.top -50, 10dp =
                    // 30px and child top 300: 300-261+100.5+50+30 gives a baseline at 219.5.
                    float textY = childView.getTop() - headerHeight + (headerHeight - textHeight) / 2 - fontMetrics.top + ToolUtils.dpToPx(context, 10f); //取文字的中心线，再减去baseLine到中心线的距离，即是baseLine的位置
                    // The strip spans the full width from the top of the reserved gap down 21dp.
                    if (!headerPinned) {
                        //格子背景高度是21dp
                        canvas.drawRect(0,
                                childView.getTop() - headerHeight,
                                parent.getWidth(),
                                childView.getTop() - headerHeight + ToolUtils.dpToPx(context, 21f),
                                backgroundPaint);
                    }
                    // The text is drawn whether or not the header is pinned.
                    canvas.drawText(text, textX, textY, textPaint);
                }
            }
        }
    }
}
