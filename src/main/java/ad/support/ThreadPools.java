/*
 * Creates two shared executors once, at class load: a bounded general pool for background work and
 * a single-thread scheduler for delayed or periodic tasks. Both use their own thread factories to
 * set the thread names and priorities.
 */
package ad.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import text.codec.strings.util.decode.StringDecoder2;

public class ThreadPools {
    public static final ExecutorService executor;
    public static final ScheduledExecutorService scheduledExecutor;

    static {
        int coreCount = Runtime.getRuntime().availableProcessors();
        // The pool is sized for at least 4 cores, even on devices that report fewer.
        if (coreCount < 4) {
            coreCount = 4;
        }
        int corePoolSize = coreCount + 1;

        // With 4 cores this gives a core size of 5 and a maximum of 9. With 8 cores it gives 9 and
        // 17.
        int maxPoolSize = coreCount * 2 + 1;
        long keepAliveTime = 1L;
        ThreadFactory threadFactory = new ThreadFactory() {
            final AtomicInteger count = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, StringDecoder2.decode(new byte[]{}, 203) + this.count.getAndIncrement());
                // Priority 7 is above Thread.NORM_PRIORITY (5). Each name gets a counter suffix
                // that starts at 1.
                thread.setPriority(7);
                return thread;
            }
        };
        // Threads beyond the core size start only once the 256-slot queue is full. Threads above
        // the core size end after 1 second idle. When the queue is full and the maximum number of
        // threads are busy, DiscardPolicy drops the new task without telling the caller.
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveTime,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(256),
                threadFactory,
                new ThreadPoolExecutor.DiscardPolicy());
        // With one thread, scheduled tasks run one at a time. Priority 1 is Thread.MIN_PRIORITY.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, StringDecoder2.decode(new byte[]{}, 249));
                thread.setPriority(1);
                return thread;
            }
        });
    }
}
