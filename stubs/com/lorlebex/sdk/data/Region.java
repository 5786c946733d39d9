// Stand-in for the Lorlebex cloud-scan SDK's server region (see cloudscan/CloudScanClient).
package com.lorlebex.sdk.data;

public enum Region {
    INTL
}
