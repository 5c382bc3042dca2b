/*
 * Registers the shared ActionReceiver for two decoded broadcast actions. init creates the single
 * instance only while none exists, and that constructor schedules an InitTask on TaskExecutor with
 * the application context. register adds the receiver on whichever context the caller passes,
 * independently of init.
 */
package com.xiaomi.onetrack.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.xiaomi.onetrack.util.TaskExecutor;

import protection.strings.runtime.decoding.ByteStringDecoder.StringDecoder;

public class ReceiverManager {
    private static ReceiverManager instance;
    /**
     * One receiver object serves every registration, so registering on several contexts reuses the
     * same instance.
     */
    private static BroadcastReceiver receiver = new ActionReceiver();
    private static final String TAG = StringDecoder.decode(new byte[]{}, 129);

    private ReceiverManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Passes the application context so the scheduled task does not keep the caller's context;
        // the work runs on TaskExecutor, not in this constructor.
        TaskExecutor.execute(new InitTask(this, applicationContext));
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ReceiverManager(context);
        }
    }

    public static void register(Context context) {
        registerActions(context);
    }

    private static void registerActions(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, 89));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, 92));
        context.registerReceiver(receiver, intentFilter);
    }
}
