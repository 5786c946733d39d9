package com.renrafen.lib.config;

import android.util.SparseArray;

/**
 * The hosts of one brand, by slot. A run points a slot at another host (for example a stand-in
 * on 127.0.0.1) with the system property {@code renrafen.domain.<slot>}, or by calling
 * {@link #addDomain} again.
 */
public class DomainConfig {

    private final String brand;
    private final SparseArray<String[]> domains = new SparseArray<>();

    public DomainConfig(String brand) {
        this.brand = brand;
    }

    public void addDomain(int slot, String url, String extra) {
        domains.put(slot, new String[]{url, extra});
    }

    /**
     * The host of a slot, or null when the slot is empty.
     */
    public String getDomain(int slot) {
        String override = System.getProperty("renrafen.domain." + slot);
        if (override != null) {
            return override;
        }
        String[] domain = domains.get(slot);
        return domain == null ? null : domain[0];
    }
}
