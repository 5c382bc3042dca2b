/*
 * A Runnable that, when run, calls UpdateDialog.scheduleCheck with the task's dialog, activity,
 * update info and manual flag.
 */
package app.download.dialog;

public class RefreshRunnable implements Runnable {
    public final UpdateDialogTask task;

    public RefreshRunnable(UpdateDialogTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        UpdateDialog.scheduleCheck(task.updateDialog, task.activity, task.updateInfo, task.manual);
    }
}
