/*
 * Scans the items array of a JSON config and schedules a delayed message for each key that needs
 * one. A key qualifies when its remote integer is positive and strictly above the value
 * ConfigManager stores locally, CloudConfig reports the key as throttled, and the key is not
 * already marked in CloudConfig's enabled map. For such a key it posts a what=0 message carrying
 * the key to CloudConfig's handler after a random delay under 30 minutes. It then marks the key
 * true in that map, so a later run skips it.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import strings.codec.core.text.decode.StringDecoder;
import strings.codec.core.text.decode.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定时发送任务
 */
public final class DelayedEventTask implements Runnable {
    public final JSONObject config;

    public DelayedEventTask(JSONObject config) {
        this.config = config;
    }

    @Override
    public void run() {
        Logger2.log(StringDecoder2.decode(new byte[]{}, 62), StringDecoder2.decode(new byte[]{}, 43));
        // optJSONArray gives null when the entry is absent or not an array, and then the task does
        // nothing.
        JSONArray items = this.config.optJSONArray(StringDecoder2.decode(new byte[]{}, 249));
        if (items != null) {
            for (int i = 0; i < items.length(); ++i) {
                JSONObject item = items.optJSONObject(i);
                String key;
                if (item == null) {
                    // A non-object element gets an empty key, which the isEmpty check below skips.
                    key = "";
                } else {
                    key = item.optString(StringDecoder2.decode(new byte[]{}, 107));
                }

                Logger2.log(StringDecoder2.decode(new byte[]{}, 33), StringDecoder2.decode(new byte[]{}, 124) + key);
                if (!TextUtils.isEmpty(key)) {
                    int remoteValue;
                    if (item == null) {
                        remoteValue = 0;
                    } else {
                        // optInt yields 0 for an absent or non-numeric field, and 0 never passes
                        // the remoteValue > 0 test.
                        remoteValue = item.optInt(StringDecoder2.decode(new byte[]{}, 133));
                    }

                    int localValue = ConfigManager.getInstance().getExtraInt(key);
                    boolean throttled = CloudConfig.isThrottled(key);
                    boolean scheduled;
                    // A key counts as scheduled only when it is present in the map and mapped to
                    // true.
                    if (CloudConfig.getEnabledMap().containsKey(key) && (Boolean) CloudConfig.getEnabledMap().get(key)) {
                        scheduled = true;
                    } else {
                        scheduled = false;
                    }

                    Logger2.log(StringDecoder.decode(new byte[]{}, 24),
                            StringDecoder2.decode(new byte[]{}, 234) + localValue
                                    + StringDecoder2.decode(new byte[]{}, 253) + remoteValue
                                    + StringDecoder2.decode(new byte[]{}, 139) + throttled
                                    + StringDecoder2.decode(new byte[]{}, 46) + scheduled);
                    // Example: local 3, remote 5, throttled and not scheduled sends a message;
                    // remote 3 with local 3 does not, because the remote value must be strictly
                    // greater.
                    if (remoteValue > 0 && remoteValue > localValue && throttled && !scheduled) {
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = key;
                        // Math.random() is in [0,1), so the delay runs from 0 ms up to just under
                        // 1,800,000 ms.
                        long delay = (long) (Math.random() * 1800000.0D);
                        Logger2.log(StringDecoder2.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 59) + delay + StringDecoder2.decode(new byte[]{}, 211));
                        CloudConfig.getHandler().sendMessageDelayed(message, delay);
                        // The mark is set after posting, so the same key is not queued again by a
                        // later run while it stays true.
                        CloudConfig.getEnabledMap().put(key, Boolean.TRUE);
                    }
                }
            }

        }
    }
}
