// Stand-in for the game-center app's AIDL interface (vendor code absent): the calls the SDK makes on the bound service.
package com.xiaomi.gamecenter.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public interface IGameCenterSDK extends IInterface {
    int ConnServiceNew(MiAppInfo appInfo, Bundle param) throws RemoteException;

    void registCallback(SDKConnection.Callback callback, Bundle param) throws RemoteException;

    ErrorInfo getLastConnectError(String appId) throws RemoteException;

    LoginResult miLogin(String version, String str, Bundle bundle) throws RemoteException;

    int miUniPay(MiBuyInfo buyInfo, String version, String str) throws RemoteException;

    void disableAnti(String pkg, boolean disable) throws RemoteException;

    void disableHeartBeatReport(String pkg, boolean disable) throws RemoteException;

    abstract class Stub extends Binder implements IGameCenterSDK {
        private static final String DESCRIPTOR = IGameCenterSDK.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGameCenterSDK asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IGameCenterSDK) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
