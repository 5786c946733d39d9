/*
 * Draws a thin translucent divider under each visible list row, starting 64dp from the left, and
 * reserves space below rows for it. getItemOffsets sets each row's bottom gap, and onDrawOver then
 * paints a line at every child's bottom edge after the rows themselves are drawn.
 */
package com.pririvo.mvp.ui.toolkit.appmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.tools.ToolUtils;

public class AppItemDecoration extends RecyclerView.ItemDecoration {
  private Paint dividerPaint;
  private final int dividerHeight;
  private final float leftOffset;
  private Context context;

  public AppItemDecoration(Context context) {
    this.context = context;
    dividerHeight = ToolUtils.dpToPx(context, 0.5f);
    leftOffset = ToolUtils.dpToPx(context, 64f);
    dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    dividerPaint.setColor(Color.parseColor("#14000000"));
  }

  /**
   * The row at the last adapter position gets a 60dp bottom gap instead of the divider height,
   * leaving empty room below the final row.
   */
  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int child = parent.getChildAdapterPosition(view);
    if (child == state.getItemCount() - 1) {
      outRect.bottom = ToolUtils.dpToPx(context, 60f);
    } else {
      outRect.bottom = dividerHeight;
    }
  }

  @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);
    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = parent.getChildAt(i);
      int top = view.getBottom();
      // Each line runs from the 64dp indent to the full width of the list, at the child's bottom
      // edge.
      c.drawLine(leftOffset, top, parent.getWidth(), top, dividerPaint);
    }
  }
}
