/*
 * Stand-in for com.google.android.gms.internal.firebase_auth.zzc (parcel helpers inside
 * firebase-auth), which no registry serves. Writes a nullable Parcelable (a presence flag, then
 * its contents) or a nullable binder interface into a request parcel, in the way the receiving
 * side of an AIDL interface reads them back.
 */
package com.google.android.gms.internal.firebase_auth;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzc {

    private zzc() {
    }

    public static void zza(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }

    public static void zza(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
