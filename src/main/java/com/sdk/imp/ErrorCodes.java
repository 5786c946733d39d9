/*
 * Banner error codes for load, prepare, show, click and general errors, kept as mutable statics.
 */
package com.sdk.imp;

public class ErrorCodes {
    public static int bannerLoadCode = 1304;

    public static int bannerPrepareCode = 1305;

    public static int bannerShowCode = 1306;

    public static int bannerClickCode = 1307;

    public static int bannerErrorCode=1400;

}
