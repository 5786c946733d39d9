/*
 * Tracks whether the rating prompt has been shown, stored in shared preferences, plus an in-memory
 * pending flag on a lazily created singleton. The pending flag resets when the process restarts.
 * markRatingShown clears the pending flag and writes the stored flag asynchronously through
 * apply().
 */
package com.pririvo.mvp.ui.rating;

import android.content.Context;

/**
 * 记录评分提示信息的状态
 */
public class RatingState {

    private boolean pending = false;

    private static class InstanceHolder {
        static final RatingState INSTANCE = new RatingState();
    }
    public static RatingState getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private RatingState(){}

    public boolean hasShownRating(Context context) {
        return context.getSharedPreferences("rating_sp", Context.MODE_PRIVATE).getBoolean("key_show_rating", false);
    }

    public boolean isPending(Context context) {
        return pending;
    }

    public void clearPending() {
        this.pending = false;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void markRatingShown(Context context) {
        clearPending();
        context.getSharedPreferences("rating_sp", Context.MODE_PRIVATE)
                .edit().putBoolean("key_show_rating", true).apply();
    }
}
