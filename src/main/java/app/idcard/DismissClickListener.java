/*
 * Handles a click by closing both dialogs held by a NoticeManager2 owner, then, one second later,
 * showing an action dialog again through DismissRunnable with the stored context and message.
 */
package app.idcard;

import android.content.Context;
import android.view.View;

import app.util.DelayedTasks;
import app.util.LogUtils;
import app.text.codec.obfuscation.strings.StringDecoder2;

public class DismissClickListener implements View.OnClickListener {
    public final NoticeManager2 owner;
    public final Context context;
    public final String message;

    public DismissClickListener(NoticeManager2 owner, Context context, String message) {
        this.owner = owner;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logVerbose(StringDecoder2.decode(new byte[] {}, 135), StringDecoder2.decode(new byte[] {}, 18));
        // Each dialog is null-checked before use. The secondary dialog is dismissed, and the main
        // one is cancelled, so any cancel listener set on it runs.
        if (NoticeManager2.getSecondaryDialog(owner) != null) {
            NoticeManager2.getSecondaryDialog(owner).dismiss();
        }
        if (NoticeManager2.getMainDialog(owner) != null) {
            NoticeManager2.getMainDialog(owner).cancel();
        }
        // Passing this listener lets the runnable read owner, context and message after the 1000
        // ms delay.
        DelayedTasks.postDelayed(new DismissRunnable(this), 1000L);
    }
}
