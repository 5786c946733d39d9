/*
 * An empty package-private abstract base that NativeAdData extends; it adds no members.
 */
package com.lanbelor.ads.avazusdk.nativeads;

abstract class NativeAdBase2 {
}
