/*
 * Creates a banner by class name through its public no-argument constructor.
 */
package com.sdk.imp.base;

public class CustomBannerFactory {

    public static CustomBanner create(String className) throws Exception {
        return (CustomBanner) Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
