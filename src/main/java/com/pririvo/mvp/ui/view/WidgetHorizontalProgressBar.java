/*
 * A horizontal ProgressBar that swaps its progress drawable among three supplied drawables
 * according to the value and kind, then sets the progress. BATTERY uses drawable1 at 50 and above,
 * drawable2 for 20–49 and drawable3 below 20. CLEAN is inverted: drawable1 below 50, drawable2 for
 * 50–69 and drawable3 from 70. The drawable is set before the progress, and a null kind leaves the
 * drawable unchanged but still sets the progress.
 */
package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WidgetHorizontalProgressBar extends ProgressBar {
    public WidgetHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WidgetHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    public enum ProgressKind {
        CLEAN,
        BATTERY
    }

    /**
     * 根据进度值来显示drawable 样式
     *
     * @param progress  进度值
     * @param drawable1 第一档样式
     * @param drawable2 第二档样式
     * @param drawable3 第三档样式
     * @param kind      进度类型
     */
    public void applyProgressDrawable(int progress, Drawable drawable1, Drawable drawable2,
                                      Drawable drawable3, ProgressKind kind) {
        // For example, battery at 35 picks drawable2; clean at 35 picks drawable1.
        if (kind == ProgressKind.BATTERY) {
            if (progress >= 50) {
                this.setProgressDrawable(drawable1);
            } else if (progress < 50 && progress >= 20) {
                this.setProgressDrawable(drawable2);
            } else {
                this.setProgressDrawable(drawable3);
            }
        } else if (kind == ProgressKind.CLEAN) {
            if (progress < 50) {
                this.setProgressDrawable(drawable1);
            } else if (progress < 70 && progress >= 50) {
                this.setProgressDrawable(drawable2);
            } else {
                this.setProgressDrawable(drawable3);
            }
        }

        // The progress is applied after the drawable so the new drawable receives it.
        this.setProgress(progress);
    }


    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);

    }
}
