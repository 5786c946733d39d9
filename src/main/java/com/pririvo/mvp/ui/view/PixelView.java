package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * After each layout, reports to the callback whether the view's top edge is at screen y = 0, which
 * it treats as full screen.
 */
public class PixelView extends View {
    private FullScreenCallback callback;
    public PixelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public FullScreenCallback getCallback() {
        return callback;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A callback must be set before the first layout, because checkFullScreen calls it without
        // a null check.
        checkFullScreen();
    }
    private void checkFullScreen() {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        Log.e("pixel", "x" + loc[0] + "y" + loc[1]);
        // Only the vertical screen position is checked; x is logged but ignored.
        if (loc[1] == 0) {
            Log.e("pixel", "checkFullScreentrue");
            callback.onFullScreenChanged(true);
        } else {
            Log.e("pixel", "checkFullScreenfalse");
            callback.onFullScreenChanged(false);
        }
    }

    public interface FullScreenCallback {
        void onFullScreenChanged(boolean isFullScreen);
    }
}
