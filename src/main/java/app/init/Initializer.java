package app.init;

import android.app.Application;

/**
 * Application级别的的组件接口定义
 */
public interface Initializer {
    boolean isMainThread();

    void init(Application application);
}
