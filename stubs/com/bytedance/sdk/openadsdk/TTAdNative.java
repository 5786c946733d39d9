// Stand-in for the Pangle (TT international) SDK: ad loader. Loads answer on the main thread:
// an empty code id fails (40006), else the ads asked for are delivered.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.lanbelor.ads.stub.StubAds;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean empty(AdSlot slot) {
        return slot.codeId == null || slot.codeId.isEmpty();
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StubAds.post(() -> {
            if (empty(slot)) {
                listener.onError(40006, "code id is empty");
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.codeId));
            // Reported as cached at once, right after the load, with nothing downloaded; the real
            // SDK calls this only once the video file is stored.
            listener.onFullScreenVideoCached();
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        StubAds.post(() -> {
            if (empty(slot)) {
                listener.onError(40006, "code id is empty");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot.codeId, slot.expressWidth, slot.expressHeight));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
