/*
 * Maps numeric HTTP status codes to a few named constants with readable descriptions, 204 meaning
 * no bid; any other code falls back to UNKNOWN.
 */
package app.net.http;

/**
 * HTTP status codes with a readable description; unknown codes map to UNKNOWN.
 */
public enum HttpStatus {
    OK(200, "OK"),
    NO_CONTENT(204, "No Content: no bid"),
    BAD_REQUEST(400, "Bad Request"),
    NOT_FOUND(404, "Not Found"),
    REQUEST_TIMEOUT(408, "Request Timeout"),
    INTERNAL_SERVER_ERROR(500, "Internal Server Error"),
    SERVICE_UNAVAILABLE(503, "Service Unavailable"),
    UNKNOWN(-1, "Unknown HTTP status");

    private final int code;
    private final String description;

    HttpStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * A linear scan over the constants: fromCode(302) gives UNKNOWN, and fromCode(-1) gives it
     * too, through UNKNOWN's own code.
     */
    public static HttpStatus fromCode(int code) {
        for (HttpStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN;
    }

    public String getDescription() {
        return description;
    }
}
