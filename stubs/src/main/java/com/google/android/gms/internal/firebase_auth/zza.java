/*
 * Stand-in for com.google.android.gms.internal.firebase_auth.zza (a binder proxy inside
 * firebase-auth), which no registry serves. It sends parcels to a remote service's binder, in the
 * shape of the project's own com.google.android.gms.internal.flags.zza: a() starts a request parcel
 * with the interface token, a(code, parcel) sends it and recycles it.
 */
package com.google.android.gms.internal.firebase_auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {

    private final IBinder zza;
    private final String zzb;

    public zza(IBinder binder, String descriptor) {
        this.zza = binder;
        this.zzb = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return zza;
    }

    /** A new request parcel that starts with the interface token the remote side checks. */
    public final Parcel a() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(zzb);
        return parcel;
    }

    /**
     * Sends the request with the given transaction code and rethrows an exception the remote side
     * wrote back. Nothing else is read from the reply, so both parcels are recycled here.
     */
    public final void a(int transactionCode, Parcel requestParcel) throws RemoteException {
        Parcel replyParcel = Parcel.obtain();
        try {
            zza.transact(transactionCode, requestParcel, replyParcel, 0);
            replyParcel.readException();
        } finally {
            requestParcel.recycle();
            replyParcel.recycle();
        }
    }
}
