/*
 * Holds a shared request code, 1001, in a mutable static field.
 */
package com.lanbelor.ads;

public class AdConstants {

    public static int requestCode = 1001;
}
