/*
 * Queues install-activation popups for ads and shows them one at a time on the main thread.
 * enqueue stores converted ad info in memory and restarts a 300 ms handler message; when it fires,
 * flushPending moves those entries into InstallRecordStore and runs the worker loop on a pool
 * thread. The loop reads the store's first record, drops it if expired or its app is not
 * installed, waits out the exposure interval and then for a focused, eligible activity, and
 * finally posts showPopupNow. The popupPending flag pauses the loop until the popup's onDismiss
 * clears it, while onShow removes the record and writes the stored start time.
 */
package ad.popup.info;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.intent.LauncherFactory;
import app.event.config.SdkCore;
import ad.popup.view.PopupView;
import ad.popup.info.InstallRecordStore;
import ad.support.AppContext;
import ad.support.Logger2;
import ad.support.ThreadPools;
import ad.support.ThreadUtils;
import ads.reflect.DeviceUtils;
import app.analytics.report.AnalyticsTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupManager {
    /**
     * Delay in milliseconds, used both as the enqueue debounce and as the polling sleep in the
     * worker loop.
     */
    private static final int
        MSG_QUEUE_CHECK = 1001, //队列检测消息
        QUEUE_UPDATE_DELAY = 300;

    /**
     * Package name to ad info; in this class only registerPackage and removePackage touch it, and
     * a repeated package replaces the earlier entry.
     */
    public final Map<String, BaseAdInfo>
        packageInfos = new HashMap<>();

    /**
     * Keyed by ad id, so enqueuing the same ad twice before a flush keeps only the later info.
     */
    private final Map<Long, PopupAdInfo> pendingPopups = new HashMap<>();

    /**
     * Runs on the main looper; its only message triggers flushPending.
     */
    private final PopupHandler handler = new PopupHandler(
        Looper.getMainLooper(),this);

    /**
     * True from when a show is posted until the popup's onDismiss; while set, the worker sleeps
     * instead of reading the next record.
     */
    private boolean popupPending;

    /**
     * Set by flushPending whenever it moved at least one entry; it breaks the wait-for-focus loop
     * so the first record is re-read from the refreshed store, then it is reset to false.
     */
    private boolean cancelled;

    /**
     * Lets only one worker loop run; later runQueued calls still perform their doWork but return
     * right after calling onDone.
     */
    private boolean running;

    /**
     * Instance used only for handle() in recordExposure; every other store call in this class is
     * static.
     */
    private InstallRecordStore recordStore = new InstallRecordStore(AppContext.getContext());

    /**
     * The holder class is initialised on first call, which creates the single instance lazily.
     */
    public static PopupManager getInstance() {
        return SingletonHolder.get();
    }

    private PopupView currentPopup;

    private static class SingletonHolder {
        private static final PopupManager INSTANCE = new PopupManager();
        private static PopupManager get() {
            return INSTANCE;
        }
    }

    private PopupManager() {
    }

    /**
     * Example: load time 1000 and cache time 5000 give true at time 6000 (5000 >= 5000), so the
     * record counts as expired from then on.
     */
    private boolean isDelayElapsed(PopupAdInfo info, long time) {
        return time - info.getLoadTime() >= info.getInstallCacheTime();
    }

    /**
     * Collects the non-null pending entries, clears the map, and saves the list; running through
     * runQueued starts the worker if none is active.
     */
    private void flushPending() {
        runQueued(new QueueCallback() {
            @Override
            public void doWork() {
                List<PopupAdInfo> list = new ArrayList<>();
                for (Map.Entry<Long, PopupAdInfo> entry : pendingPopups.entrySet()) {
                    PopupAdInfo pendingItem = entry.getValue();
                    if (pendingItem == null) {
                        continue;
                    }
                    list.add(pendingItem);
                }

                pendingPopups.clear();

                //取消弹窗
                cancelled = !list.isEmpty();

                //保存
                InstallRecordStore.saveRecords(list, true);
            }

            @Override
            public void onDone() {}
        });
    }

    /**
     * doWork runs first on the pool thread; onDone runs right away if a worker is already active,
     * or else after the loop empties the store.
     */
    public interface QueueCallback {
        void doWork();
        void onDone();
    }

    /**
     * The loop re-reads the store on every pass, so records saved by a later call's doWork are
     * picked up by the worker already running.
     */
    public void runQueued(final QueueCallback callback) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.doWork();
                }

                if (running) {
                    if (callback != null) {
                        callback.onDone();
                    }
                    return;
                }

                //正在执行队列中
                running = true;

                //队列有数据
                while (!InstallRecordStore.hasNoRecords()){
                    //如果弹窗正在执行，则Sleep
                    if (popupPending) {
                        // The record being shown stays in the store until onShow removes it, so
                        // the loop must not read it again meanwhile.
                        try {
                            Thread.sleep(QUEUE_UPDATE_DELAY);
                        } catch (Exception e) {
                            String msg = e.getMessage();
                            Logger2.error(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 84), msg);
                        }
                        continue;
                    }

                    final PopupAdInfo info = InstallRecordStore.firstRecord();
                    // A null first record while the store is not empty makes the loop clear the
                    // whole storage before checking again.
                    if (info == null) {
                        InstallRecordStore.clearStorage();
                        continue;
                    }

                    long time = System.currentTimeMillis();
                    // Records failing this check fall through to removal below. Example: stored
                    // start time 10000, now 12000, interval 5000 gives 2000 < 5000; if the ad is
                    // still showable at now + 5000 the loop sleeps 3000 ms, otherwise it removes
                    // the record. A start time written ahead of now makes the elapsed value
                    // negative and the sleep longer than the interval.
                    if (canShowNow(info, time)) {
                        //曝光间隔时间
                        long exposeTime = info.getPopExposedIntervalTime();
                        //距上次记录的开始时间已过去的时长
                        long activityTime = time - InstallRecordStore.readStartTime();
                        //如果小于曝光间隔时间
                        if (activityTime < exposeTime) {
                            //判断等待之后是否还可以展示
                            if (canShowNow(info, time + exposeTime)) {
                                try {
                                    Thread.sleep(exposeTime - activityTime);
                                }catch (InterruptedException e){
                                    e.printStackTrace();
                                }
                            } else {
                                InstallRecordStore.removeRecord(info);
                                continue;
                            }
                        }

                        //没有被取消
                        while (!cancelled) {
                            // Polls every 300 ms with no time limit; only an eligible focused
                            // activity or a flush ends the wait.
                            Activity currentActivity = SdkCore.getInstance().getCurrentActivity();
                            //当前页面有焦点
                            if (currentActivity != null && currentActivity.hasWindowFocus()) {
                                //是否满足展示场景
                                if (isEligible(info)) {
                                    break;
                                }
                            }

                            //条件不满足，等待
                            try {
                                Thread.sleep(QUEUE_UPDATE_DELAY);
                            } catch (InterruptedException e) {
                                String msg = e.getMessage();
                                Logger2.error(i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 33), msg);
                            }
                        }

                        //本次结束，防止阻塞
                        if (cancelled) {
                            // The record was not removed, so the next pass reconsiders it, or
                            // whichever record is now first, from the start.
                            cancelled = false;
                            continue;
                        }

                        //再判断一次是否可以展示
                        if (canShowNow(info, System.currentTimeMillis())) {
                            // Checked again because the focus wait may have outlasted the cache
                            // time or the app may have been uninstalled. popupPending is set
                            // before posting so the next pass sleeps instead of showing the same
                            // record twice.
                            popupPending = true;
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    showPopupNow(info, ActivatePopupStyleType.typeOf(info.getPopStyle()),
                                            System.currentTimeMillis());
                                }
                            });
                            // No removal here; onShow removes the record after the popup appears.
                            continue;
                        }
                    }

                    //若不在激活时间范围内
                    InstallRecordStore.removeRecord(info);
                }

                //运行结束
                running = false;

                if (callback != null) {
                    callback.onDone();
                }
            }
        });
    }

    /**
     * Ignores null ads, ads not flagged for popup activation, and failed conversions. Each call
     * restarts the timer, so calls at 0, 100 and 250 ms produce one flush near 550 ms.
     */
    public void enqueue(BaseAdInfo adInfo, long loadTime) {
        if (adInfo == null || !adInfo.isPopupActivate()) {
            return;
        }

        PopupAdInfo info = PopupAdInfo.fromAdInfo(adInfo, loadTime);
        if (info == null) {
            return;
        }
        //添加至缓存
        pendingPopups.put(info.getAdId(), info);

        //移除已有的检测消息
        handler.removeMessages(MSG_QUEUE_CHECK);
        //添加检测消息，300毫秒后 执行队列操作
        handler.sendEmptyMessageDelayed(MSG_QUEUE_CHECK, QUEUE_UPDATE_DELAY);
    }

    /**
     * Skips null info and empty package names.
     */
    public void registerPackage(BaseAdInfo info) { //包名-广告信息
        if (info == null) {
            return;
        }

        String pkg = info.getPackageName();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        packageInfos.put(pkg, info);
    }

    /**
     * Returns null when the package was never registered or was already removed.
     */
    public BaseAdInfo removePackage(String pkg) {
        return packageInfos.remove(pkg);
    }

    /**
     * Expiry is checked first, so the install lookup runs only for records still inside their
     * cache time.
     */
    private boolean canShowNow(PopupAdInfo info, long currentTime) {
        //判断缓存时间
        if (isDelayElapsed(info, currentTime)) {
            return false;
        }

        return DeviceUtils.isAppInstalled(
            AppContext.getApplication(), info.getPackageName());
    }

    /**
     * Runs the worker over records already persisted without adding new ones.
     */
    public void startQueue() {
        runQueued(null);
    }

    /**
     * Compares the ad's stored activity class name with the fully qualified class name of the
     * current activity; no current activity gives false.
     */
    private boolean isCurrentActivity(PopupAdInfo info) {
        Activity currentActivity = SdkCore.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return false;
        }

        String packageName = info.getDownloadStartActivityClassName();
        String currentActivityName = currentActivity.getClass().getName();

        return TextUtils.equals(packageName, currentActivityName);
    }

    /**
     * Clearing the field after dismissing keeps a second call from dismissing the same view again.
     */
    private void dismissPopup() {
        if (currentPopup != null) {
            currentPopup.dismiss();
            currentPopup = null;
        }
    }

    /**
     * A nonzero scene accepts any focused activity; scene 0 requires the ad's own start activity
     * to be current.
     */
    private boolean isEligible(PopupAdInfo info) {
        int scene = info.getPopScene();
        //场景值不为0时直接展示
        if (scene != 0) {
            return true;
        }
        //如果启动Activity是当前Activity
        return isCurrentActivity(info);
    }

    /**
     * Called from the open click: when recordStore.handle returns false, the app is launched with
     * the deeplink and package name instead. Any throwable is logged and not rethrown.
     */
    private void recordExposure(PopupAdInfo adInfo) {
        try {
            String deeplink = adInfo.getDeeplink();
            String packageName = adInfo.getPackageName();
            String attachInfo = adInfo.getValidationInfo();

            if (!recordStore.handle(attachInfo, packageName, deeplink)) {
                LauncherFactory.create().launch(AppContext.getApplication(), deeplink, packageName);
            }
        }catch (Throwable throwable) {
            Logger2.errorWithThrowable(
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 131),
                    i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 144), throwable);
        }
    }

    /**
     * Runs on the main thread. The first event's value depends on whether the ad's start activity
     * is current, and any popup still showing is dismissed before the new view is created from the
     * style.
     */
    private void showPopupNow(final PopupAdInfo info, final ActivatePopupStyleType style,
                              final long time) {
        AnalyticsTracker.trackEvent(info.getUpId(),
            i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 205),
            isCurrentActivity(info) ?
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 88):
                i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 208),
                time, "");

        dismissPopup();

        currentPopup = style.create();
        //弹窗操作处理
        currentPopup.show(info, new PopupView.ActionListener() {
            @Override
            public void onOpenClick(View view) {
                AnalyticsTracker.trackEvent(info.getUpId(),
                    i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 207),
                    i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 3), time, "");
                dismissPopup();
                recordExposure(info);
            }

            @Override
            public void onCancelClick(View view) {
                dismissPopup();
            }

            @Override
            public void onShow() {
                AnalyticsTracker.trackEvent(info.getUpId(),
                    i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iiiiiI1i_2.iIIIIiii(new byte[]{}, 140),
                        style == ActivatePopupStyleType.POPUP_A
                            ? i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 179) : i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 139), time, "");
                // Store writes go to the pool thread; the next start time is pushed forward by the
                // exposed time, which lengthens the worker's wait before the following popup.
                ThreadPools.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        InstallRecordStore.removeRecord(info);
                        InstallRecordStore.saveStartTime(System.currentTimeMillis() + info.getPopExposedTime());
                    }
                });
            }

            @Override
            public void onDismiss() {
                // Only this callback clears popupPending, so the worker stays paused until the
                // view reports its dismissal.
                popupPending = false;
                currentPopup = null;
                AnalyticsTracker.trackEvent(info.getUpId(),
                    i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 146),
                    i1iiI1Ii.iiiiiI1i.iiiiiI1i.iIIIIiii.iIIIIiii.iIIIIiii.iIIIIiii(new byte[]{}, 31), time, "");
                ThreadPools.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Overwrites the start time written by onShow with the dismissal moment.
                        InstallRecordStore.saveStartTime(System.currentTimeMillis());
                    }
                });
            }
        });
    }

    /**
     * Holds the manager weakly and quietly ignores messages once it is gone; any message other
     * than MSG_QUEUE_CHECK does nothing.
     */
    private static class PopupHandler extends Handler {
        private WeakReference<PopupManager> ref;

        private PopupHandler(Looper looper, PopupManager manager) {
            super(looper);
            ref=new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ref == null) {
                return;
            }

            PopupManager manager = ref.get();
            if (manager == null) {
                return;
            }

            if (msg.what == MSG_QUEUE_CHECK) {
                manager.flushPending();
            }
        }
    }
}
