/*
 * Holds the one BroadcastReceiver that DownloadListenerRegistry registers for package broadcasts;
 * the registry creates the instance once with double-checked locking. When a broadcast with the
 * expected action carries a data URI, the receiver takes the package name from it and drops that
 * entry from the registry's packageHandlers map.
 */
package app.core.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import base.strings.StringDecoder2;

public class PackageReceiverHolder {
    public static PackageReceiverHolder instance = null;

    public BroadcastReceiver receiver = new BroadcastReceiver() {//监听应用安装广播
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(StringDecoder2.decode(new byte[]{}, 191), action)) {
                Uri uri = intent.getData();//获得安装包
                if (null == uri) {
                    return;
                }
                // The scheme-specific part holds the package name; if it is empty, the map is left
                // untouched.
                String packageName = uri.getSchemeSpecificPart();
                if (!TextUtils.isEmpty(packageName)) {
                    DownloadListenerRegistry.getInstance().packageHandlers.remove(packageName);//安装结束后移除
                }
            }
        }
    };//end of anonymous class
}
