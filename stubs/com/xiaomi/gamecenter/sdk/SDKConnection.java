// Stand-in for the game-center SDK's service connection (vendor code absent): binds the game-center app's service
// through the tree's SdkServiceConnection/ConnectServiceTask and hands out the connected service.
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SDKConnection {
    private static final String TAG = "SDKConnection";
    private static final long CONNECT_TIMEOUT_SECONDS = 10;
    private static final SDKConnection INSTANCE = new SDKConnection();

    public interface Callback {
        void connected(IGameCenterSDK sdk);

        void onTimeout();

        void onTimeoutCanceled();

        void onConnectFailed();
    }

    private Context context;
    private MiAppInfo appInfo;
    private final Bundle connectParam = new Bundle();
    private Callback callback;
    private volatile IGameCenterSDK service;
    private volatile CountDownLatch connectLatch;
    private SdkServiceConnection serviceConnection;

    public static SDKConnection getInstance() {
        return INSTANCE;
    }

    /** The game-center app's service, as the stand-in binds it. */
    public static ComponentName serviceComponent() {
        return new ComponentName(AppInfo.sdkPackageName, IGameCenterSDK.class.getName());
    }

    public void connect(Context context, MiAppInfo appInfo, Callback callback) {
        this.context = context.getApplicationContext();
        this.appInfo = appInfo;
        this.callback = callback;
        service = null;
        connectLatch = new CountDownLatch(1);
        Intent intent = new Intent().setComponent(serviceComponent());
        serviceConnection = new SdkServiceConnection(this);
        if (!this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            connectLatch.countDown();
            handleConnectFailure(this);
        }
    }

    public static int getVersionCode(Context context, String pkg) {
        return AppInfo.getPackageVersionCode(context, pkg);
    }

    public static Context getContext(SDKConnection c) {
        return c.context;
    }

    public static MiAppInfo getAppInfo(SDKConnection c) {
        return c.appInfo;
    }

    public static Bundle getConnectParam(SDKConnection c) {
        return c.connectParam;
    }

    public static Callback getCallback(SDKConnection c) {
        return c.callback;
    }

    public static void setService(SDKConnection c, IGameCenterSDK sdk) {
        c.service = sdk;
        if (sdk != null && c.callback != null) {
            c.callback.connected(sdk);
        }
    }

    public static CountDownLatch getConnectLatch(SDKConnection c) {
        return c.connectLatch;
    }

    public static void handleConnectFailure(SDKConnection c) {
        Logger.e(TAG, "connect failed");
        if (c.callback != null) {
            c.callback.onConnectFailed();
        }
    }

    /** 0 once the game-center service is connected; waits for a pending connect. */
    public static int getServiceState() {
        CountDownLatch latch = INSTANCE.connectLatch;
        if (latch != null) {
            try {
                if (!latch.await(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS) && INSTANCE.callback != null) {
                    INSTANCE.callback.onTimeout();
                }
            } catch (InterruptedException ignored) {
            }
        }
        return INSTANCE.service != null ? 0 : -1;
    }

    public static IGameCenterSDK getService() {
        return INSTANCE.service;
    }

    public void notifyConnectRefused() {
        Logger.e(TAG, "connect refused");
    }

    public void notifyConnectError(ErrorInfo errorInfo) {
        Logger.e(TAG, "connect error " + errorInfo);
    }

    public void notifyConnectFailed() {
        Logger.e(TAG, "connect failed");
    }

    public void resetState() {
        service = null;
    }

    public void pause() {
        Logger.d(TAG, "pause");
    }

    public void disconnect() {
        service = null;
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    public void onLoggedIn() {
        Logger.d(TAG, "logged in");
    }
}
