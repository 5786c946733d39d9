/*
 * Progress and verdict callbacks from the presenter to its screen.
 */
package com.pririvo.install.analysis;

public interface AnalysisCallback {

    void showStep3();

    void onScanResult(boolean safe);

    void showStep4();

    void showStep1();
}
