package com.google.android.gms.internal.flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A helper class used to handle incoming requests from remote clients.
 * This class is specifically designed for handling communications via IPC (Inter-Process Communication).
 */
public class zzb extends Binder implements IInterface {

    public static zzd zzc_2;
    /**
     * Initializes the stub with a specific interface descriptor, which is used to validate incoming calls.
     *
     * @param interfaceToken a string representing the interface descriptor.
     */
    public zzb(String interfaceToken) {
        // Registering this object under the descriptor lets queryLocalInterface with the same
        // string return this instance directly, so in-process callers skip the parcel round trip.
        attachInterface(this, interfaceToken);
    }

    /**
     * Intercepts IPC transactions to handle incoming messages.
     * This method enforces the interface contract and attempts to process the transaction either locally
     * or by falling back to a superclass implementation.
     *
     * @param code the action code for the transaction.
     * @param data the parcel containing the incoming data.
     * @param reply the parcel to send back to the caller.
     * @param flags additional flags for the transaction.
     * @return true if the transaction was successfully handled, false otherwise.
     * @throws RemoteException if an error occurs during the transaction.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result;

        // 16777215 is 0x00FFFFFF, the value of IBinder.LAST_CALL_TRANSACTION. Codes above it are
        // system transactions such as the interface or dump requests.
        if (code > 16777215) {
            // Delegate system transaction codes to the parent class for further handling.
            result = super.onTransact(code, data, reply, flags);
        } else {
            // Enforce the interface contract to ensure the correct descriptor is used.
            data.enforceInterface(getInterfaceDescriptor());
            // For application codes, enforceInterface throws if the caller's token differs from
            // the attached descriptor. After that, result stays false, so every valid call reaches
            // a().
            result = false;
        }

        // System codes that the superclass does not handle also fall through to a(), and those
        // skip the descriptor check.
        if (result) {
            // Fast return if the transaction was already handled.
            return true;
        }

        // Otherwise, dispatch the transaction to a subclass-defined handler.
        return a(code, data, reply, flags);
    }

    /**
     * Handles the dispatching of specific transactions defined by the subclass.
     * Subclasses should override this method to handle custom transactions.
     *
     * @param code the action code for the transaction.
     * @param data the parcel containing the incoming data.
     * @param reply the parcel to send back to the caller.
     * @param flags additional flags for the transaction.
     * @return true if the transaction was successfully handled, false otherwise.
     * @throws RemoteException if an error occurs during the transaction.
     */
    public boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Default implementation does not handle any custom transactions.
        return false;
    }

    /**
     * Returns the binder object associated with this stub.
     * In this implementation, the stub itself is the binder.
     *
     * @return the binder object.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }
}
