/*
 * A Binder base that registers itself under a given interface descriptor and acts as its own
 * IInterface. Transactions with codes above 16777215 are offered first to the framework's Binder
 * handling. Lower codes have their interface token checked instead. Anything still unhandled
 * reaches dispatchTransaction, which subclasses override and which here reports every code as
 * unhandled.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa extends Binder implements IInterface {
    public static Object zaa = null;

    /**
     * attachInterface makes queryLocalInterface with this descriptor return this same object.
     */
    public zaa(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes above the user range are handled by the framework.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws if the parcel was written for a different descriptor, so
            // dispatchTransaction never sees a mismatched parcel.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
