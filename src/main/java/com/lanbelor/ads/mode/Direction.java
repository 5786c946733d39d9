/*
 * Tag passed to ConditionalAdListener: IN wraps load listeners, OUT wraps status listeners.
 */
package com.lanbelor.ads.mode;

/**
 * 监听器包装的方向
 */
public enum Direction {
    IN,
    OUT
}
