/*
 * Schedules URL downloads as unique WorkManager jobs and routes their progress events back to
 * per-task listeners. submit stores per-URL cellular and notification flags and fills in a missing
 * name, then scheduleWork derives a task id from a hash of the URL, stores the config under it,
 * packs the config into worker input and enqueues a DownloadWorker named and tagged by that id.
 * RecordInfo events posted on the default EventBus reach the listener bound to the matching id on
 * the main thread. cancelByUrl and cancelTask stop work by tag and drop state from the shared,
 * unsynchronized HashMaps.
 */
package app.download.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.sdk.ads.banner.notification.NotificationHelper;
import app.util.LogUtils;
import app.util.PrefsStore;
import app.base.text.codec.strings.StringDecoder;
import app.base.text.codec.strings.StringDecoder2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载调度
 */
public class TaskCacheManager {

    /**
     * Created lazily by getInstance with the first context passed; later calls return it and
     * ignore their context argument.
     */
    public static TaskCacheManager instance;

    public Context context;

    /**允许使用移动网络 key:url*/
    public HashMap<String,Boolean> allowCellularByTag;

    /**是否通知 key:url*/
    public HashMap<String,Boolean> showNotificationByTag;

    /**
     * Configs keyed by the id from scheduleWork; cancelByUrl scans this map to turn a URL back
     * into its id.
     */
    public HashMap<Long,TaskConfig> configs;

    /**
     * Listeners keyed by task id, filled by bindListener and read by onMessageEvent for dispatch.
     */
    public HashMap<Long,TaskListener> listeners;

    public TaskCacheManager(Context ctx){
        this.context = ctx;
        configs = new HashMap<>();
        allowCellularByTag = new HashMap<>();
        showNotificationByTag = new HashMap<>();
        listeners = new HashMap<>();
        // Registration is what lets onMessageEvent receive RecordInfo posts.
        EventBus.getDefault().register(this);
    }

    public static TaskCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new TaskCacheManager(context);
        }
        return instance;
    }

    /**
     * 提交一个新任务
     */
    public long submit(TaskConfig args) {
        // A null config schedules nothing and yields 0.
        long result = 0;
        if (args != null) {
            String url = TaskConfig.getUrl(args);
            // The flags are keyed by URL, so a later submit of the same URL overwrites these
            // values.
            allowCellularByTag.put(url, TaskConfig.getAllowCellular(args));
            showNotificationByTag.put(url, TaskConfig.getShowNotification(args));
            if (TextUtils.isEmpty(TaskConfig.getName(args))) {
                // A null or empty name becomes the current millisecond clock as a decimal string.
                args.setName(String.valueOf(System.currentTimeMillis()));
            }
            result = scheduleWork(args);
        }
        return result;
    }

    /**
     * 创建调度
     */
    public final long scheduleWork(TaskConfig args) {
        String name = TaskConfig.getName(args);
        String directory = TaskConfig.getDirectory(args);
        String sourceUrl = TaskConfig.getUrl(args);

        String sourceName = "";
        // When the URL contains the first marker, the file name is everything after the last
        // occurrence of the second marker; otherwise sourceName stays empty and the target is the
        // directory itself.
        if (sourceUrl.indexOf(StringDecoder2.decode(new byte[]{}, 167)) != -1) {
            sourceName = sourceUrl.substring(sourceUrl.lastIndexOf(StringDecoder2.decode(new byte[]{}, 221)) + 1);
        }
        // If the name contains a further marker, replaceAll strips every match of a regular
        // expression from it.
        if (sourceName.contains(StringDecoder2.decode(new byte[]{}, 225))) {
            sourceName = sourceName.replaceAll(StringDecoder.decode(new byte[]{}, 11),"");
        }

        String logMessage = StringDecoder2.decode(new byte[]{}, 244) + sourceName;
        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 54), logMessage);
        File file = null;
        // An empty directory, which is TaskConfig's default, falls back to cacheDirectory.
        if (!TextUtils.isEmpty(directory))
            file = new File(directory, sourceName);
        else
            file = new File(cacheDirectory(context), sourceName);
        // mkdirs creates the whole path, including the last segment, as directories when it does
        // not exist.
        if (!file.exists())
            file.mkdirs();
        //以url的哈希值作为任务id
        long taskId = (int) (NotificationHelper.getInstance(context).computeHash(sourceUrl.getBytes()) & ~0L);

        // When the id is already known, the old work is cancelled and its listener removed before
        // the new config replaces the stored one.
        if(configs.containsKey(taskId)){
            cancelTask(taskId);
        }
        configs.put(taskId,args);

        // The worker gets every TaskConfig option plus the resolved target path and the task id
        // through this input data.
        Data putData = new Data.Builder()
                .putString(StringDecoder.decode(new byte[]{}, 130), sourceUrl)
                .putString(StringDecoder2.decode(new byte[]{}, 115), file.getPath())
                .putLong(StringDecoder.decode(new byte[]{}, 69), taskId)
                .putBoolean(StringDecoder.decode(new byte[]{}, 253), TaskConfig.getShowNotification(args))
                .putInt(StringDecoder.decode(new byte[]{}, 199), TaskConfig.getPriority(args))
                .putInt(StringDecoder.decode(new byte[]{}, 172), TaskConfig.getRetryCount(args))
                .putBoolean(StringDecoder.decode(new byte[]{}, 250), TaskConfig.getAllowCellular(args))
                .putString(StringDecoder.decode(new byte[]{}, 36), name)
                .putString(StringDecoder.decode(new byte[]{}, 180), TaskConfig.getCategory(args))
                .build();
        // The id tag is what cancelTask and cancelByUrl use with cancelAllWorkByTag.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .addTag(String.valueOf(taskId))
                .setInputData(putData)
                .build();
        // With KEEP, unfinished work already enqueued under this name stays and the new request is
        // discarded.
        WorkManager.getInstance(context)
                .enqueueUniqueWork(String.valueOf(taskId), ExistingWorkPolicy.KEEP, request);

        // Only the most recent task id is kept in preferences, since each call overwrites the same
        // entry.
        PrefsStore.putString2(StringDecoder2.decode(new byte[]{}, 143),
                StringDecoder.decode(new byte[]{}, 4),String.valueOf(taskId));
        return taskId;
    }

    /**
     * 绑定一个任务事件监听器
     */
    public void bindListener(long id,TaskListener l){
        // A second bind for the same id replaces the first; because scheduleWork unbinds an
        // existing id, bind after submit returns the id.
        listeners.put(id,l);
    }

    /**
     * 根据url cancel一个workRequest
     */
    public void cancelByUrl(String url) {
        // IllegalArgumentException is swallowed, so any cleanup after the throwing step is skipped
        // without notice.
        try {
            // If no stored config has this URL, id stays 0 and the cancel and removals below use
            // id 0.
            long id = 0;
            if (configs != null) {
                for (long i : configs.keySet()) {
                    String mUrl = TaskConfig.getUrl(configs.get(i));
                    if (!TextUtils.isEmpty(mUrl) && url.equals(mUrl)) {
                        id = i;
                        break;
                    }
                }
            }
            //需要取消通知
            if (showNotificationByTag != null && showNotificationByTag.containsKey(url) &&
                    showNotificationByTag.get(url) == true) {
                // The notification is cancelled only when it was requested for this URL at submit
                // time.
                NotificationHelper.getInstance(context).cancelNotification(url);
            }
            WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(id));
            if (listeners != null && listeners.containsKey(id)) {
                listeners.remove(id);
            }
            // Unlike cancelTask, this also drops the stored config and both per-URL flags.
            if (configs != null && configs.containsKey(id)) {
                configs.remove(id);
            }
            if (allowCellularByTag != null && allowCellularByTag.containsKey(url)) {
                allowCellularByTag.remove(url);
            }
            if (showNotificationByTag != null && showNotificationByTag.containsKey(url)) {
                showNotificationByTag.remove(url);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Stops work tagged with the id and unbinds its listener, but leaves the config and per-URL
     * flags in place.
     */
    public final void cancelTask(long id){
        WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(id));
        if (listeners != null && listeners.containsKey(id)) {
            listeners.remove(id);
        }
    }

    /**
     * Prefers the external cache directory and uses internal cache when getExternalCacheDir
     * returns null, then appends a fixed suffix.
     */
    public final String cacheDirectory(Context context) {
        StringBuilder sb = new StringBuilder();
        File dir = context.getExternalCacheDir();
        sb.append(dir == null ? context.getCacheDir().getPath() : dir.getPath())
                .append(StringDecoder.decode(new byte[]{}, 128));
        return sb.toString();
    }

    /**
     * Runs on the main thread for each posted RecordInfo; events whose id has no bound listener
     * are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecordInfo event) {
        if (event != null) {
            TaskListener l = listeners.get(event.getId());
            if (l != null) {
                l.onEvent(event);
            }
        }
    }

    /**
     * Options for one download, set through chaining setters that return this and read by
     * TaskCacheManager through the static getters.
     */
    public static class TaskConfig {
        /**
         * path，为空时使用缓存目录
         */
        public String directory = "";

        /**
         * Worker的优先级，默认1；
         */
        public int priority = 1;

        /**
         * 失败重试次数，默认1次
         */
        public int retryCount = 1;

        /**
         * url
         */
        public String url;

        /**
         * 是否展示进度Notification，默认false
         */
        public boolean showNotification;

        /**
         * 是否允许流量下载，默认false
         */
        public boolean allowCellular;

        /**
         * 名称，为空时使用当前时间戳
         */
        public String name;

        /**
         * 类别
         */
        public String category = "";

        public TaskConfig(String url) {
            this.url = url;
        }

        public TaskConfig setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public TaskConfig setAllowCellular(boolean allowCellular) {
            this.allowCellular = allowCellular;
            return this;
        }

        public TaskConfig setName(String name) {
            this.name = name;
            return this;
        }

        public TaskConfig setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public TaskConfig setCategory(String category) {
            this.category = category;
            return this;
        }

        public TaskConfig setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public static String getUrl(TaskConfig args) {
            return args.url;
        }

        public static String getName(TaskConfig args) {
            return args.name;
        }

        public static boolean getAllowCellular(TaskConfig args) {
            return args.allowCellular;
        }

        public static String getDirectory(TaskConfig args) {
            return args.directory;
        }

        public static boolean getShowNotification(TaskConfig args) {
            return args.showNotification;
        }

        public static int getPriority(TaskConfig args) {
            return args.priority;
        }

        public static int getRetryCount(TaskConfig args) {
            return args.retryCount;
        }

        public static String getCategory(TaskConfig args) {
            return args.category;
        }
    }

    /**
     * Receives, on the main thread, each event whose id matches the id it was bound under.
     */
    public interface TaskListener {
        void onEvent(RecordInfo event);
    }
}
