/*
 * Returns the stored Google advertising id. Only on its first call does it also start a background
 * bind to the Play services id service. When that service answers with a non-null id, the id is
 * written to SdkPrefs for later calls. The service is spoken to through raw Binder transactions in
 * IdService.
 */
package com.sdk.utils.internal.advertising;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.sdk.api.AdSdk;
import com.sdk.imp.internal.loader.SdkPrefs;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.internal.service.BinderWaiter;
import com.sdk.utils.internal.service.IdServiceInterface;

/**
 * The Google advertising id: the stored one is returned at once, and the first call asks the
 * Play services id service (when Play services is installed) in the background and stores its
 * answer.
 */
public class AdvertisingIdManager {

    private static final AdvertisingIdManager instance = new AdvertisingIdManager();
    private boolean requested;

    public static AdvertisingIdManager getInstance() {
        return instance;
    }

    public String getAdvertisingId() {
        // Set before the background job starts, so later calls never start another fetch, even
        // when this one fails; until an id is stored, callers get whatever SdkPrefs already held.
        if (!requested) {
            requested = true;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    fetch(AdSdk.getContext());
                }
            });
        }
        return SdkPrefs.getAdvertisingId();
    }

    private void fetch(Context context) {
        if (context == null) {
            return;
        }
        BinderWaiter waiter = new BinderWaiter();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        try {
            // Throws when Play services is not installed; the catch turns that into a silent
            // return without binding.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            if (context.bindService(intent, waiter, Context.BIND_AUTO_CREATE)) {
                // The binder comes from waiter, which was passed to bindService above as the
                // connection.
                String id = new IdService(waiter.takeBinder()).getId();
                if (id != null) {
                    SdkPrefs.setAdvertisingId(id);
                }
            }
        } catch (Exception ignored) {
        } finally {
            try {
                // Runs even when binding failed or never happened, and any exception it throws is
                // ignored.
                context.unbindService(waiter);
            } catch (Exception ignored) {
            }
        }
    }

    private static class IdService implements IdServiceInterface {
        private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        private final IBinder binder;

        IdService(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // Each call writes the interface token first, sends the transaction, rethrows any
                // remote exception through readException and then reads the reply; both parcels
                // are recycled in finally.
                data.writeInterfaceToken(DESCRIPTOR);
                binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean setTrackingLimited(boolean isLimit) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(isLimit ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero reply int counts as true.
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
