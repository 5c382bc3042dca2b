// Stand-in for the game-center SDK's notice entry (vendor code absent).
package com.xiaomi.gamecenter.sdk.protocol.result;

public class NoticeConfig {
    private final String noticeId;
    private final int type;
    private final String title;
    private final String content;

    public NoticeConfig(String noticeId, int type, String title, String content) {
        this.noticeId = noticeId;
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
