package app.util;

/**
 * A width/height pair (screen size).
 */
public class AdCacheLimits {
    public final int first;
    public final int second;

    public AdCacheLimits(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getWidth() {
        return first;
    }

    public int getHeight() {
        return second;
    }
}
