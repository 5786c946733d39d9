/*
 * Hashes text with MD5 and renders the digest as lower-case hex.
 */
package com.renrafen.lib.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * The MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0–255, so a byte of -1 prints as
                // "ff" and not with a sign.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to supply MD5, so this is wrapped as an unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
