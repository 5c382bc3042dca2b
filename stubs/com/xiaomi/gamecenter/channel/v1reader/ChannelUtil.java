// Stand-in for the game-center SDK's channel reader (vendor code absent): the channel id is the comment the
// tree's ChannelComment keeps at the end of the installed APK.
package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

import com.xiaomi.gamecenter.channel.stats.ChannelComment;

import java.io.File;

public class ChannelUtil {
    public static String readChannelId(Context context) {
        try {
            return ChannelComment.readComment(new File(context.getApplicationInfo().sourceDir));
        } catch (Exception e) {
            return null;
        }
    }
}
