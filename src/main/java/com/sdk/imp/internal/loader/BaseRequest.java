/*
 * Shared request state: host and path copied from SdkPrefs when the object is created, port -1
 * meaning none, and the ordered query pairs.
 */
package com.sdk.imp.internal.loader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class BaseRequest {

    protected String host = SdkPrefs.getHost();

    protected String path = SdkPrefs.getPath();

    protected int port = -1;

    protected List<NameValuePair> params = new ArrayList<NameValuePair>();
}
