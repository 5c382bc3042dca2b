// Stand-in for the game-center channel tools' pair of a section and its offset (vendor code absent).
package com.xiaomi.gamecenter.channel.stats;

public class SectionPair {
    private final Object first;
    private final Object second;

    private SectionPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static SectionPair of(Object first, Object second) {
        return new SectionPair(first, second);
    }

    public Object first() {
        return first;
    }

    public Object second() {
        return second;
    }
}
