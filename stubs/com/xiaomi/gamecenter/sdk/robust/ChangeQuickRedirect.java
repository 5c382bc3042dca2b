// Stand-in for the Robust hot-patch hook type (vendor code absent): no patch is ever installed here.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
