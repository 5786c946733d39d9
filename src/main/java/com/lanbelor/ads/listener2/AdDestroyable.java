/*
 * Contract for releasing an ad; implementers do the cleanup in destroy().
 */
package com.lanbelor.ads.listener2;

/**
 * 销毁广告
 */
public interface AdDestroyable {
    void destroy();
}
