/*
 * Listens for the game-center service binding on behalf of one SDKConnection. On connect it may
 * reset the connection's state, wraps the binder as an IGameCenterSDK and hands the connect
 * handshake to ConnectServiceTask on the background executor. On disconnect it resets state and
 * clears the stored service.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import StringDecoder.common.util.text.ByteStringDecoder.StringDecoder;
import StringDecoder.common.util.text.ByteStringDecoder.StringDecoder2;

public class SdkServiceConnection implements ServiceConnection {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SDKConnection connection;

    public SdkServiceConnection(SDKConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // When the patch proxy reports the call as supported, no task is posted and the
        // connection's latch is not counted down by this path.
        if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 289, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger.i(StringDecoder.decode(new byte[]{}, 191), StringDecoder2.decode(new byte[]{}, 24));
        OSUtils.ROM rom = OSUtils.getRom();
        // The reset before the new binder is used happens only when the ROM name differs,
        // case-insensitively, from one name.
        if (!StringDecoder2.decode(new byte[]{}, 65).equalsIgnoreCase(rom.name())) {
            connection.resetState();
        }
        final IGameCenterSDK sdk = IGameCenterSDK.Stub.asInterface(service);

        // Android calls onServiceConnected on the main thread. The connect steps make binder
        // calls, so they run on the background executor.
        AppExecutors.getInstance().backgroundExecutor().execute(new ConnectServiceTask(this, sdk));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 288, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
            return;
        }

        connection.resetState();
        // Clearing the stored service after the reset means SDKConnection no longer hands out the
        // disconnected binder.
        SDKConnection.setService(connection, null);
        Logger.i(StringDecoder2.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 191));
    }
}
