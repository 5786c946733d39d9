/*
 * A RelativeLayout subclass that adds only a constructor taking a context.
 */
package com.lanbelor.ads.ad.adapter.parallel;

import android.content.Context;
import android.widget.RelativeLayout;

public class RelativeLayout4Replace extends RelativeLayout {
    public RelativeLayout4Replace(Context context) {
        super(context);
    }
}
