/*
 * Stores one event and schedules it for upload straight away. It writes the event through
 * EventDatabase.insert, queues a copy in EventStore, logs the session id and extra data, and then
 * asks UploadManager to schedule the event's type.
 */
package com.xiaomi.onetrack.schedule;

import com.xiaomi.onetrack.context.EventInfo;
import com.xiaomi.onetrack.core.EventStore;
import com.xiaomi.onetrack.util.Logger2;

import obfuscation.strings.runtime.codec.impl.StringDecoder;
import obfuscation.strings.runtime.codec.impl.StringDecoder2;

/**
 * 插入db，并要立即调度的事件
 */
public class SendEventTask implements Runnable {
    public final EventDatabase manager;
    public final EventInfo event;

    public SendEventTask(EventDatabase manager, EventInfo event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // If the insert throws, the catch block skips both the EventStore copy and the
            // scheduling step.
            EventDatabase.insert(manager, event);
            // 保存事件的列表
            EventStore.getInstance().insertAsync(event);
            // Calling getExtra().toString() on a null extra throws here. The catch block handles
            // it and scheduling is skipped.
            Logger2.i(
                    StringDecoder.decode(new byte[]{72, 71, 111, 80, 89, 82, 86, 89, 79, 86, 99, 50, 85, 84, 82, 71, 10}, 89),
                    StringDecoder2.decode(new byte[]{}, 246) + event.getSessionId() + StringDecoder.decode(new byte[]{}, 130) + event.getExtra().toString()
            );
            // The false flag matches the call IntentActionTask makes, and only the type changes
            // per event.
            int type = event.getType2();
            UploadManager.getInstance().schedule(type, false);
        } catch (Exception e) {
            // Any exception is logged with its stack trace and then swallowed.
            Logger2.e(StringDecoder.decode(new byte[]{}, 183), StringDecoder2.decode(new byte[]{}, 104), e);
        }
    }
}
