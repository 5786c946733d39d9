/*
 * Builds a permission request through its nested Builder and hands it to PermissionManager.
 * build() sets flag bit 1 when PermissionManager has a rationale handler for the builder's context
 * and permissions, then the constructor passes the whole builder to PermissionRequest to form the
 * target. The request itself keeps only the context and the callback. register() passes the
 * request to PermissionManager.requestPermissions, and dispatch reports a request straight to the
 * callback. Builder setters return the builder for chaining and can be called in any order before
 * build().
 */
package arch.talent.permissions;

import android.content.Context;
import android.os.Bundle;

import arch.talent.permissions.impl.RationaleBundles;

import java.util.Arrays;

/**
 * A built request: the target read by the handlers, the caller's callback and the context it was
 * made from. register() hands it to PermissionManager.
 */
public final class PermissionRequest2 {

    private final Context context;
    private final PermissionRequest target;
    private final PermissionCallback callback;

    private PermissionRequest2(Builder builder) {
        this.context = builder.context;
        // The builder is handed over whole, with the flags build() has just updated.
        this.target = new PermissionRequest(builder);
        this.callback = builder.callback;
    }

    /**
     * The Builder constructor is package-private, so code in other packages starts a request here.
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public PermissionRequest getTarget() {
        return target;
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    /**
     * No builder setter takes a PermissionListener, so requests carry none.
     */
    public PermissionListener getUi() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reports an already granted request: every permission checked, then code 1.
     */
    void dispatch() {
        // A request built without setCallback reports nothing here.
        if (callback != null) {
            callback.onPermissionsChecked(0, Arrays.asList(target.getPermissions()), true);
            callback.onFailure(1);
        }
    }

    public void register() {
        // Nothing is asked of the user until this is called; build() alone only makes the object.
        PermissionManager.getInstance().requestPermissions(this);
    }

    public static final class Builder {
        private final Context context;
        /**
         * Starts empty, so a request made without setPermissions has a zero-length list instead of
         * null.
         */
        private String[] permissions = new String[0];
        private Bundle rationaleBundle;
        private Bundle settingsBundle;
        // Read by PermissionRequest as the cap on rationale passes.
        private int requestCode = 1;
        private int retries = 0;
        private int flags = 0;
        private PermissionCallback callback;
        private Runnable finishAction;
        private boolean deprecatedFlag;
        private boolean noFinish;
        private boolean anyContext;
        private boolean rejectSilently;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public Builder setRationaleBundle(Bundle rationaleBundle) {
            this.rationaleBundle = rationaleBundle;
            return this;
        }

        public Builder setRationaleMessages(String title, String positive, String negative, String rationale, int rationaleResId) {
            // Replaces any bundle from setRationaleBundle; whichever of the two is called last
            // wins.
            this.rationaleBundle = RationaleBundles.buildBundle(title, positive, negative, rationale, rationaleResId);
            return this;
        }

        public Builder setSettingsMessages(String title, String positive, String negative, String rationale, int rationaleResId) {
            // Uses the same keys as the rationale bundle, through RationaleBundles.buildBundle.
            this.settingsBundle = RationaleBundles.buildBundle(title, positive, negative, rationale, rationaleResId);
            return this;
        }

        public Builder addFlags(int flags) {
            // ORs into the current flags: addFlags(4) then addFlags(2) gives 6.
            this.flags |= flags;
            return this;
        }

        public Builder setFlagsExact(int flags) {
            // Overwrites every bit set so far, including bits from addFlags; build() can still add
            // bit 1 afterwards.
            this.flags = flags;
            return this;
        }

        public Builder setFinishAction(Runnable finishAction) {
            this.finishAction = finishAction;
            return this;
        }

        public Builder setCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setDeprecatedFlag(boolean deprecatedFlag) {
            this.deprecatedFlag = deprecatedFlag;
            return this;
        }

        public Builder setNoFinish(boolean noFinish) {
            this.noFinish = noFinish;
            return this;
        }

        public Builder allowAnyContext() {
            this.anyContext = true;
            return this;
        }

        public Builder setRejectSilently(boolean rejectSilently) {
            this.rejectSilently = rejectSilently;
            return this;
        }

        public String[] getPermissions() {
            return permissions;
        }

        public Bundle getRationaleBundle() {
            return rationaleBundle;
        }

        public Bundle getSettingsBundle() {
            return settingsBundle;
        }

        public int getRetries() {
            return retries;
        }

        public int getFlags() {
            return flags;
        }

        public int getRequestCode() {
            return requestCode;
        }

        /**
         * A permission that a registered hook claims gets bit 1, which routes it to that hook.
         */
        public PermissionRequest2 build() {
            // The lookup uses the builder's context and its current permissions, so setPermissions
            // must come before build().
            if (PermissionManager.getInstance().hasRationaleHandler(context, permissions)) {
                // The bit is set on the builder itself, so it stays set for any later build() from
                // the same builder.
                flags |= 1;
            }
            return new PermissionRequest2(this);
        }
    }
}
