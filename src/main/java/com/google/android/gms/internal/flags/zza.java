package com.google.android.gms.internal.flags;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A proxy class for managing communication operations with a remote server or service.
 * This class abstracts the creation, sending, and handling of transactions over a specific
 * interface, making it easier to interact with a remote service.
 */
public class zza implements IInterface {
    // The binder for interprocess communication.
    public final IBinder zza;

    // The descriptor for the remote interface.
    public final String zzb;

    /**
     * Constructor for creating an instance of the Proxy class.
     *
     * @param binder The IBinder object representing the remote service or server.
     * @param descriptor A unique identifier for the target service's interface.
     */
    public zza(IBinder binder, String descriptor) {
        // Both fields are final and set only here, so one proxy always talks to the same binder
        // using the same descriptor.
        this.zza = binder;
        this.zzb = descriptor;
    }

    /**
     * Creates and initializes a new Parcel for sending data to the remote server.
     *
     * @return A new Parcel object ready for use.
     */
    public final Parcel a() {
        Parcel parcel = Parcel.obtain();
        // The interface token has to be the first thing in the parcel, because the receiving stub
        // checks it with enforceInterface before it reads any arguments.
        parcel.writeInterfaceToken(this.zzb);
        return parcel;
    }

    /**
     * Retrieves the binder object used for communication with the remote server.
     *
     * @return The IBinder object representing the remote service or server.
     */
    @Override
    public IBinder asBinder() {
        return this.zza;
    }

    /**
     * Executes a transaction with the remote server that does not expect a response.
     * The provided Parcel is used to send data, and it is recycled afterwards.
     *
     * @param transactionCode An integer representing the specific transaction to be executed.
     * @param requestParcel The Parcel containing the data to be sent to the server.
     * @throws RemoteException If an error occurs while communicating with the remote server.
     */
    public final void b(int transactionCode, Parcel requestParcel) throws RemoteException {
        Parcel replyParcel = Parcel.obtain();
        try {
            this.zza.transact(transactionCode, requestParcel, replyParcel, 0);
            // This rethrows any exception the remote side wrote into the reply. The call is
            // one-way from the caller's view, so nothing else is read from the reply.
            replyParcel.readException();
        } finally {
            // Both parcels are recycled whether or not the call succeeds, so the caller must not
            // touch requestParcel after this method returns.
            requestParcel.recycle();
            replyParcel.recycle();
        }
    }

    /**
     * Executes a transaction with the remote server and retrieves the response.
     * The provided Parcel is used to send data, and a new Parcel is returned to handle the response data.
     *
     * @param transactionCode An integer representing the specific transaction to be executed.
     * @param requestParcel  The Parcel containing the data to be sent to the server.
     * @return A Parcel containing the response data from the server.
     * @throws RemoteException If an error occurs while communicating with the remote server.
     */
    public final Parcel a(int transactionCode, Parcel requestParcel) throws RemoteException {
        Parcel replyParcel = Parcel.obtain();
        try {
            this.zza.transact(transactionCode, requestParcel, replyParcel, 0);
            replyParcel.readException();
            // On success the reply is returned unrecycled. The caller owns it and must recycle it
            // after reading.
            return replyParcel;
        } catch (RuntimeException exception) {
            // A RuntimeException, including one rethrown by readException, recycles the reply
            // before the exception propagates. The request is recycled on every path.
            replyParcel.recycle();
            throw exception;
        } finally {
            requestParcel.recycle();
        }
    }
}
