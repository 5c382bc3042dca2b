// Stand-in for the system ad service's shared disk-cache proxy (com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService):
// no such system service runs here, so a request to cache a file fails (-1); a check answers from the file itself.
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

import java.io.File;

public class MsaDiskLruCacheProxyService {
    public final Context context;

    public MsaDiskLruCacheProxyService(Context context) {
        this.context = context;
    }

    public int a(String path) {
        return -1;
    }

    public int b(String path) {
        return path != null && new File(path).isFile() ? 0 : -1;
    }
}
