/*
 * Declares a listener type with no methods of its own.
 */
package com.pririvo.mvp.ui.activity.finish;

public interface SaverListener {
}
