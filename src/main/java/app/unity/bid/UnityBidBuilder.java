/*
 * Turns the HTTP response of a bid request into a bid, logging the status and elapsed time along
 * the way.
 */
package app.unity.bid;

import app.log.DebugLog;
import app.ads.bidding.net.core.HttpResponse;
import app.net.http.HttpStatus;

class UnityBidBuilder {
    /**
     * Returns null for a null response or an empty body, logging the status description in the
     * latter case. Any non-empty body yields a bid, even one that fails to parse. requestTime is
     * in epoch milliseconds, taken before the request.
     */
    protected static UnityBid build(HttpResponse response, long requestTime){
        if (response == null) {
            DebugLog.logLong("UnityBidBuilder", "Got empty http response");
            return null;
        }

        DebugLog.logLong("UnityBidBuilder", describeResponse(response.getStatusCode(), requestTime));

        UnityBid bid = null;
        String responseBody = response.getBody();
        if (responseBody == null || responseBody.isEmpty()) {
            DebugLog.logError("UnityBidBuilder", HttpStatus.fromCode(response.getStatusCode())
                    .getDescription());
        } else {
            DebugLog.logLong("UnityBidBuilder", "Bid response from Unity: " + responseBody);
            bid = new UnityBid(response);
        }
        return bid;
    }

    private static String describeResponse(int statusCode, long requestTime) {
        // Elapsed time is measured when this runs, e.g. requestTime 1000 and now 1350 give
        // "350ms".
        long currentTime = System.currentTimeMillis();
        String bidDetails = "";
        bidDetails += "Bid request for Unity finished. HTTP status: " + statusCode + ". ";
        bidDetails += "Time taken: " + (currentTime - requestTime) + "ms";
        return bidDetails;
    }
}
