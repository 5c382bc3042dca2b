/*
 * Loads startup tasks by class name and reports completion to a single callback. init runs once:
 * it instantiates each name in taskClassNames and keeps the enabled tasks. It then reports status
 * 1 at once when the name list is empty, or schedules a status-2 report five seconds later.
 * notifyFinished stores the status so that setCallback can replay it to a callback registered
 * late. It delivers onDone through DelayedTasks and clears the callback after the first delivery.
 */
package app.startup;

import app.ads.banner.core.base.Singleton;
import app.util.DelayedTasks;
import app.util.LogUtils;
import app.event.config.SdkCore;
import strings.codec.StringDecoder;
import strings.codec.StringDecoder2;

import java.util.ArrayList;
import java.util.List;

public class StartupManager extends Singleton {
    static {
        StringDecoder2.decode(new byte[]{}, 43);
    }

    public static interface TaskCallback {
        void onDone();
    }

    public static interface Marker { }

    /** 需要加载的任务类名 */
    public static final List<String> taskClassNames = new ArrayList<String>();

    public static StartupManager getInstance3() {
        return (StartupManager) Singleton.getInstance(StartupManager.class);
    }

    /** 已启用的任务 */
    public final List<StartupTask> tasks = new ArrayList<>();

    public boolean initialized = false;

    /** 已完成时的状态（0 = 未完成） */
    public int finishedStatus = 0;

    /** 回调 */
    public TaskCallback callback = null;

    public final void instantiateAll() {
        for (final String className : taskClassNames) {
            loadTask(className);
        }
    }

    /**
     * 通过类名创建 StartupTask 实例，启用时加入任务列表
     */
    public final boolean loadTask(String className) {
        if (className == null) {
            return false;
        }

        try {
            Class<StartupTask> taskClass = StartupTask.class;

            // Any failure, such as an unknown class or one without an accessible no-arg
            // constructor, is caught and yields false.
            Class<?> clazz = Class.forName(className);
            if (taskClass.isAssignableFrom(clazz)) {
                StartupTask task = (StartupTask) clazz.newInstance();
                if (task.isEnabled(SdkCore.getInstance().getApplication())) {
                    tasks.add(task);
                }
                // True means the class was a StartupTask and was instantiated, even when isEnabled
                // rejected it.
                return true;
            }
        } catch (Exception e) { e.printStackTrace();
        }

        return false;
    }

    public void notifyFinished(final int status) {
        finishedStatus = status;
        {
            String str2 = StringDecoder.decode(new byte[]{}, 208) + status;
            String str = StringDecoder2.decode(new byte[]{}, 132);
            LogUtils.logInfo(str, str2);
        }

        if (callback != null) {

            if (status == 2) {
                String str = StringDecoder2.decode(new byte[]{}, 231);
                String str2 = StringDecoder2.decode(new byte[]{}, 9);
                LogUtils.logInfo(str, str2);
            }

            DelayedTasks.post(new Runnable() {
                @Override
                public void run() {
                    // This is checked again inside the posted task. If two deliveries are queued,
                    // the first clears the callback so onDone runs once.
                    if (callback != null) {
                        callback.onDone();
                        callback = null;
                    }
                }
            });
        }
    }

    /** 5 秒后以状态 2 通知完成 */
    public void scheduleTimeout() {
        DelayedTasks.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyFinished(2);
            }
        }, 5000L);
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
        // Replays a result that arrived before the callback was set. For example, when an empty
        // name list made init report 1, onDone is still posted.
        if (finishedStatus != 0) {
            notifyFinished(finishedStatus);
        }
    }

    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        instantiateAll();

        // Tests the name list, not tasks, so the timeout is scheduled even when every task was
        // disabled or failed to load.
        if (taskClassNames.size() > 0) {
            scheduleTimeout();
        } else {
            notifyFinished(1);
        }
    }
}
