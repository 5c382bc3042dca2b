package app.startup;

import android.content.Context;

public abstract class StartupTask {
    /**
     * 判断任务是否启用
     * @return true -> 加入任务列表, false -> 不加入
     */
    public abstract boolean isEnabled(Context context);
}
