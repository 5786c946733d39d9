package com.sdk.imp.request;

/**
 * Marks the SDK's ad views that load through {@link AdRequest2}.
 */
public interface AdRequest3 {
}
