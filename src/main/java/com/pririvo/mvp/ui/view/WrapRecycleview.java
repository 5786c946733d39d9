/*
 * A RecyclerView that replaces the height spec with a very large AT_MOST limit, so it measures to
 * the full height of its content and lets an enclosing ScrollView do the scrolling.
 */
package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于嵌套在scrollview里面，使recycleview完全展开
 */
public class WrapRecycleview extends RecyclerView {

    public WrapRecycleview(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height constraint is discarded here; the width spec passes through
        // unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0x1FFFFFFF, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
