/*
 * Predicate whose apply returns whether the given item passes.
 */
package com.lanbelor.ads.utils;

public interface Filter<T> {

    boolean apply(T type);
}
