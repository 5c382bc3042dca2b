/*
 * Static collector of analytics events sent through DataSDK. init fills an HBean with OS, locale,
 * time-zone, device and app fields and hands it to DataSDK. startEvent refreshes the trace id,
 * starts a fresh page queue and caches DataSDK's header, which initHeader later stamps with time,
 * network, fuid and sdkType. The view, click and back overloads fill missing arguments with null
 * and end in an eight-argument version that posts a ViewDataTask, ClickDataTask or BackDataTask;
 * createAntiData posts an AntiDataTask directly. All tasks run on one background HandlerThread in
 * posting order.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.AppInfo;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.runtime.internal.decode.impl.StringDecoder;
import strings.runtime.internal.decode.impl.StringDecoder2;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReportData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 2. init and initHeader write it into the header, and startEvent(int) replaces it.
     */
    private static int sdkType = 2;
    /**
     * Holds the decimal string stored by setFuid and stays null until setFuid runs; initHeader
     * copies whatever it holds.
     */
    private static String fuid;
    private static String appId;
    private static String gameVersion;
    private static String sdkJarVersion;
    static final String TAG = Logger.DEF_TAG + StringDecoder.decode(new byte[]{}, 161);
    static EventBean eventBean;
    /**
     * Each startEvent call replaces this with a new empty queue, so entries from an earlier
     * session are dropped.
     */
    static ConcurrentLinkedQueue<PageBean> pageBeanQueue;
    /**
     * Assigned only by startEvent from DataSDK.getHeader(). init builds its own local HBean, so
     * this stays null until startEvent runs, and initHeader dereferences it.
     */
    static HBean header;
    static PageBean pageBean;
    static PageBean lastPb;
    private static HandlerThread sThread;
    /**
     * Bound to the looper of sThread, so every task posted through it runs one at a time on that
     * single thread, in the order posted.
     */
    private static Handler mHandler;

    static {
        sThread = new HandlerThread(TAG);
        // The thread is started before getLooper is called. getLooper waits until the looper
        // exists, but returns null for a thread that was never started.
        sThread.start();

        mHandler = new Handler(sThread.getLooper());
    }

    /**
     * Builds the device header and initializes DataSDK with it. serviceVersion and clientVersion
     * are stored as given.
     */
    public static void init(final Application context, final String devAppId, final String jarVersion, String serviceVersion, String clientVersion) {
        // When the patch proxy reports the call as supported, the method returns at once and
        // DataSDK is not initialized.
        if (PatchProxy.proxy(new Object[]{context, devAppId, jarVersion, serviceVersion, clientVersion}, null, changeQuickRedirect, true, 1715, new Class[]{Application.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HBean header = new HBean();

        try {
            DataSDK.setLogEnabled(DebugUtils.isDebugEnabled());
            // DataSDK logging follows the debug switch, and the header provider is registered
            // before any field of the local header is filled.
            DataSDK.initHeader(new HeaderProvider());

            header.setSdkType(sdkType);
            header.setAndroid(Build.VERSION.RELEASE);
            OSUtils.ROM m = OSUtils.getRom();
            // The os string is the ROM name, then a separator and the base version only if that is
            // non-negative, then another separator and the version only if it is non-null. With a
            // negative base version and a null version, it is just the name.
            header.setOs(new StringBuilder()
                    .append(m.name())
                    .append(m.getBaseVersion() < 0 ? "" : (StringDecoder.decode(new byte[]{}, 14) + m.getBaseVersion()))
                    .append(m.getVersion() != null ? (StringDecoder2.decode(new byte[]{29}, 97) + m.getVersion()) : "").toString());
            Locale l = context.getResources().getConfiguration().locale;
            header.setLang(l.getLanguage());
            header.setRegion(l.getCountry());
            // getDisplayName(false, TimeZone.SHORT) gives the short standard-time name of the
            // default zone and ignores daylight saving.
            header.setTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            header.setImeiMd5(AppInfo.md5Uuid);
            header.setImeiSha1(AppInfo.encryptedUuid);
            header.setImeiSha2(AppInfo.secondaryHash);
            header.setUa(AppInfo.buildInfo);
            header.setOaid(AppInfo.appKey);
            header.setDevAppId(devAppId);
            header.setSdkJarVersion(jarVersion);
            header.setSdkServiceVersion(serviceVersion);
            header.setClientVersion(clientVersion);
            Logger.e(TAG, StringDecoder.decode(new byte[]{}, 227) + context);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Because this runs in finally, DataSDK is initialized even when filling the header
            // failed, possibly with a partly filled header. Exceptions from initialization are
            // printed and swallowed.
            try {
                DataSDK.initDataSDK(context, header);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the id as its decimal string, so 12345 becomes "12345"; the header receives it on the
     * next initHeader call.
     */
    public static void setFuid(long fuid) {
        if (PatchProxy.proxy(new Object[]{new Long(fuid)}, null, changeQuickRedirect, true, 1714, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ReportData.fuid = String.valueOf(fuid);
    }

    /**
     * Starts a new reporting session: it refreshes the DataSDK trace id, resets the page queue and
     * caches the current header. sdkType is left unchanged.
     */
    public static void startEvent() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DataSDK.updataTraceId();
        pageBeanQueue = new ConcurrentLinkedQueue();
        header = DataSDK.getHeader();
    }

    /**
     * Same as startEvent(), except that it also replaces sdkType, which later initHeader calls
     * write into the header.
     */
    public static void startEvent(int sdkType) {
        if (PatchProxy.proxy(new Object[]{new Integer(sdkType)}, null, changeQuickRedirect, true, 1717, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DataSDK.updataTraceId();
        pageBeanQueue = new ConcurrentLinkedQueue();
        header = DataSDK.getHeader();
        ReportData.sdkType = sdkType;
    }

    public static void createViewData(String spmId) {
        if (PatchProxy.proxy(new Object[]{spmId}, null, changeQuickRedirect, true, 1734, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(spmId, null, null, null, null, null, null);
    }

    public static void createViewData(String spmId, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{spmId, items}, null, changeQuickRedirect, true, 1733, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // items is passed straight to the eight-argument overload; every other field is null.
        createViewData(spmId, null, null, null, null, null, null, items);
    }

    public static void createViewData(String spmId, String ext) {
        if (PatchProxy.proxy(new Object[]{spmId, ext}, null, changeQuickRedirect, true, 1735, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // ext is passed in the seqId position, and globalId is null.
        createViewData(spmId, null, ext, null, null, null, null);
    }

    public static void createViewData(String spmId, String globalId, String seqId) {
        if (PatchProxy.proxy(new Object[]{spmId, globalId, seqId}, null, changeQuickRedirect, true, 1730, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(spmId, globalId, seqId, null, null, null, null);
    }

    public static void createViewData(String spmId, String globalId, String seqId, String traceId) {
        if (PatchProxy.proxy(new Object[]{spmId, globalId, seqId, traceId}, null, changeQuickRedirect, true, 1731, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(spmId, globalId, seqId, traceId, null, null, null);
    }

    /**
     * Reorders the arguments: seqId goes to the third slot and posIdOuter to the last. traceId and
     * the outer spm and scm ids are null.
     */
    public static void createNoticeViewData(String spmId, String globalId, String posIdOuter, String seqId) {
        if (PatchProxy.proxy(new Object[]{spmId, globalId, posIdOuter, seqId}, null, changeQuickRedirect, true, 1732, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(spmId, globalId, seqId, null, null, null, posIdOuter);
    }

    public static void createViewData(String spmId, String globalId, String seqId, String traceId, String spmIdOuter, String scmIdOuter, String posIdOuter) {
        // The class lock is held around the patch check and the delegation. The eight-argument
        // overload takes the same monitor again, which is allowed because Java monitors are
        // reentrant.
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{spmId, globalId, seqId, traceId, spmIdOuter, scmIdOuter, posIdOuter}, null, changeQuickRedirect, true, 1720, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            createViewData(spmId, globalId, seqId, traceId, spmIdOuter, scmIdOuter, posIdOuter, null);
        }
    }

    /**
     * Final view overload. It only posts a ViewDataTask carrying all arguments, so the caller
     * returns before the event is built.
     */
    public static void createViewData(String spmId, String globalId, String seqId, String traceId, String spmIdOuter, String scmIdOuter, String posIdOuter, List<ItemBean> items) {
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{spmId, globalId, seqId, traceId, spmIdOuter, scmIdOuter, posIdOuter, items}, null, changeQuickRedirect, true, 1721, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // 在 handler 线程内构建并上报事件
            mHandler.post(new ViewDataTask(spmId, globalId, seqId, traceId, spmIdOuter, scmIdOuter, posIdOuter, items));
        }
    }

    public static void createClickData(String spmId, String ext) {
        if (PatchProxy.proxy(new Object[]{spmId, ext}, null, changeQuickRedirect, true, 1726, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // ext lands in the seqId position, and globalId is null.
        createClickData(spmId, null, ext, null, null, null, null);
    }

    public static void createClickData(String spmId, String globalId, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{spmId, globalId, items}, null, changeQuickRedirect, true, 1725, new Class[]{String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The globalId argument is passed in the seqId position, and the globalId slot is null.
        createClickData(spmId, null, globalId, null, null, null, null, items);
    }

    public static void createClickData(String spmId, String globalId, String seqId, String traceId, String spmIdOuter, String scmIdOuter, String posIdOuter) {
        if (PatchProxy.proxy(new Object[]{spmId, globalId, seqId, traceId, spmIdOuter, scmIdOuter, posIdOuter}, null, changeQuickRedirect, true, 1718, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(spmId, globalId, seqId, traceId, spmIdOuter, scmIdOuter, posIdOuter, null);
    }

    /**
     * Final click overload. It posts a ClickDataTask without taking the class lock, unlike the
     * view and anti paths.
     */
    public static void createClickData(String spmId, String globalId, String seqId, String traceId, String spmIdOuter, String scmIdOuter, String posIdOuter, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{spmId, globalId, seqId, traceId, spmIdOuter, scmIdOuter, posIdOuter, items}, null, changeQuickRedirect, true, 1719, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        mHandler.post(new ClickDataTask(spmId, globalId, seqId, traceId, spmIdOuter, scmIdOuter, posIdOuter, items));
    }

    public static void createClickData(String spmId, String seqId, String traceId) {
        if (PatchProxy.proxy(new Object[]{spmId, seqId, traceId}, null, changeQuickRedirect, true, 1727, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments are forwarded by position: seqId fills the globalId slot and traceId fills the
        // seqId slot. The remaining fields are null.
        createClickData(spmId, seqId, traceId, null, null, null, null);
    }

    public static void createClickData(String spmId, String seqId, String traceId, String globalId) {
        if (PatchProxy.proxy(new Object[]{spmId, seqId, traceId, globalId}, null, changeQuickRedirect, true, 1728, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded by position: seqId goes to globalId, traceId to seqId, and globalId to
        // traceId.
        createClickData(spmId, seqId, traceId, globalId, null, null, null);
    }

    public static void createNoticeClickData(String spmId, String traceId, String seqId) {
        if (PatchProxy.proxy(new Object[]{spmId, traceId, seqId}, null, changeQuickRedirect, true, 1729, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // traceId is passed in the globalId slot, seqId keeps its slot, and the traceId slot is
        // null.
        createClickData(spmId, traceId, seqId, null, null, null, null);
    }

    public static void createAntiData(String traceId, String seqId, long showTime) {
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{traceId, seqId, new Long(showTime)}, null, changeQuickRedirect, true, 1739, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The task's constructor takes showTime first, ahead of traceId and seqId.
            mHandler.post(new AntiDataTask(showTime, traceId, seqId));
        }
    }

    public static void createBackData(String traceId, String seqId) {
        if (PatchProxy.proxy(new Object[]{traceId, seqId}, null, changeQuickRedirect, true, 1736, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // seqId is passed in the spmId position, and the seqId slot is null.
        createBackData(traceId, null, seqId, null, null, null, null);
    }

    public static void createNoticeBackData(String traceId, String seqId, String spmId) {
        if (PatchProxy.proxy(new Object[]{traceId, seqId, spmId}, null, changeQuickRedirect, true, 1737, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments keep their positions; globalId and the outer ids are null.
        createBackData(traceId, seqId, spmId, null, null, null, null);
    }

    public static void createBackData(String traceId) {
        if (PatchProxy.proxy(new Object[]{traceId}, null, changeQuickRedirect, true, 1738, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        createBackData(traceId, null, null, null, null, null, null);
    }

    public static void createBackData(String traceId, String seqId, String spmId, String globalId, String seqIdOuter, String scmIdOuter, String posIdOuter) {
        if (PatchProxy.proxy(new Object[]{traceId, seqId, spmId, globalId, seqIdOuter, scmIdOuter, posIdOuter}, null, changeQuickRedirect, true, 1723, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createBackData(traceId, seqId, spmId, globalId, seqIdOuter, scmIdOuter, posIdOuter, null);
    }

    public static void createBackData(String traceId, String seqId, String
            spmId, String globalId, String seqIdOuter, String scmIdOuter,
                                      String posIdOuter, List<ItemBean> items) {
        if (PatchProxy.proxy(new Object[]{traceId, seqId, spmId, globalId, seqIdOuter, scmIdOuter, posIdOuter, items}, null, changeQuickRedirect, true, 1724, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Final back overload. It posts a BackDataTask without taking the class lock.
        mHandler.post(new BackDataTask(traceId, seqId, spmId, globalId, seqIdOuter, scmIdOuter, posIdOuter, items));
    }

    /**
     * Stamps the cached header with the current wall-clock millis, the network type from AppInfo,
     * fuid and sdkType. startEvent must have assigned header first, or the first setter throws
     * NullPointerException.
     */
    static void initHeader() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        header.setLocalTime(System.currentTimeMillis());
        header.setNetwork(AppInfo.networkType);
        header.setFuid(fuid);
        header.setSdkType(sdkType);
    }
}
