/*
 * Main-thread Handler, kept as one lazily created instance, that passes each message it receives
 * to every registered MessageListener, the newest listener first, and logs when no listener is
 * registered.
 */
package app.ads.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.base.util.text.codec.StringDecoder;
import app.base.util.text.codec.StringDecoder2;

import java.util.Vector;

public class MessageDispatcher extends Handler {

    public static final String TAG = MessageDispatcher.class.getSimpleName();
    /**
     * Vector synchronizes its own methods, and dispatch works on a snapshot of this list rather
     * than on the list itself.
     */
    public Vector<MessageListener> listeners = new Vector<>();

    public interface MessageListener {
        public void handleMsg(Message message);
    }

    public MessageDispatcher() {
        // Binding to the main looper makes handleMessage and every listener callback run on the UI
        // thread, whichever thread sends the message.
        super(Looper.getMainLooper());
        Log.e(TAG,StringDecoder2.decode(new byte[]{},213));
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, and the JVM's
     * class initialization makes that happen exactly once.
     */
    public static class InstanceHolder {
        public static final MessageDispatcher INSTANCE = new MessageDispatcher();

        public static MessageDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static MessageDispatcher getInstance() {
        return MessageDispatcher.InstanceHolder.getInstance();
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        if (getListenerCount() > 0) {
            dispatchToListeners(message);
        } else {
            Log.e(TAG,StringDecoder.decode(new byte[]{},215));
        }
    }

    public synchronized int getListenerCount() {
        return listeners.size();
    }

    public final void dispatchToListeners(final Message message) {
        // The snapshot means listeners added or removed during dispatch neither change this loop
        // nor break the iteration.
        final Object[] listenersCopyArray = listeners.toArray();
        // notify listeners in reverse order so that those registered last are notified first
        for (int i = listenersCopyArray.length - 1; i >= 0; i--) {
            ((MessageListener) listenersCopyArray[i]).handleMsg(message);
        }
    }
}
