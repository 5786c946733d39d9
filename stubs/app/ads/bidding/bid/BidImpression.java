// Stand-in for the bidding kit's BidImpression: one ad slot offered for bids. An interstitial
// fills the screen; other formats keep their own size in dp.
package app.ads.bidding.bid;

import android.graphics.Point;

public class BidImpression {
    private final String tagId;
    private final String formatKey;
    private final boolean interstitial;
    private final int widthDp;
    private final int heightDp;

    public BidImpression(String tagId, String formatKey, boolean interstitial, int widthDp, int heightDp) {
        this.tagId = tagId;
        this.formatKey = formatKey;
        this.interstitial = interstitial;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getWidth(Point screenSizeDp) {
        return interstitial ? screenSizeDp.x : widthDp;
    }

    public int getHeight(Point screenSizeDp) {
        return interstitial ? screenSizeDp.y : heightDp;
    }

    /** OpenRTB linearity: 1 linear (full screen), 2 non-linear. */
    public int getLinearity() {
        return interstitial ? 1 : 2;
    }

    public int getSequence() {
        return 1;
    }

    public boolean isInterstitial() {
        return interstitial;
    }

    public String getTagId() {
        return tagId;
    }

    public String getFormatKey() {
        return formatKey;
    }
}
