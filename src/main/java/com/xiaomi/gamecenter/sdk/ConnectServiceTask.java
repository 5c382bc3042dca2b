/*
 * Finishes connecting once the game-center service has bound, on a background thread. It records
 * the service's version code, then asks the service to connect using the app info and connect
 * parameters held by the owning SDKConnection. A result of 0 registers the SDK callback and stores
 * the service on the connection. Any other result is reported through one of the connection's
 * notify methods. The finally block then counts down the connect latch if there is one and runs
 * failure handling for non-zero results.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import StringDecoder.common.util.text.ByteStringDecoder.StringDecoder;
import StringDecoder.common.util.text.ByteStringDecoder.StringDecoder2;

/**
 * Created by SdkServiceConnection.onServiceConnected; the owner gives access to the SDKConnection
 * whose state this task updates.
 */
public class ConnectServiceTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkServiceConnection owner;
    public final IGameCenterSDK sdk;

    public ConnectServiceTask(SdkServiceConnection connection, IGameCenterSDK sdk) {
        this.owner = connection;
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // When the patch proxy reports the call as supported, the whole body is skipped, including
        // the latch countdown and failure handling.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts at -1 so that an exception thrown before ConnServiceNew returns still counts as a
        // failure in the finally block and triggers handleConnectFailure.
        int result = -1;
        try {
            MiAppInfo.sServiceVerCode = SDKConnection.getVersionCode(SDKConnection.getContext(owner.connection), AppInfo.sdkPackageName);
            result = sdk.ConnServiceNew(SDKConnection.getAppInfo(owner.connection),
                    SDKConnection.getConnectParam(owner.connection));
            // Only a successful connect registers the callback and publishes the service, so
            // getService returns this binder only after it has connected.
            if (result == 0) {
                sdk.registCallback(SDKConnection.getCallback(owner.connection),
                        SDKConnection.getConnectParam(owner.connection));
                SDKConnection.setService(owner.connection, sdk);
            } else {
                ErrorInfo errorInfo;
                // Both branches first try the service's last error for this app id; only the
                // fallback when none exists differs: refused for result 2, failed for anything
                // else.
                if (result == 2) {
                    errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(owner.connection).getAppId());
                    if (errorInfo == null) {
                        owner.connection.notifyConnectRefused();
                    } else {
                        owner.connection.notifyConnectError(errorInfo);
                    }
                } else {
                    errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(owner.connection).getAppId());
                    if (errorInfo == null) {
                        owner.connection.notifyConnectFailed();
                    } else {
                        owner.connection.notifyConnectError(errorInfo);
                    }
                }
            }
            Log.i(StringDecoder2.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 29) + result);
        } catch (Exception e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 99), Logger.getStackTraceString(e));
        } finally {
            // Counting down in finally releases a thread waiting for the connect even when the
            // attempt threw. The null check covers a connection with no latch set.
            if (SDKConnection.getConnectLatch(owner.connection) != null) {
                SDKConnection.getConnectLatch(owner.connection).countDown();
            }
            if (result != 0) {
                SDKConnection.handleConnectFailure(owner.connection);
            }
        }

    }
}
