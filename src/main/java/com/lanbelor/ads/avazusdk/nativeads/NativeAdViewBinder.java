/*
 * An immutable set of resource ids for a native ad: the layout to inflate and the view in it that
 * shows each asset. The nested Builder collects the ids. Each setter stores one id and returns the
 * builder so calls can chain, and build copies the values into the final fields. Builder names
 * differ from field names: bodyId fills textId, mediaId fills mainImageId, and adChoicesId fills
 * privacyInformationIconImageId.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout of an Avazu native ad and the ids of its views.
 */
public class NativeAdViewBinder {

    final int layoutId;
    final int titleId;
    final int textId;
    final int callToActionId;
    final int mainImageId;
    final int iconImageId;
    final int privacyInformationIconImageId;
    /**
     * This is the builder's own map object; build does not copy it.
     */
    @NonNull final Map<String, Integer> extras;

    private NativeAdViewBinder(@NonNull Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        mainImageId = builder.mainImageId;
        iconImageId = builder.iconImageId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
        extras = builder.extras;
    }

    public int getCallToActionId() {
        return callToActionId;
    }

    public static class Builder {
        private final int layoutId;
        /**
         * Ids that are never set stay 0, Java's default for int fields.
         */
        private int titleId;
        private int textId;
        private int callToActionId;
        private int mainImageId;
        private int iconImageId;
        private int privacyInformationIconImageId;
        @NonNull private final Map<String, Integer> extras = new HashMap<>();

        /**
         * The layout id is the only value the builder requires; every other id is optional.
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder bodyId(int id) {
            textId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder mediaId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder iconId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder adChoicesId(int id) {
            privacyInformationIconImageId = id;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
