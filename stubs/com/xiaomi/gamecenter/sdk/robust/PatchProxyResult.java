// Stand-in for the Robust hot-patch result (vendor code absent); a/b are the obfuscated build's names of isSupported/result.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
    public boolean a;
    public Object b;
}
