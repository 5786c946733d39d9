/*
 * Renders a drawable into a new bitmap at its intrinsic size.
 */
package com.pririvo.mvp.ui.hiboard.progress;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class DrawableBitmaps {

    public static Bitmap toBitmap(Drawable drawable) {
        // An opaque drawable gets RGB_565 with no alpha channel; any other opacity keeps
        // ARGB_8888. A drawable without an intrinsic size reports -1, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The drawable paints within its bounds, so they are set to the bitmap's full size before
        // drawing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
