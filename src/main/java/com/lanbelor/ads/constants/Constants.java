package com.lanbelor.ads.constants;

public class Constants {

    /** A stored time that was never set. */
    public static final long zero = 0L;
}
