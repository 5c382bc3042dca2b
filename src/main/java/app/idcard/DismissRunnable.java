/*
 * Opens a NoticeManager2 action dialog for the listener's owner and context, with text built
 * around a 120-second duration and the listener's message.
 */
package app.idcard;

import app.sdk.feature.notice.work.DurationFormatter;
import app.text.codec.obfuscation.strings.StringDecoder;
import app.text.codec.obfuscation.strings.StringDecoder2;

public class DismissRunnable implements Runnable {
    public final DismissClickListener listener;

    public DismissRunnable(DismissClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DismissClickListener l = this.listener;
        // formatDuration(120) gives 0 hours, 2 minutes and 0 seconds between its separators. The
        // same 120 is also passed as the last argument.
        NoticeManager2.displayActionDialog(l.owner, l.context,
                StringDecoder2.decode(new byte[] {}, 189)
                        + DurationFormatter.formatDuration(120)
                        + StringDecoder.decode(new byte[] {}, 245),
                l.message, 120);
    }
}
