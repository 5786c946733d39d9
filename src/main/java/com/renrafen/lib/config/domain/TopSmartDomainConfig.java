/*
 * Registers five endpoint URLs with the superclass under indexes 0 to 4, each with an empty third
 * argument; indexes 3 and 4 share one URL.
 */
package com.renrafen.lib.config.domain;

import com.renrafen.lib.config.DomainConfig;

public class TopSmartDomainConfig extends DomainConfig {

    public TopSmartDomainConfig() {
        super("DemoBrand");
        addDomain(0, "https://api-mediation.host.example", "");
        addDomain(1, "https://log-mediation.host.example", "");
        addDomain(2, "https://cfg-mediation.host.example", "");
        addDomain(3, "https://cfg.host.example", "");
        addDomain(4, "https://cfg.host.example", "");
    }

}
