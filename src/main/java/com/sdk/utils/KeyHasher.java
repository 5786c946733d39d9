package com.sdk.utils;

import java.security.MessageDigest;

/**
 * Turns any key into a file-name safe one (MD5 hex), as DiskLruCache keys must be.
 */
public class KeyHasher {

    public static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(key.hashCode());
        }
    }
}
