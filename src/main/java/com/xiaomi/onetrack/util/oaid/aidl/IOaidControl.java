/*
 * Client proxy for a Binder service that reports whether an identifier is enabled, returns it, and
 * resets it. Each remote call obtains two parcels, writes the interface token, sends its own
 * transaction code (2 for enabled, 3 for the identifier, 6 for reset), checks the reply's
 * exception header and recycles both parcels in finally. Errors are caught in each of these calls
 * and become false, null or nothing. isSupported answers locally without a call.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import stringguard.runtime.internal.decode.core.SecondaryStringDecoder;
import stringguard.runtime.internal.decode.core.StringDecoder;

public interface IOaidControl extends IInterface {
    boolean isEnabled();

    String getOaid();

    boolean isSupported();

    void reset();

    abstract class ControlStub extends Binder implements IOaidControl {
        public static class ControlProxy implements IOaidControl {
            private IBinder remote;

            public ControlProxy(IBinder remote) {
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
                try {
                    String _string;
                    try {
                        in.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 139));
                        this.remote.transact(3, in, out, 0);
                        out.readException();
                        _string = out.readString();
                    } catch (Throwable e) {
                        // Returning from inside the inner catch still runs the outer finally, so
                        // the parcels are recycled on this path too.
                        return null;
                    }
                    return _string;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            @Override
            public void reset() {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(SecondaryStringDecoder.decode(new byte[]{}, 80));
                    this.remote.transact(6, in, out, 0);
                    // Only the exception header is read, since reset has no return value.
                    out.readException();
                } catch (Throwable e) {
                    // failures are ignored
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            @Override
            public boolean isEnabled() {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                // Starts true so any nonzero int, such as 1 or 7, reads as enabled; only 0 turns
                // it false.
                boolean _bool = true;
                try {
                    in.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 64));
                    this.remote.transact(2, in, out, 0);
                    out.readException();
                    if (out.readInt() == 0) {
                        _bool = false;
                    }
                    return _bool;
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A failed call reports disabled, unlike a successful reply, which defaults to
                    // enabled.
                    return false;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            @Override
            public boolean isSupported() {
                // Constant false with no transaction, so callers never learn remote support
                // through this proxy.
                return false;
            }
        }
    }
}
