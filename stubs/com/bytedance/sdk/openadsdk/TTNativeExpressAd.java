// Stand-in for the Pangle (TT international) SDK: an express (ready-drawn) banner. render() draws
// a placeholder with the code id and reports it on the main thread; a tap reports a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.lanbelor.ads.stub.StubAds;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final String codeId;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, String codeId, float width, float height) {
        this.context = context;
        this.codeId = codeId;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        StubAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            View view = StubAds.placeholder(context, codeId);
            view.setOnClickListener(v -> listener.onAdClicked(v, 2));
            listener.onRenderSuccess(view, width, height);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
