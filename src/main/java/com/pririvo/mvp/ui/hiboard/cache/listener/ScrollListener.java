/*
 * Callback for scroll updates, given a first position, a count and a threshold.
 */
package com.pririvo.mvp.ui.hiboard.cache.listener;

public interface ScrollListener {

    void onScrolled(int first, int count, int threshold);
}
