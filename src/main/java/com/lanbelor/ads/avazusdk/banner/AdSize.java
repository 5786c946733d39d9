package com.lanbelor.ads.avazusdk.banner;

/**
 * Heights of an Avazu banner, in dp.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50),
    BANNER_HEIGHT_250(250);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
