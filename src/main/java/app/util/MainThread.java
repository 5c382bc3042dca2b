/*
 * Runs a Runnable at once on the main looper's thread, otherwise queues it through
 * DelayedTasks.post.
 */
package app.util;

import android.os.Looper;

public class MainThread {

  public static void runOnMainThread(Runnable r) {
    final boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
    if (onMainThread) {
      r.run();
    } else {
      DelayedTasks.post(r);
    }
  }

  public static void post(Runnable r) {
    runOnMainThread(r);
  }
}
