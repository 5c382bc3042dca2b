// Stand-in for the game-center channel tools' APK section map (vendor code absent).
package com.xiaomi.gamecenter.channel.stats;

public class ApkSections {
    public SectionPair contents;
    public SectionPair signingBlock;
    public SectionPair centralDirectory;
    public SectionPair eocd;
}
