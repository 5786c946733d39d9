package app.cache.clean;

import app.photo.similar.SimilarGroup;

/**
 * Receives each SimilarGroup, errors and the end of startSimilarScan; release drops it.
 */
public interface ProgressCallback {
    void onError(int code);

    void onComplete();

    void onGroupFound(SimilarGroup group);

}
