/*
 * Client side of a Binder service that returns an identifier for a given package. asInterface
 * prefers an in-process implementation found under the decoded descriptor and otherwise wraps the
 * binder in the proxy, whose single call marshals three strings and reads one back on transaction
 * code 1.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import stringguard.runtime.internal.decode.core.StringDecoder;

public interface IOaidService2 extends IInterface {

    abstract class OaidServiceStub extends Binder implements IOaidService2 {
        public static IOaidService2 asInterface(IBinder service) {
            if (service == null) return null;
            IInterface iface = service.queryLocalInterface(StringDecoder.decode(new byte[]{}, 226));
            if (iface != null && iface instanceof IOaidService2) {
                return (IOaidService2) iface;
            }
            return new OaidServiceProxy(service);
        }

        public static class OaidServiceProxy implements IOaidService2 {
            /**
             * Public and non-final, so other code can read or replace the binder that calls go to.
             */
            public IBinder remote;

            public OaidServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public String getOaidForPackage(String packageName, String processName, String salt) {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    String _string;
                    try {
                        in.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 244));
                        // A Parcel is read positionally, so the receiving side must read these
                        // three strings in this same order.
                        in.writeString(packageName);
                        in.writeString(processName);
                        in.writeString(salt);
                        this.remote.transact(1, in, out, 0);
                        out.readException();
                        _string = out.readString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    return _string;
                } finally {
                    in.recycle();
                    out.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
