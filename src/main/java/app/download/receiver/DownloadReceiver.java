/*
 * Listens for one broadcast action and turns its extras into listener callbacks and cached
 * per-package download states. onReceive filters the action and reads the package name, then hands
 * the rest to the shared executor. On that worker thread the event, progress and error extras
 * choose a branch: each listener in the list is called, then the registry's packageHandlers entry
 * for the package is created, updated or removed. Listeners are kept in a CopyOnWriteArrayList, so
 * a listener can be added while a worker thread is looping over the list.
 */
package app.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.landingpage.sdk.DownloadListener;

import strings.runtime.text.codec.decoder.ByteStringDecoder;
import strings.runtime.text.codec.decoder.StringDecoder2;

import app.core2.LogHelper;
import app.core2.ThreadPoolHolder;
import app.core.download.DownloadListenerRegistry;
import app.core.download.DownloadState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载状态广播接收者
 * 更新监听器存储的对应下载包的下载状态
 * 处理下载状态更新 通知监听器回调
 */
public class DownloadReceiver extends BroadcastReceiver {
    /**
     * 下载状态监听器
     */
    public List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Runs on the app's main thread, so only the cheap checks happen here and the dispatch is
     * queued on the executor.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action is ignored without any logging.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            final String action = intent.getAction();
            // Any other action returns before any extra is read.
            if (!ByteStringDecoder.decode(new byte[]{}, 118).equals(action)) {
                return;
            }
            final String packageName = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 128));
            LogHelper.logDebug(ByteStringDecoder.decode(new byte[]{}, 76), StringDecoder2.decode(new byte[]{}, 86) + packageName);
            // The runnable captures the intent and package name. Callbacks and cache updates
            // therefore happen later on an executor thread, in whatever order the executor runs
            // them.
            ThreadPoolHolder.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Integer.MIN_VALUE marks a missing extra. A missing event falls to the
                    // default branch and does nothing, but a missing progress is stored as
                    // MIN_VALUE by the pause, progress and cancel branches.
                    int event = intent.getIntExtra(ByteStringDecoder.decode(new byte[]{}, 23), Integer.MIN_VALUE);
                    int progress = intent.getIntExtra(ByteStringDecoder.decode(new byte[]{}, 147), Integer.MIN_VALUE);
                    int error = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 33), Integer.MIN_VALUE);
                    LogHelper.logDebugArgs(ByteStringDecoder.decode(new byte[]{}, 243), new Object[]{});
                    DownloadState state;
                    // Status codes written to the cache are 1 start, 2 pause, 3 downloading and 5
                    // cancel. Event 5 is split further by its error extra.
                    switch (event) {
                        // Event 5 with an error code other than -3 or -2 returns without callbacks
                        // or cache changes.
                        case 5:
                            switch (error) {
                                case -3:
                                    // 回调监听器下载暂停（下载暂停）
                                    LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 152), StringDecoder2.decode(new byte[]{}, 112) + packageName);
                                    for (DownloadListener downloadListener : listeners) {
                                        downloadListener.onDownloadPaused(packageName);
                                    }
                                    // 更新缓存状态以及进度
                                    state = DownloadListenerRegistry.getInstance().packageHandlers.get(packageName);
                                    // A new entry is created with the progress already set and the
                                    // method returns at once. An existing entry only gets its
                                    // status here; its progress is set after the switch.
                                    if (state == null) {
                                        DownloadListenerRegistry.getInstance().packageHandlers.put(packageName, new DownloadState(2, progress));
                                        return;
                                    }
                                    state.status = 2;
                                    // This break leaves the inner switch, and the outer break then
                                    // reaches the closing progress assignment.
                                    break;
                                // Example: event 5, error -2, progress 40 calls
                                // onDownloadProgressUpdated(pkg, 40) on each listener. An existing
                                // state becomes status 3, progress 40; a missing one is created as
                                // DownloadState(3, 40).
                                case -2:
                                    // 回调监听器下载进度更新
                                    LogHelper.logDebug(ByteStringDecoder.decode(new byte[]{}, 222), StringDecoder2.decode(new byte[]{}, 132) + packageName + StringDecoder2.decode(new byte[]{}, 54) + progress);
                                    for (DownloadListener downloadListener : listeners) {
                                        downloadListener.onDownloadProgressUpdated(packageName, progress);
                                    }
                                    // 更新缓存状态以及进度
                                    state = DownloadListenerRegistry.getInstance().packageHandlers.get(packageName);
                                    if (state == null) {
                                        DownloadListenerRegistry.getInstance().packageHandlers.put(packageName, new DownloadState(3, progress));
                                        return;
                                    }
                                    state.status = 3;
                                    break;
                                default:
                                    return;
                            }
                            break;
                        // Start always resets progress to 0, whatever the progress extra says. It
                        // returns directly, so the closing assignment is skipped.
                        case 1:
                            // 回调监听器下载开始（下载开始）
                            LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 51), StringDecoder2.decode(new byte[]{}, 174) + packageName);
                            for (DownloadListener downloadListener : listeners) {
                                downloadListener.onDownloadStarted(packageName);
                            }
                            // 更新缓存状态以及进度
                            state = DownloadListenerRegistry.getInstance().packageHandlers.get(packageName);
                            if (state == null) {
                                DownloadListenerRegistry.getInstance().packageHandlers.put(packageName, new DownloadState(1, 0));
                                return;
                            }
                            state.status = 1;
                            state.progress = 0;
                            return;
                        // Install start only notifies listeners; the cache entry is left as it is.
                        case 3:
                            // 回调监听器开始安装
                            LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 221), ByteStringDecoder.decode(new byte[]{}, 228) + packageName);
                            for (DownloadListener downloadListener : listeners) {
                                downloadListener.onInstallStart(packageName);
                            }
                            return;
                        case 4:
                            // 回调监听器安装成功
                            LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 101), ByteStringDecoder.decode(new byte[]{}, 52) + packageName);
                            for (DownloadListener downloadListener : listeners) {
                                downloadListener.onInstallSuccess(packageName);
                            }
                            // 移出正在安装任务
                            DownloadListenerRegistry.getInstance();
                            // Drops the package from the registry's static installingPackages
                            // collection; the packageHandlers entry is not touched.
                            DownloadListenerRegistry.installingPackages.remove(packageName);
                            return;
                        // The error extra is passed through unchanged and is Integer.MIN_VALUE if
                        // absent; the cache is untouched.
                        case -3:
                            // 回调监听器安装失败
                            LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 135), StringDecoder2.decode(new byte[]{}, 232) + packageName + StringDecoder2.decode(new byte[]{}, 70) + error);
                            for (DownloadListener downloadListener : listeners) {
                                downloadListener.onInstallFailed(packageName, error);
                            }
                            return;
                        // Cancel stores status 5. For an existing entry, the break leads to its
                        // progress being overwritten with the extra.
                        case -8:
                            // 取消此次下载
                            LogHelper.logDebug(ByteStringDecoder.decode(new byte[]{}, 236), StringDecoder2.decode(new byte[]{}, 147) + packageName);
                            for (DownloadListener downloadListener : listeners) {
                                downloadListener.onCancelDownload(packageName);
                            }
                            // 更新缓存状态以及进度
                            state = DownloadListenerRegistry.getInstance().packageHandlers.get(packageName);
                            if (state == null) {
                                DownloadListenerRegistry.getInstance().packageHandlers.put(packageName, new DownloadState(5, progress));
                                return;
                            }
                            state.status = 5;
                            // This break reaches the closing progress assignment, the same as the
                            // pause and progress branches.
                            break;
                        // A download failure removes the cache entry, so a later lookup returns
                        // null and the next pause, progress, start or cancel event creates a fresh
                        // state.
                        case -2:
                            // 回调监听器下载出错
                            LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 15) + packageName + StringDecoder2.decode(new byte[]{}, 130) + error);
                            for (DownloadListener downloadListener : listeners) {
                                downloadListener.onDownloadFailed(packageName, error);
                            }
                            // 把缓存移除
                            DownloadListenerRegistry.getInstance().packageHandlers.remove(packageName);
                            return;
                        // Finish only notifies listeners, so the cached entry keeps its last
                        // status and progress.
                        case 2:
                            // 回调监听器下载完成
                            LogHelper.logDebug(ByteStringDecoder.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 62) + packageName);
                            for (DownloadListener downloadListener : listeners) {
                                downloadListener.onDownloadFinished(packageName);
                            }
                            return;
                        // Unknown events, including a missing one, return without callbacks or
                        // cache changes.
                        default:
                            return;
                    }
                    // 更新进度
                    state.progress = progress;
                }
            });

        }
    }
}
