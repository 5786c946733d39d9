/*
 * Singleton that reads domain slots 0, 1 and 2 of GlobalConfig on every call instead of caching
 * them. checkDomains validates all three slots, and the getters build the config base URL and two
 * script URLs from slots 0 and 1.
 */
package com.lanbelor.ads.network;

import android.text.TextUtils;
import android.util.Log;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;

public class AdUrlConfig {


    private static final AdUrlConfig INSTANCE = new AdUrlConfig();

    private AdUrlConfig(){}

    public static AdUrlConfig getInstance() {
        return INSTANCE;
    }

    public void checkDomains() {
        String adConfigDomain = GlobalConfig.getInstance().getDomainConfig().getDomain(0);
        String adLogDomain = GlobalConfig.getInstance().getDomainConfig().getDomain(1);
        String adAvazuDomain = GlobalConfig.getInstance().getDomainConfig().getDomain(2);

        // In test-ad mode each non-empty domain is logged before validation, so the log shows
        // which slots were filled when a later check throws.
        if (AmberAdSdk.getInstance().isTestAd()) {
            if (!TextUtils.isEmpty(adConfigDomain)) {
                Log.e("UrlCfg#AD_CONFIG", adConfigDomain);
            }
            if (!TextUtils.isEmpty(adLogDomain)) {
                Log.e("UrlCfg#AD_LOG", adLogDomain);
            }
            if (!TextUtils.isEmpty(adAvazuDomain)) {
                Log.e("UrlCfg#AD_AVAZU", adAvazuDomain);
            }
        }

        // Checks run in slot order, so only the first empty domain is reported; null and "" both
        // fail.
        if (TextUtils.isEmpty(adConfigDomain)) {
            throw new RuntimeException("Please check [com.renrafen.lib.protocol:protocol] version, AD_CONFIG_DOMAIN is null");
        }
        if (TextUtils.isEmpty(adLogDomain)) {
            throw new RuntimeException("Please check [com.renrafen.lib.protocol:protocol] version, AD_LOG_DOMAIN is null");
        }
        if (TextUtils.isEmpty(adAvazuDomain)) {
            throw new RuntimeException("Please check [com.renrafen.lib.protocol:protocol] version, AD_AVAZU_DOMAIN is null");
        }
    }

    public String getConfigUrl() {
        return GlobalConfig.getInstance().getDomainConfig().getDomain(0);
    }

    /**
     * The control and log URLs share slot 1 and differ only in the appended script path; these
     * getters check nothing themselves.
     */
    public String getControlUrl() {
        return GlobalConfig.getInstance().getDomainConfig().getDomain(1) + "/adcontrol.php";
    }

    public String getLogUrl() {
        return GlobalConfig.getInstance().getDomainConfig().getDomain(1) + "/adslog.php";
    }

}
