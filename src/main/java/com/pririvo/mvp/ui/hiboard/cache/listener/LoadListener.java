/*
 * Callbacks for loading cache data: start, success with the loaded tree and node, or failure with
 * a throwable.
 */
package com.pririvo.mvp.ui.hiboard.cache.listener;

import com.pririvo.mvp.ui.hiboard.cache.model.CacheNode;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheTree;

public interface LoadListener {

    void onLoaded(CacheTree tree, CacheNode node);
    void onError(int i, Throwable etx);
    /**
     * 开始加载
     */
    void onStart();
}
