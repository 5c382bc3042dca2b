/*
 * Client side of a Binder interface whose one call returns an identifier string. The stub's
 * asInterface returns the in-process implementation when the binder holds one, and otherwise wraps
 * the binder in the proxy, which sends transaction code 1 and reads back a string.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import stringguard.runtime.internal.decode.core.SecondaryStringDecoder;
import stringguard.runtime.internal.decode.core.StringDecoder;

public interface IIdentifierService extends IInterface {
    abstract class IdentifierStub extends Binder implements IIdentifierService {
        public IdentifierStub() {
            // Registers this object under the decoded descriptor so queryLocalInterface with the
            // same descriptor finds it in-process.
            attachInterface(this, SecondaryStringDecoder.decode(new byte[]{}, 73));
        }

        public static IIdentifierService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, 90));
            if (iface instanceof IIdentifierService) {
                return (IIdentifierService) iface;
            }
            return new IdentifierProxy(obj);
        }
    }

    class IdentifierProxy implements IIdentifierService {
        private IBinder remote;

        public IdentifierProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public String getOaid() {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            String res = null;
            try {
                in.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 74));
                // Synchronous call (flags 0); the reply starts with an exception header, which
                // readException rethrows before the string is read.
                this.remote.transact(1, in, out, 0);
                out.readException();
                res = out.readString();
            } catch (Throwable th) {
                th.printStackTrace();
                res = null;
            }
            out.recycle();
            in.recycle();
            return res;
        }
    }

    String getOaid();
}
