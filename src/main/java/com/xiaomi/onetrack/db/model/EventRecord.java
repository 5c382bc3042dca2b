/*
 * Holds one stored event as plain fields with getters and setters. isValid decides whether a
 * record is usable by requiring a non-empty name, packageName and content.
 */
package com.xiaomi.onetrack.db.model;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import protect.strings.runtime.codec.impl.StringDecoder;

public class EventRecord {
    private static final String defaultTag = null;
    private int type;
    private String name;
    private long timestamp;
    private String packageName;
    private String content;
    private String extra;
    private int state;

    /**
     * Values for state, and new records start at STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_REALTIME = 1;
    public static final int STATE_DEFERRED = 2;

    /**
     * packageName, content and extra start as empty strings and name starts as null, so a fresh
     * record fails isValid until name, packageName and content are set. type defaults to 0.
     */
    public EventRecord() {
        packageName = "";
        content = "";
        extra = "";
        state = STATE_NORMAL;
    }

    public String getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing field and an empty one both make
     * the record invalid. extra, type, timestamp and state are not checked.
     */
    public boolean isValid() {
        try {
            if (!TextUtils.isEmpty(name) &&
                    !TextUtils.isEmpty(packageName) &&
                    !TextUtils.isEmpty(content)) {
                return true;
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[0], 107), StringDecoder.decode(new byte[0], 227) + e.getMessage());
        }
        return false;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
