/*
 * Turns a tap on an ad into an action. It checks whether the tapped area may click at all and
 * drops repeated taps. Then, on a worker thread, it launches an installed app (deeplink first,
 * then by package name), hands a jump URL to another app, starts an APK download, or opens the
 * landing page in a WebView or an external handler. The ad being handled is stored in the adInfo
 * field, which the install receiver, the download listener and the launch-log task read later, so
 * handleAdInfo must run before those callbacks fire. Each stage reports tracking events through
 * eventTracker, and the receivers stay registered until a matching package install arrives or
 * unregisterReceivers is called.
 */
package adsdk.core.engine.internal.components.click;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import ads.event.tracking.AdMonitorReporter;
import app.download.AdInstallManager;
import app.download.AdInstallTask;
import app.download.InstallCallback;
import app.download.InstallReceiver;
import app.intent.LauncherFactory;
import ad.popup.info.InstallRecordStore;
import ad.popup.info.PopupManager;
import adsdk.core.engine.internal.components.store.ActivityUtils;
import ad.support.AppContext;
import adsdk.core.engine.internal.components.utils.Logger;
import ad.support.HashUtils;
import ad.support.StoragePaths;
import ad.support.ThreadPools;
import ad.support.ThreadUtils;
import adsdk.core.engine.internal.components.utils.io.FileUtils;
import ads.reflect.DeviceUtils;
import obfuscation.strings.runtime.codec.impl.ByteStringDecoder;
import obfuscation.strings.runtime.codec.impl.StringDecoder;

public class AdClickHandler<T extends BaseAdInfo> {

    /**
     * Application context, so receivers registered here and activities started here are not tied
     * to the caller's Activity.
     */
    public Context context;
    public AdMonitorReporter<T> eventTracker;
    public PackageInstallReceiver installReceiver;
    public InstallReceiver downloadReceiver;
    /**
     * Built with a null delegate, so each forwarding branch in DownloadListener2 is skipped unless
     * this field is replaced.
     */
    public InstallCallback downloadListener = new DownloadListener2(null);
    public AdInstallTask downloadTask;
    public T adInfo;
    /**
     * Starts at 0, so the first click always passes the throttle, because the current time minus 0
     * is far above 1000 ms.
     */
    public long lastClickTime;

    public AdClickHandler(Context context, AdMonitorReporter<T> eventTracker) {
        this.context = context.getApplicationContext();
        this.eventTracker = eventTracker;
        // Uses the context from AppContext rather than the one passed in; launchDeeplink consults
        // this store before any launcher.
        validator = new InstallRecordStore(AppContext.getContext());
    }

    /**
     * A null ad is logged and dropped. A null area skips the area rules and goes straight to the
     * throttle. Otherwise the area and ad are classified, and a CLICK_DISABLE result drops the
     * click. Any other result is stored on the ad before dispatch.
     */
    public void onAdClick(T adInfo, ClickAreaType clickAreaType) {
        if (adInfo == null) {
            Logger.e(ByteStringDecoder.decode(new byte[]{}, 210), ByteStringDecoder.decode(new byte[]{}, 17));
            return;
        }

        if (clickAreaType == null) {
            Logger.d(ByteStringDecoder.decode(new byte[]{}, 218), ByteStringDecoder.decode(new byte[]{}, 55));
            handleAdClickThrottled(adInfo);
            return;
        }

        ClickEventType clickEventType = ClickEventType.typeOf(clickAreaType, adInfo);
        if (clickEventType == ClickEventType.CLICK_DISABLE) {
            String downInfo = "";
            if (adInfo.isAppDownloadAd()) {
                downInfo = StringDecoder.decode(new byte[]{}, 186) + clickAreaType.getDescribe() + ByteStringDecoder.decode(new byte[]{}, 150);
                Logger.d(ByteStringDecoder.decode(new byte[]{}, 63), downInfo);
            } else {
                downInfo = StringDecoder.decode(new byte[]{}, 161) + clickAreaType.getDescribe() + ByteStringDecoder.decode(new byte[]{}, 89);
                Logger.d(StringDecoder.decode(new byte[]{}, 226), downInfo);
            }
            return;
        }

        // Each branch only logs; every non-disabled type continues the same way below.
        switch (clickEventType) {
            case CLICK_AUTO_DOWNLOAD:
                Logger.d(ByteStringDecoder.decode(new byte[]{}, 115), ByteStringDecoder.decode(new byte[]{}, 61) + clickAreaType.getDescribe() + StringDecoder.decode(new byte[]{}, 69));
                break;
            case CLICK_NO_AUTO_DOWNLOAD:
                Logger.d(ByteStringDecoder.decode(new byte[]{}, 149), ByteStringDecoder.decode(new byte[]{}, 223) + clickAreaType.getDescribe() + ByteStringDecoder.decode(new byte[]{}, 234));
                break;
            case DEFAULT:
                if (adInfo.isAppDownloadAd()) {
                    Logger.d(ByteStringDecoder.decode(new byte[]{}, 102), ByteStringDecoder.decode(new byte[]{}, 200) + clickAreaType.getDescribe() + ByteStringDecoder.decode(new byte[]{}, 157));
                } else {
                    Logger.d(StringDecoder.decode(new byte[]{}, 138), ByteStringDecoder.decode(new byte[]{}, 38) + clickAreaType.getDescribe() + ByteStringDecoder.decode(new byte[]{}, 226));
                }
                break;
            default:
                break;
        }
        // The chosen type stays set on the ad object itself, so it is visible to anything that
        // reads the ad after this click.
        adInfo.setClickEventType(clickEventType);

        handleAdClickThrottled(adInfo);
    }

    /**
     * isClickThrottled returns true when a click may pass. Example: clicks at 5000 and 5600 ms;
     * the second is dropped because 600 ≤ 1000. A click at 6001 passes, since lastClickTime stayed
     * 5000. Accepted clicks run handleAdInfo on ThreadUtils.executor, off the caller's thread.
     */
    public void handleAdClickThrottled(final T adInfo) {
        if (!isClickThrottled()) {
            return;
        }

        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                handleAdInfo(adInfo);
            }
        });
    }

    /**
     * Repeats the first checks of onAdClick without throttling, dispatching or changing the ad. A
     * null area counts as allowed; only CLICK_DISABLE refuses.
     */
    public boolean checkClickAllowed(T adInfo, ClickAreaType clickAreaType) {
        if (adInfo == null) {
            Logger.e(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 46));
            return false;
        }

        if (clickAreaType == null) {
            return true;
        }

        ClickEventType clickEventType = ClickEventType.typeOf(clickAreaType, adInfo);
        if (clickEventType == ClickEventType.CLICK_DISABLE) {
            String cont = "";
            if (adInfo.isAppDownloadAd()) {
                cont = ByteStringDecoder.decode(new byte[]{}, 189) + clickAreaType.getDescribe() + ByteStringDecoder.decode(new byte[]{}, 213);
                Logger.d(ByteStringDecoder.decode(new byte[]{}, 62), cont);
            } else {
                cont = StringDecoder.decode(new byte[]{}, 19) + clickAreaType.getDescribe() + StringDecoder.decode(new byte[]{}, 114);
                Logger.d(StringDecoder.decode(new byte[]{}, 116), cont);
            }
            return false;
        }
        return true;
    }

    /**
     * The field is cleared only after unregisterReceiver returns. If it throws, the exception is
     * logged and the field keeps its old value.
     */
    public void unregisterDownloadReceiver() {
        try {
            if (downloadReceiver != null) {
                downloadReceiver.clearListener();
                context.unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }
        } catch (Exception e) {
            Logger.e(ByteStringDecoder.decode(new byte[]{}, 247), ByteStringDecoder.decode(new byte[]{}, 31), e);
        }
    }

    /**
     * Both receivers share one try block, so an exception while removing the download receiver
     * skips the install receiver.
     */
    public void unregisterReceivers() {
        try {
            if (downloadReceiver != null) {
                downloadReceiver.clearListener();
                context.unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }
            if (installReceiver != null) {
                context.unregisterReceiver(installReceiver);
                installReceiver = null;
            }
        } catch (Exception e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 38), ByteStringDecoder.decode(new byte[]{}, 153));
        }
    }

    // Lets at most one click through per second
    public final boolean isClickThrottled() {
        long current = System.currentTimeMillis();
        // Strictly greater than, so a second click exactly 1000 ms after the last accepted one is
        // rejected.
        if (current - lastClickTime > 1000L) {
            lastClickTime = current;
            return true;
        }

        return false;
    }

    /**
     * Decision order: an installed download ad is launched and never reaches the landing page. A
     * download ad that is not installed either downloads directly (no jump URL) or tries the jump
     * URL in the target app. A non-download ad tries its deeplink. Every path that does not return
     * ends at openLandingPage.
     */
    public final void handleAdInfo(T adInfo) {
        if (adInfo == null) {
            Logger.e(ByteStringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 148));
            return;
        }

        // Stored before any branch, because PackageInstallReceiver, DownloadListener2 and
        // triggerLaunchLog read this field later rather than receiving the ad.
        this.adInfo = adInfo;

        String jumpType = adInfo.getJumpTargetType();

        // True only when the jump target type equals one fixed constant; it later sends the
        // landing page to the external handler instead of the WebView.
        boolean openExternally = TextUtils.equals(ByteStringDecoder.decode(new byte[]{}, 77), jumpType);

        if (adInfo.isAppDownloadAd()) { // 下载Apk包的广告

            if (DeviceUtils.isAppInstalled(context, adInfo.getPackageName())) {
                // If launchDeeplink fails, launchPackage reports its own start, success or fail
                // events. On success the event depends on whether a deeplink was set, since the
                // validator can report success even with an empty deeplink.
                if (!launchDeeplink(adInfo)) {
                    launchPackage(adInfo);
                } else {
                    eventTracker.reportEvent(TextUtils.isEmpty(adInfo.getDeeplink()) ? AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME : AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                }
                return;
            } else {
                // Float card data, when present, takes precedence over the landing page URL as the
                // jump URL.
                String jumpUrl = !TextUtils.isEmpty(adInfo.getFloatCardData()) ? adInfo.getFloatCardData() : adInfo.getLandingPageUrl();
                String str = StringDecoder.decode(new byte[]{}, 20) + jumpUrl + StringDecoder.decode(new byte[]{}, 133);
                Logger.d(ByteStringDecoder.decode(new byte[]{}, 222), str);

                // Registered before either path, so a later install of this package is caught
                // whether it comes from the download or from the other app.
                registerInstallReceiver();
                if (TextUtils.isEmpty(jumpUrl)) {
                    // With no jump URL the download receiver is not registered; only the install
                    // receiver and the task listener follow this download.
                    startDownload(adInfo);
                    return;
                } else {
                    // Registered even if openInTargetApp then fails, in which case control falls
                    // through to the landing page.
                    registerDownloadReceiver(adInfo.getPackageName());

                    if (openInTargetApp(jumpUrl)) {
                        return;
                    }
                }
            }
        } else { // 非 下载APK
            // A failed deeplink reports no event here and falls through to the landing page.
            if (!TextUtils.isEmpty(adInfo.getDeeplink())) {
                if (launchDeeplink(adInfo)) {
                    eventTracker.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                    return;
                }
            }
        }

        // 最后打开URL
        openLandingPage(adInfo, openExternally);
    }

    /**
     * If the validator handles the ad, that counts as a launch and the launcher is not called.
     * Otherwise the result comes from the launcher. Any Throwable yields false, so callers fall
     * back to launching by package or to the landing page.
     */
    public final boolean launchDeeplink(BaseAdInfo adInfo) {

        try {
            String deeplink = adInfo.getDeeplink();

            if (!validator.handle(adInfo.getValidationInfo(), adInfo.getPackageName(), deeplink)) {
                return openUrlWithHandler(adInfo.getDeeplink(), adInfo.getPackageName());
            }
            return true;
        } catch (Throwable e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 187), ByteStringDecoder.decode(new byte[]{}, 207), e);
            return false;
        }
    }

    public final boolean openUrlWithHandler(final String url, String packageName) {
        Logger.d(StringDecoder.decode(new byte[]{}, 37), new Object[]{});
        // A new launcher is created on every call; packageName may be null, as openLandingPage
        // passes.
        return LauncherFactory.create().launch(context, url, packageName);
    }

    public final void startDownload(T adInfo) {
        // A finished task makes this a no-op.
        if (downloadTask != null && downloadTask.finished) {
            return;
        }

        // A task with status 8 and an APK path installs the file it already has instead of
        // creating a new task. In every other case a new task is obtained and downloadListener
        // receives its callbacks.
        if (downloadTask != null && downloadTask.status == 8
                && FileUtils.isApkPath(downloadTask.apkPath)) {
            downloadTask.install();
            return;
        }

        downloadTask = AdInstallManager.getInstance().obtainTask(context, adInfo, downloadListener);
    }

    public boolean isVersionSupported(Context context) {
        // The installed version code of a package named by a constant must be at least 1914670 for
        // openInTargetApp to proceed.
        int versionCode = DeviceUtils.getVersionCode(context, ByteStringDecoder.decode(new byte[]{}, 60));
        return versionCode >= 1914670;
    }

    public final void registerInstallReceiver() {
        // Idempotent: at most one install receiver is held at a time.
        if (installReceiver != null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(StringDecoder.decode(new byte[]{}, 146));
        filter.addAction(StringDecoder.decode(new byte[]{}, 202));
        // With a data scheme set, only broadcasts whose data URI uses that scheme match this
        // filter.
        filter.addDataScheme(ByteStringDecoder.decode(new byte[]{}, 129));
        installReceiver = new PackageInstallReceiver();
        context.registerReceiver(installReceiver, filter);
    }

    public final void registerDownloadReceiver(String packageName) {
        // Skips when there is no listener or a receiver already exists, so a later call for
        // another package keeps the receiver built for the first one until it is unregistered.
        if (downloadListener == null || downloadReceiver != null) {
            return;
        }

        final String filterName = StringDecoder.decode(new byte[]{}, 213);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(filterName);
        downloadReceiver = new InstallReceiver(packageName);
        downloadReceiver.setListener(downloadListener);
        context.registerReceiver(downloadReceiver, filter);
    }

    public final boolean openInTargetApp(String url) {
        // Returns false on an empty URL, an unsupported prefix, a version below the minimum, or a
        // failed start. Each of these makes handleAdInfo continue to the landing page.
        if (TextUtils.isEmpty(url) || !hasSupportedScheme(url)) {
            return false;
        }

        if (!isVersionSupported(context)) {
            return false;
        }

        try {
            Intent targetIntent = new Intent();
            targetIntent.setData(Uri.parse(url));
            targetIntent.setPackage(ByteStringDecoder.decode(new byte[]{}, 225));
            // Required for starting an activity from the application context, which has no task of
            // its own.
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.getApplicationContext().startActivity(targetIntent);
            return true;
        } catch (Exception e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 241), e);
            return false;
        }
    }

    public final boolean hasSupportedScheme(String url) {
        // A case-sensitive prefix match against two constant prefixes. The url must be non-null,
        // which the caller ensures by checking for empty first.
        return url.startsWith(ByteStringDecoder.decode(new byte[]{}, 221)) || url.startsWith(StringDecoder.decode(new byte[]{}, 23));
    }

    public final void openLandingPage(T adInfo, boolean openExternally) {
        String landingPageUrl = adInfo.getLandingPageUrl();
        // An empty URL returns before any event is reported.
        if (TextUtils.isEmpty(landingPageUrl)) {
            return;
        }

        eventTracker.reportEvent(AdEvent.APP_H5_LAUNCH_START, adInfo);

        // Non-http(s) URLs, or ads flagged to open externally, go to the launcher with no package.
        // The launcher's result is ignored here.
        if (!URLUtil.isNetworkUrl(landingPageUrl) || openExternally) {
            openUrlWithHandler(adInfo.getLandingPageUrl(), null);
        } else {
            openWebView(context, adInfo);
        }
    }

    public final void launchPackage(T adInfo) {
        eventTracker.reportEvent(AdEvent.APP_LAUNCH_START_PACKAGENAME, adInfo);
        // The conditions short-circuit: a null package skips the install check, and launchApp runs
        // only for an installed app.
        if (adInfo.getPackageName() != null && DeviceUtils.isAppInstalled(context, adInfo.getPackageName())
                && DeviceUtils.launchApp(context, adInfo.getPackageName())) {
            eventTracker.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
        } else {
            eventTracker.reportEvent(AdEvent.APP_LAUNCH_FAIL_PACKAGENAME, adInfo);
        }
    }

    /**
     * Acts only on the two install actions whose data names the package of the last handled ad. It
     * then reports install success, removes both receivers, relaunches when isAA() is set, and
     * appends a launch log.
     */
    public class PackageInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();
            if ((action.equals(StringDecoder.decode(new byte[]{}, 36))
                    || action.equals(StringDecoder.decode(new byte[]{}, 207))) && intent.getData() != null) {
                // The scheme-specific part of the data URI is the package name compared below.
                String packageName = intent.getData().getSchemeSpecificPart();
                // adInfo is the outer field, the ad most recently passed to handleAdInfo;
                // broadcasts for any other package are ignored.
                if (!TextUtils.equals(adInfo.getPackageName(), packageName)) {
                    return;
                }

                Logger.d(StringDecoder.decode(new byte[]{}, 122), ByteStringDecoder.decode(new byte[]{}, 31));

                eventTracker.reportEvent(AdEvent.APP_INSTALL_SUCCESS, adInfo);

                unregisterDownloadReceiver();
                try {
                    // The receiver unregisters itself from inside onReceive. An
                    // IllegalArgumentException, thrown when it is no longer registered, is logged
                    // and the field stays set.
                    AdClickHandler.this.context.unregisterReceiver(installReceiver);
                    installReceiver = null;
                } catch (IllegalArgumentException e) {
                    Logger.e(ByteStringDecoder.decode(new byte[]{}, 205), ByteStringDecoder.decode(new byte[]{}, 203), e);
                }

                if (adInfo.isAA()) {
                    ThreadUtils.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The fields are read when the task runs, so it uses whichever ad is
                            // current at that moment.
                            if (eventTracker != null && adInfo != null) {
                                if (launchDeeplink(adInfo)) {
                                    eventTracker.reportEvent(TextUtils.isEmpty(adInfo.getDeeplink()) ? AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME : AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                                } else {
                                    eventTracker.reportEvent(AdEvent.APP_LAUNCH_FAIL_DEEPLINK, adInfo);
                                }
                            }
                        }
                    });
                }

                triggerLaunchLog();
            }
        }
    }

    public final void triggerLaunchLog() {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on ThreadPools.executor, a different pool from the click work. The path is
                // the external dir plus a constant, the hash of the action URL and another
                // constant; adInfo is read when the task runs.
                FileUtils.appendLog(StoragePaths.getExternalDirPath(context) + StringDecoder.decode(new byte[]{}, 75) + HashUtils.hashString(adInfo.getActionUrl()) + StringDecoder.decode(new byte[]{}, 152));
            }
        });
    }

    /**
     * Maps install-manager callbacks to tracking events for the outer adInfo. Only paused, failed,
     * progress, status-changed and retry callbacks are forwarded to the delegate.
     */
    public class DownloadListener2 implements InstallCallback {
        public InstallCallback delegate;

        public DownloadListener2(InstallCallback callback) {
            delegate = callback;
        }

        @Override
        public void onInstallPaused(AdInstallTask task) {
            Logger.d(ByteStringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 54));
            // The download start time is set on the object returned by cloneAdInfo, not on adInfo.
            // When adInfo is null, null is passed to registerPackage.
            BaseAdInfo cloneAdInfo = cloneAdInfo(adInfo);
            if (cloneAdInfo != null) {
                cloneAdInfo.setDownloadStartTime(System.currentTimeMillis());
            }
            PopupManager.getInstance().registerPackage(cloneAdInfo);

            eventTracker.reportEvent(AdEvent.APP_START_DOWNLOAD, adInfo);

            if (delegate != null) {
                delegate.onInstallPaused(task);
            }
        }

        @Override
        public void onInstallSuccess() {
            Logger.d(ByteStringDecoder.decode(new byte[]{}, 206), ByteStringDecoder.decode(new byte[]{}, 147));
        }

        @Override
        public void onInstallFailed(AdInstallTask task, String msg) {
            Logger.d(StringDecoder.decode(new byte[]{}, 202), new Object[]{});

            eventTracker.reportEvent(AdEvent.APP_DOWNLOAD_SUCCESS, adInfo);

            if (delegate != null) {
                delegate.onInstallFailed(task, msg);
            }

            // msg is checked as a file path; when it names an APK, install start is reported and
            // the file is handed to the installer.
            if (FileUtils.isApkPath(msg)) {
                eventTracker.reportEvent(AdEvent.APP_INSTALL_START, adInfo);
                DeviceUtils.installApk(context, msg);
            }
        }

        @Override
        public void onInstallCancel() {
            Logger.d(ByteStringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 33));

            eventTracker.reportEvent(AdEvent.APP_DOWNLOAD_CANCEL, adInfo);
        }

        @Override
        public void onInstallError(int error) {
            // The numeric error code is appended to the log message.
            String str = StringDecoder.decode(new byte[]{}, 225) + error;
            Logger.e(ByteStringDecoder.decode(new byte[]{}, 9), str);

            eventTracker.reportEvent(AdEvent.APP_INSTALL_FAIL, adInfo);
        }

        @Override
        public void onInstallProgress(AdInstallTask task, int progress) {
            Logger.d(ByteStringDecoder.decode(new byte[]{}, 112), new Object[]{});

            if (delegate != null) {
                delegate.onInstallProgress(task, progress);
            }
        }

        @Override
        public void onInstallStart() {
            Logger.d(StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 255));

            eventTracker.reportEvent(AdEvent.APP_INSTALL_START, adInfo);
        }

        @Override
        public void onStatusChanged(AdInstallTask task) {
            Logger.d(ByteStringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 170));
            if (delegate != null) {
                delegate.onStatusChanged(task);
            }
        }

        @Override
        public void onInstallRetry(AdInstallTask task, int reason) {
            Logger.d(StringDecoder.decode(new byte[]{}, 114), new Object[]{});
            eventTracker.reportEvent(AdEvent.APP_DOWNLOAD_FAIL, adInfo);

            if (delegate != null) {
                delegate.onInstallRetry(task, reason);
            }
        }
    }

    /**
     * The ad is recorded under its id before the activity starts, and only that id plus a constant
     * go into the intent extras. Any exception is logged and not rethrown.
     */
    public final void openWebView(Context context, T adInfo) {
        if (adInfo == null) {
            return;
        }

        String url = adInfo.getLandingPageUrl();
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            ActivityUtils.record(adInfo.getId(), adInfo);

            Intent intent = new Intent(context, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 167), adInfo.getId());
            intent.putExtra(StringDecoder.decode(new byte[]{}, 123), ByteStringDecoder.decode(new byte[]{}, 103));
            context.startActivity(intent);

            Logger.i(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 155));
        } catch (Exception e) {
            Logger.e(ByteStringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 174), e);
        }

    }

    /**
     * Assigned in the constructor and read by launchDeeplink.
     */
    public InstallRecordStore validator;

    /**
     * Null-safe: a null ad yields null instead of calling cloneByJson.
     */
    public final BaseAdInfo cloneAdInfo(BaseAdInfo adInfo) {
        return adInfo != null ? adInfo.cloneByJson() : null;
    }
}
