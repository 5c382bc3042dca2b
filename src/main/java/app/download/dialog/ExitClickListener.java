/*
 * Handles the exit button by reporting an event that carries the event code and cancelling any
 * download for the update URL. It then finishes the activity and ends the process.
 */
package app.download.dialog;

import android.view.View;

import com.midavio.EventTracker;

import app.strings.StringCodec;
import app.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ExitClickListener implements View.OnClickListener {
    public final UpdateDialogTask task;
    public final int event;

    public ExitClickListener(UpdateDialogTask task, int event) {
        this.task = task;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> data;
        String name;

        // Forced and optional updates report under different event names and keys, but with the
        // same event value.
        if (task.updateInfo.isForced()) {
            data = new HashMap<>();
            data.put(StringDecoder.decode(new byte[0], 31), event);
            name = StringCodec.decode(new byte[0], 48);
        } else {
            data = new HashMap<>();
            data.put(StringCodec.decode(new byte[0], 56), event);
            name = StringCodec.decode(new byte[0], 147);
        }

        EventTracker.reportMapEvent(name, data);
        // The downloader can be null here. In that case cancelling is skipped, but the exit still
        // happens.
        if (task.updateDialog.downloader != null) {
            task.updateDialog.downloader.cancelByUrl(task.updateInfo.getUrl());
        }
        task.activity.finish();
        System.exit(0);
    }
}
