/*
 * Reports outcomes of ad requests and network calls for a placement id.
 */
package com.sdk.api;

public interface ReportProxy {
    void doPicksReport(String posId, int errorCode, long costTime, int isNet);

    void doReportNetWorkingPicks(String posId, int responseCode, long costTime, String url, int errorCode);
}
