/*
 * Callbacks for the two outcomes of the home card dismiss dialog.
 */
package com.pririvo.mvp.ui.dialog;

public interface HomeCardListener {
    void onDismissClick();
    void onCancelClick();
}
