/*
 * Creates one shared ThreadPoolExecutor when the class loads, sized from the processor count with
 * a floor of four.
 */
package app.core2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHolder {
    public static final ExecutorService executor;

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With 8 processors this gives core 9 and max 17; with 2 processors the floor gives core 5
        // and max 9.
        int coreCount = Math.max(4, cpuCount);// 至少按 4 个处理器计算
        // Threads above the core size start only once the 128-slot queue is full, and they stop
        // after one idle second. When both the maximum threads and the queue are full, the default
        // policy throws RejectedExecutionException.
        executor = new ThreadPoolExecutor(
                coreCount + 1, //coreSize core pool size
                coreCount * 2 + 1, //maxSize max pool size
                1L, //keepAliveTime idle thread timeout
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128)
        );
        Executors.newSingleThreadExecutor();
    }
}
