package app.cache.clean;

import app.photo.similar.SimilarGroup;

/**
 * Receives the progress and each SimilarGroup from startSimilarScan; release drops it.
 */
public interface ProgressCallback {
    void onProgress(int percent);

    void onStart();

    void onGroup(SimilarGroup group);

}
