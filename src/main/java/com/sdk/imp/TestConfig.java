package com.sdk.imp;

/**
 * Test mode (AdSdk.setTestDataEnable): a VAST url or XML that replaces each video ad's own.
 */
public class TestConfig {
    public static String testUrl = "";
}
