package app.task;

import ad.support.Logger2;
import ad.support.StringUtils;

import lib.util.text.codec.strings.StringDecoder2;

/**
 * Runnable that calls {@link #execute()} and logs any failure instead of letting it escape.
 */
public abstract class SafeTask implements Runnable {

    public String taskName;
    public String tag;
    public boolean quiet;

    public SafeTask(String tag, String taskName) {
        this(tag, taskName, false);
    }

    public SafeTask(String tag, String taskName, boolean quiet) {
        this.tag = StringUtils.nullToEmpty(tag);
        this.taskName = StringUtils.nullToEmpty(taskName);
        this.quiet = quiet;
    }

    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            String formatMsg = String.format(StringDecoder2.decode(new byte[]{}, 45), taskName);
            Logger2.errorWithThrowable(tag, formatMsg, e);
        }
    }
}
