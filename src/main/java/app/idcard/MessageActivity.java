/*
 * Activity that shows short, centred toasts through a Handler created in onCreate. It keeps three
 * prebuilt runnables, each showing one text; one of them shows the current message field.
 */
package app.idcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import app.text.codec.obfuscation.strings.StringDecoder;

public class MessageActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-argument Handler binds to the looper of the thread running onCreate. Until
        // onCreate has run, handler is null, so showToast must not be called before then.
        handler = new android.os.Handler();
    }

    public String message = "";

    public ProgressDialog progressDialog;
    public interface MessageListener {
        void onMessage(final String message);
    }
    public static MessageListener listener;
    /**
     * Reads message when it runs, not when it is built, so it shows whatever value was set last.
     */
    public Runnable currentTask = new Runnable() {
        @Override
        public void run() {
            showToast(message);
        }
    };
    public Runnable secondTask = new Runnable() {
        @Override
        public void run() {
            showToast(StringDecoder.decode(new byte[] {}, 79));
        }
    };
    public Runnable firstTask = new Runnable() {
        @Override
        public void run() {
            showToast(StringDecoder.decode(new byte[] {}, 141));
        }
    };
    public android.os.Handler handler;

    public void showToast(final String text) {
        // Posting makes the toast appear on the handler's thread even when showToast is called
        // from another thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(MessageActivity.this, text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

}
