package com.sdk.imp.base;

import android.net.Uri;

/**
 * The click urls the SDK handles itself: store links, and its own "usdk://" commands
 * (navigate?url=, deeplink+?primaryUrl=, deeplink?link=&pkg=&pkg_url=); any other non-web scheme
 * is a plain deep link.
 */
public enum DeepLinkType {
    OPEN_APP_MARKET {
        @Override
        public boolean matches(Uri uri) {
            return "market".equals(uri.getScheme()) || "play.google.com".equals(uri.getHost());
        }
    },
    OPEN_NATIVE_BROWSER {
        @Override
        public boolean matches(Uri uri) {
            return SCHEME.equals(uri.getScheme()) && "navigate".equals(uri.getHost());
        }
    },
    FOLLOW_DEEP_LINK_WITH_FALLBACK {
        @Override
        public boolean matches(Uri uri) {
            return SCHEME.equals(uri.getScheme()) && "deeplink+".equals(uri.getHost());
        }
    },
    US_DEEP_LINK {
        @Override
        public boolean matches(Uri uri) {
            return SCHEME.equals(uri.getScheme()) && "deeplink".equals(uri.getHost());
        }
    },
    FOLLOW_DEEP_LINK {
        @Override
        public boolean matches(Uri uri) {
            String scheme = uri.getScheme();
            return scheme != null && !scheme.startsWith("http") && !SCHEME.equals(scheme);
        }
    };

    static final String SCHEME = "usdk";

    public abstract boolean matches(Uri uri);
}
