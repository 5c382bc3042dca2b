/*
 * Non-instantiable holder for two static methods implemented in native code.
 */
package com.cylelin;

public final class urdwkl {
    private urdwkl() {
    }

    public static native void SVLbOBplQbZVMo();

    public static native void iIIIIiii(int mode, int offset, int count, String name);
}
