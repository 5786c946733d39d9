/*
 * Holds one request's permissions, bundles and limits as read from the builder, plus two mutable
 * counters: retryCount, raised by PermissionHandler on each try, and attempts, raised by
 * PermissionManager each time a rationale is shown.
 */
package arch.talent.permissions;

import android.os.Bundle;

public final class PermissionRequest {
    private final String[] permissions;
    private final Bundle options;
    private final Bundle args;
    private final int maxAttempts;
    private final int maxRetries;
    private final int flags;

    private int retryCount;
    private int attempts;

    public PermissionRequest(PermissionRequest2.Builder builder) {
        this.retryCount = 0;
        this.attempts = 0;
        this.permissions = builder.getPermissions();
        this.args = builder.getRationaleBundle();
        this.options = builder.getSettingsBundle();
        this.maxRetries = builder
                .getRetries();
        this.flags = builder.getFlags();
        // maxAttempts is taken from the builder's request code.
        this.maxAttempts = builder.getRequestCode();
    }

    final void incrementRetryCount() {
        this.retryCount++;
    }

    final int getRetryCount() {
        return this.retryCount;
    }

    public int getFlags() {
        return this.flags;
    }

    public Bundle getOptions() {
        return this.options;
    }

    public String[] getPermissions() {
        return this.permissions;
    }

    public Bundle getArgs() {
        return this.args;
    }
    //Whether the rationale may be shown for another attempt
    public boolean canRetry() {
        // attempts must stay below maxAttempts, and flag bit 32 also needs an earlier try or an
        // exhausted retry count. Example with maxAttempts 2, maxRetries 1 and flag 32 set:
        // retryCount 0 gives false, retryCount 1 gives true.
        return this.attempts < this.maxAttempts && (((this.flags & 32) == 0) || this.retryCount >= this.maxRetries || this.attempts > (this.maxAttempts - 1) || this.retryCount > 0);
    }

    /**
     * Strictly greater: with maxRetries 1 the limit is reached at retryCount 2.
     */
    final boolean isRetryLimitReached() {
        return this.retryCount > this.maxRetries;
    }

    final void incrementAttempts() {
        ++this.attempts;
    }
}
