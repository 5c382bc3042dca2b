/*
 * Runs an upload schedule when a service intent carries one of two recognised actions. It asks
 * UploadManager to schedule the chosen type and then asks UploadScheduler to schedule an upload;
 * any other action does nothing.
 */
package com.xiaomi.onetrack.schedule;

import android.content.Intent;

import com.xiaomi.onetrack.scheduler.UploadScheduler;
import com.xiaomi.onetrack.util.Logger2;

import obfuscation.strings.runtime.codec.impl.StringDecoder;
import obfuscation.strings.runtime.codec.impl.StringDecoder2;

/**
 * 根据Intent的动作调度上传的任务
 */
public class IntentActionTask implements Runnable {
    public final Intent intent;
    public final CoreService service;

    public IntentActionTask(CoreService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        // getAction must not return null here, because equals is called on its result.
        final String action = intent.getAction();
        if (action.equals(StringDecoder2.decode(new byte[]{}, 252)) || action.equals(StringDecoder.decode(new byte[]{}, 185))) {
            Logger2.i(StringDecoder2.decode(new byte[]{}, 57), StringDecoder2.decode(new byte[]{}, 200));
            // The type is 0 when the action matches this separately compared string, and 2 for any
            // other matching action.
            int type = action.equals(StringDecoder.decode(new byte[]{}, 39)) ? 0 : 2;
            UploadManager.getInstance().schedule(type, false);
            UploadScheduler.getInstance().scheduleUpload();
        }
    }
}
