// Stand-in helpers shared by the outside ad SDK stand-ins: posting a callback on the main thread
// (as the SDKs answer) and the placeholder view that stands for a loaded banner or native ad.
package com.lanbelor.ads.stub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StubAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubAds() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A vertical layout with one TextView per text, standing for the ad's creative. */
    public static LinearLayout placeholder(Context context, String... texts) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String t : texts) {
            TextView view = new TextView(context);
            view.setText(t);
            layout.addView(view);
        }
        return layout;
    }
}
