/*
 * Binder interface for reading an ID and setting a tracking-limited flag remotely.
 */
package com.sdk.utils.internal.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface IdServiceInterface extends IInterface {
    String getId() throws RemoteException;

    boolean setTrackingLimited(boolean isLimit) throws RemoteException;
}
