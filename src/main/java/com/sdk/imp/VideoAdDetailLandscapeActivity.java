package com.sdk.imp;

/**
 * The detail page in landscape (its orientation is set in the manifest).
 */
public class VideoAdDetailLandscapeActivity extends VideoAdDetailActivity {
}
