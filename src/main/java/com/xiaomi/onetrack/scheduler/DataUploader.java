/*
 * Drains the pending event store in batches when uploads are allowed. checkUploadConditions gates
 * each run on a restriction check, network connectivity and a non-zero record count.
 * uploadPendingEvents then repeatedly purges expired records, fetches a batch and calls
 * HttpUtils.checkUrl for each record. It deletes the records that pass and updates the ones that
 * fail. Every exception is caught and logged, so callers never see a failure.
 */
package com.xiaomi.onetrack.scheduler;

import com.xiaomi.onetrack.core.EventStore;
import com.xiaomi.onetrack.db.model.EventRecord;
import com.xiaomi.onetrack.net.HttpUtils;
import com.xiaomi.onetrack.net.NetUtils;
import com.xiaomi.onetrack.util.DeviceInfoUtil2;
import com.xiaomi.onetrack.util.Logger2;

import obfuscated.strings.runtime.codec.impl.AltStringDecoder;
import obfuscated.strings.runtime.codec.impl.StringDecoder;

import java.util.ArrayList;

public class DataUploader {
    private static final String TAG = null;

    public static void uploadPendingEvents() {
        try {
            if (!checkUploadConditions()) {
                return;
            }
            Logger2.log(AltStringDecoder.decode(new byte[]{}, 253), AltStringDecoder.decode(new byte[]{}, 77));
            /*
             * 每次上报会处理上报队列的消息，直到队列为空或已是最后一批
             * 上报超过20次，将本次任务结束
             */
            for (int i = 0; i <= 20; i++) {
                EventStore.getInstance().deleteExpired();
                EventBatch eventBatch = EventStore.getInstance().queryRecords();
                // A null batch, a null record list or an empty list all end the run as an empty
                // queue.
                if (eventBatch == null || eventBatch.records == null || eventBatch.records.size() <= 0) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 137));
                    return;
                }
                ArrayList<Integer> success = new ArrayList<>();
                ArrayList<Integer> failed = new ArrayList<>();
                for (EventRecord oneTrackNode : eventBatch.records) {
                    // Each record's name is passed to HttpUtils.checkUrl, and its type value is
                    // the id collected for the delete or update that follows.
                    boolean result = HttpUtils.checkUrl(oneTrackNode.getName());
                    int index = oneTrackNode.getType();
                    if (result) {
                        success.add(index);
                    } else {
                        failed.add(index);
                    }
                }
                // Successes and failures are handled separately, so one failing record does not
                // hold back the rest of its batch; with 3 records where 1 fails, 2 ids are deleted
                // and 1 id is updated.
                if (success.size() > 0) {
                    EventStore.getInstance().deleteByIds(success);
                }
                if (failed.size() > 0) {
                    EventStore.getInstance().updateByIds(failed);
                }
                // isLast ends the loop early once the store reports that this batch was the final
                // one.
                if (eventBatch.isLast) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 70));
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Catching Throwable keeps any error, including an Error, from escaping to the handler
            // thread that calls this method.
            Logger2.log(StringDecoder.decode(new byte[]{}, 15), AltStringDecoder.decode(new byte[]{}, 10) + throwable.getMessage());
        }
    }

    /**
     * 检查是否允许上报、网络是否可用以及是否有待上报事件
     * 返回是否可以上报
     */
    private static boolean checkUploadConditions() {

        if (DeviceInfoUtil2.isRestricted(AltStringDecoder.decode(new byte[]{}, 155))) {
            Logger2.log(AltStringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 163));
            return false;
        }

        if (!NetUtils.isNetworkConnected()) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 20));
            return false;
        }

        // The checks run in order, so the count is read only when the device is unrestricted and
        // connected; a count of zero skips the run before any batch query.
        if (EventStore.getInstance().getRecordCount() == 0) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 94));
            return false;
        }
        return true;
    }
}
