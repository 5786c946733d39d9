/*
 * Holds the report base url as a static field, and the enum of event names the SDK reports.
 */
package com.sdk.api;

/**
 * Server address for the SDK's reports and the names of the events reported through it.
 */
public class Const {

    /**
     * Public and not final, so any code can replace it at runtime.
     */
    public static String BASE_URL = "";

    /**
     * Load and parse steps, video playback, download, click and banner view and controller
     * callbacks each have their own names.
     */
    public enum Event {
        LOAD, LOADED, LOADFAIL,
        LOAD_PICKS_AD_START, LOAD_PICKS_AD_SUCCESS, LOAD_PICKS_AD_FAIL,
        BS_LOAD, BS_LOAD_SUCCESS, BS_LOAD_FAIL, BS_PRELOAD, BS_PRELOAD_SUCCESS, BS_PRELOAD_FAIL,
        BS_LEARN_MORE, BS_SKIP, BS_REPLAY, BS_FINISHED, BS_IMPRESSION, BS_PLAYBACK_ERROR,
        PARSE_START, PARSE_SUCCESS, PARSE_FAIL,
        DOWNLOAD_START, DOWNLOAD_SUCCESS, DOWNLOAD_FAIL,
        GET_VIEW, CLICKED, REPORT_CLICK,
        BannerView_loadAd, BannerView_onAdPrepareFail, BannerView_onAdPrepared, BannerView_onClicked,
        BannerView_onFailed, BannerView_onLoaded,
        BannerViewController_loadAd, BannerViewController_onAdLoaded, BannerViewController_onFailed,
        BannerViewController_parseHtmlData, BannerViewController_loadBannerFromAd
    }
}
