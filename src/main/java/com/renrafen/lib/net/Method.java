/*
 * Request methods for NetManager; the constant's name is passed to setRequestMethod.
 */
package com.renrafen.lib.net;

public enum Method {
    GET
}
