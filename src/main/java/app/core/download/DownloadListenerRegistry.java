/*
 * Keeps one process-wide registry that passes download listeners to a single DownloadReceiver and
 * tracks per-package state. The first registerListener call does all the setup. It registers the
 * download receiver on the application context, creates the shared PackageReceiverHolder once,
 * lazily starts a background HandlerThread in AppContextHolder, and registers the package receiver
 * to deliver its broadcasts on that thread. Later calls only add listeners to the receiver's list,
 * and unregisterListener removes them from it. AppContextHolder.appContext must be set before
 * getInstance is first called, because the constructor reads it.
 */
package app.core.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.core2.AppContextHolder;
import app.core2.LogHelper;
import app.download.receiver.DownloadReceiver;
import base.strings.StringDecoder;
import base.strings.StringDecoder2;

public class DownloadListenerRegistry {//负责注册/反注册监听

    public static DownloadListenerRegistry instance = null;
    /**
     * Keyed by package name; PackageReceiverHolder's receiver removes an entry when a matching
     * package broadcast arrives.
     */
    public HashMap<String, DownloadState> packageHandlers;
    public static ConcurrentHashMap<String, String> installingPackages = new ConcurrentHashMap<>();
    public Context context;
    /**
     * Guards the one-time setup in registerListener; once true, receiverHolder is non-null and
     * later calls go straight to adding the listener.
     */
    public boolean registered = false;
    public DownloadReceiver receiverHolder;

    public static DownloadListenerRegistry getInstance() {
        if (instance == null) {//双重验证
            synchronized (DownloadListenerRegistry.class) {
                if (instance == null) {//确保只有一个实例
                    instance = new DownloadListenerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * getContext throws IllegalStateException while AppContextHolder.appContext is null, so the
     * singleton cannot be built before the app context is stored.
     */
    public DownloadListenerRegistry() {
        packageHandlers = new HashMap<>();
        context = AppContextHolder.getContext();
    }

    public void unregisterListener(DownloadListener listener) {//减少一个监听
        LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 202));
        try {
            if (null != receiverHolder) {//判断接收器是否已创建
                // Removing a listener that was never added leaves the list unchanged; any
                // exception is caught and logged, not passed to the caller.
                receiverHolder.listeners.remove(listener);
            }
        } catch (Exception e) {
            LogHelper.logError(StringDecoder2.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 246), e);
        }
    }

    //如果没有注册就先注册接收器
    //之后添加的全部监听器都属于receiverholder
    public void registerListener(DownloadListener listener) {
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 157));
        if (!registered) {//是否注册过 如果没注册则进行下面操作
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 108));
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder2.decode(new byte[]{}, 150));
            receiverHolder = new DownloadReceiver();//实例化一个接收器
            // Registered without a handler, so this receiver's onReceive runs on the main thread.
            context.registerReceiver(receiverHolder, filter);//注册监听
            registered = true;//以注册完毕则变为true

            //package receiver只注册一次
            if (PackageReceiverHolder.instance == null) {
                synchronized (PackageReceiverHolder.class) {
                    if (PackageReceiverHolder.instance == null) {
                        PackageReceiverHolder.instance = new PackageReceiverHolder();
                    }
                }
            }
            PackageReceiverHolder packageReceiverHolder = PackageReceiverHolder.instance;
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(StringDecoder.decode(new byte[]{}, 159));
            packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, 131));
            Context appContext = AppContextHolder.getContext();
            BroadcastReceiver packageReceiver = packageReceiverHolder.receiver;
            if (AppContextHolder.appContext == null) {
                // Checked after getContext already succeeded; the thread name below reads the
                // package name from this field.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 122));
            }
            // 懒加载后台线程的 Handler，用于接收安装广播
            if (AppContextHolder.workHandler == null) {
                synchronized (AppContextHolder.class) {
                    if (AppContextHolder.workHandler == null) {
                        HandlerThread thread = new HandlerThread(StringDecoder2.decode(new byte[]{}, 121)
                                + AppContextHolder.appContext.getPackageName());
                        if (!thread.isAlive()) {
                            thread.start();
                        }
                        // getLooper blocks until the started thread has prepared its looper, so
                        // the Handler is bound to the background thread and not the caller's.
                        AppContextHolder.workHandler = new Handler(thread.getLooper());
                    }
                }
            }
            // Passing the work handler makes the package receiver's onReceive run on the
            // background thread rather than the main thread.
            appContext.registerReceiver(packageReceiver, packageFilter, null, AppContextHolder.workHandler);
        }
        // A null listener still triggers the one-time setup but adds nothing to the list.
        if (listener != null) {
            receiverHolder.listeners.add(listener);
        }
    }
}
