package app.timing;

/**
 * The time (ms) the events were last flushed.
 */
public class LongHolder {
    public static final LongHolder instance = new LongHolder();
    public volatile long value;

    public static LongHolder getInstance() {
        return instance;
    }
}
