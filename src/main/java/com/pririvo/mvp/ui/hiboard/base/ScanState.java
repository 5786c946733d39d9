/*
 * Lists the stages a scan-and-clean flow moves through, from idle to finished.
 */
package com.pririvo.mvp.ui.hiboard.base;

public enum ScanState {
    IDLE,
    SCANING,
    SCAN_RESULT,
    CLEANING,
    CLEAN_RESULT,
    FINISING,
    FINISHED
}
