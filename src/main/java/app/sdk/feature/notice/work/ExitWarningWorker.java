/*
 * WorkManager worker that, when run, hands DelayedTasks a task showing a non-cancellable dialog
 * over SdkCore's last activity; the dialog's confirm button ends the process. doWork returns
 * success right after posting, without waiting for the dialog. The dialog is widened to 80% of the
 * screen width after it is shown.
 */
package app.sdk.feature.notice.work;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jh.wddwwg.mi.R;

import app.util.DelayedTasks;
import app.util.LogUtils;
import app.event.config.SdkCore;
import app.text.codec.obfuscation.strings.StringDecoder;
import app.text.codec.obfuscation.strings.StringDecoder2;

public class ExitWarningWorker extends Worker {

    public ExitWarningWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        StringDecoder.decode(new byte[] {}, 147);
    }

    /**
     * Static helper that forwards to showExitDialog on the given worker.
     */
    public static void openExitDialog(ExitWarningWorker worker, Context context) {
        worker.showExitDialog(context);
    }

    @Override
    public Result doWork() {
        LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 178), StringDecoder2.decode(new byte[]{}, 222));

        // doWork runs on a WorkManager background thread, so the dialog is built inside a task
        // handed to DelayedTasks instead.
        DelayedTasks.post(new Runnable() {
            @Override
            public void run() {
                showExitDialog(SdkCore.getInstance().getCurrentActivity());
            }
        });

        return Result.success();
    }

    public final void showExitDialog(Context context) {
        // The context parameter is not read; the dialog always attaches to SdkCore's last
        // activity.
        Activity activity = SdkCore.getInstance().getLastActivity();

        // Returns without showing anything when there is no activity or it is finishing or
        // destroyed, since a dialog cannot attach its window to such an activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        Dialog mDialog = new Dialog(activity, R.style.exit_dialog_style);

        View view = LayoutInflater.from(activity).inflate(R.layout.exit_dialog, null);

        TextView text = view.findViewById(R.id.exit_dialog_text);

        String titleText = activity.getString(R.string.exit_dialog_message);

        text.setText(titleText);

        // The confirm button terminates the process
        view.findViewById(R.id.exit_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f, 300f).start();
                System.exit(0);
            }
        });

        mDialog.setContentView(view);
        // Neither the back key nor an outside touch closes the dialog, so the confirm button is
        // its only way out.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        // Attributes are changed after show(). For example, on a 1080-pixel-wide screen the width
        // becomes 864 pixels, while the height wraps the content.
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);

        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }
}
