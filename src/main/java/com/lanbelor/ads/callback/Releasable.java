package com.lanbelor.ads.callback;

/**
 * An ad that holds resources to free when it is no longer used.
 */
public interface Releasable {

    void release();
}
