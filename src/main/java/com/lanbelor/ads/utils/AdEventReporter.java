/*
 * Registers two event controllers with the shared FirebaseEvent instance when the class is first
 * loaded: one built from the fixed list of ad event names, and eventLogger, whose allowed names
 * are added at run time through logEvent. init does nothing itself, but calling it loads the class
 * and so runs that registration.
 */
package com.lanbelor.ads.utils;

import androidx.annotation.NonNull;

import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.renrafen.lib.statistical.firebase.extra.EventControllerAlways;
import com.lanbelor.ads.utils.event.AllowListController;

import java.util.Arrays;
import java.util.List;

public class AdEventReporter {

    @NonNull
    private final static AllowListController eventLogger = new AllowListController();

    static {
        List<String> allowEvents = Arrays.asList(
            "bi_ad_impression",
            "bi_ad_click",
            "avazu_api_ad_click",
            "ecpm_user_ad_total_value_enough",
            "ecpm_user_ad_total_value_high",
            "remoteconfig_arrive_tag",
            "ecpm_user_ad_value_ac30_new",
            "ecpm_user_ad_imp_ac30_new",
            "bi_ad_bid_imp",
            "bi_ad_bid_click",
            // Library
            "lib_ad_request",
            "lib_ad_fill",
            "lib_ad_fail",
            "lib_ad_show",
            "lib_ad_click",
            "lib_ad_close",
            "lib_ad_call_return",
            "lib_ad_fot",
            "lib_ad_config_result",
            // Cache
            "ad_cache_put",
            "ad_cache_get"
        );

        // Always log
        FirebaseEvent.getInstance().addEventController(new EventControllerAlways(allowEvents));

        // Log if need
        FirebaseEvent.getInstance().addEventController(eventLogger);
    }

    public static void logEvent(@NonNull String event) {
        // Only marks the name as allowed in eventLogger; no event is sent from this method.
        eventLogger.addAllowedEvent(event);
    }

    public static void init() {

    }
}
