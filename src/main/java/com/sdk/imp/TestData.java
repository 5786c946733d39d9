package com.sdk.imp;

/**
 * Test mode (AdSdk.setTestDataEnable): HTML that replaces each banner ad's own.
 */
public class TestData {
    public static String html = "";
}
