/*
 * Declares an abstract class with no fields or methods.
 */
package com.lanbelor.ads.analytics;

public abstract class BaseAnalytics {
}
