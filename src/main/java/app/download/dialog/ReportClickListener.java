/*
 * Handles a click that reports an event, cancels any download for the update URL and dismisses the
 * given dialog. Unlike the exit listener, it leaves the activity running.
 */
package app.download.dialog;

import android.app.Dialog;
import android.view.View;

import com.midavio.EventTracker;

import app.strings.StringCodec;
import app.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ReportClickListener implements View.OnClickListener {
    public final UpdateDialogTask task;
    public final int event;
    public final Dialog dialog;

    public ReportClickListener(UpdateDialogTask task, int event, Dialog dialog) {
        this.task = task;
        this.event = event;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> data;
        String name;

        // The event name and map key differ for forced and non-forced updates, while the event
        // code passed at construction is the value in both.
        if (task.updateInfo.isForced()) {
            data = new HashMap<>();
            data.put(StringDecoder.decode(new byte[0], 250), event);
            name = StringCodec.decode(new byte[0], 145);
        } else {
            data = new HashMap<>();
            data.put(StringDecoder.decode(new byte[0], 152), event);
            name = StringCodec.decode(new byte[0], 129);
        }

        EventTracker.reportMapEvent(name, data);
        if (task.updateDialog.downloader != null) {
            task.updateDialog.downloader.cancelByUrl(task.updateInfo.getUrl());
        }
        // Dismissal comes last, after the event is sent and the download is cancelled.
        dialog.dismiss();
    }
}
